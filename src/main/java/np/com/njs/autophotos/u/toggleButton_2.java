/*
 * Records which usage events have been seen, each as a boolean in the default shared preferences
 * under "event_" plus the event name, and logs each one under the "autophotos" tag. The nested
 * constants are the event names callers pass in.
 */
package np.com.njs.autophotos.u;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

// -------------------------------------------------------------------------
// Usage events: recorded once seen, and logged
// -------------------------------------------------------------------------

public class toggleButton_2 {

  public static class textView_2 {
    public static final String date = "info";
    public static final String tableLayout = "edit";
    public static final String relativeLayout = "combine";
    public static final String frameLayout = "delete";
    public static final String linearLayout = "share";
    public static final String time = "help";
    public static final String space = "rated";
    public static final String calendarView = "custom_size";
  }

  public static void textView(Context context, String event) {
    // apply writes to disk in the background but updates the in-memory preferences at once, so
    // toggleButton returns true for this event straight after.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("event_" + event, true).apply();
    textView("Event: " + event);
  }

  public static boolean toggleButton(Context context, String event) {
    // An event that was never recorded reads as false.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("event_" + event, false);
  }

  public static void textView(String line) {
    Log.d("autophotos", line);
  }
}
