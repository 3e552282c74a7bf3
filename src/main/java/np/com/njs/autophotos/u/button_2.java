/*
 * Logs a caught exception with its stack trace under one shared tag.
 */
package np.com.njs.autophotos.u;

import android.util.Log;

public class button_2 {
  public static void textView(Exception e) {
    Log.e("autophotos", "error", e);
  }
}
