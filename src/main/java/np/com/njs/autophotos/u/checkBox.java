/*
 * Loads the sizes JSON from a raw resource. When recent sizes are saved in the default shared
 * preferences, they replace the sizes of the first category, so category 0 shows the recent list.
 * Saving a size puts it first, drops an older entry with the same JSON text, and keeps at most
 * five entries.
 */
package np.com.njs.autophotos.u;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

import np.com.qne.zjz.R;

// -------------------------------------------------------------------------
// The sizes data (res/raw/sizes.json) and the recent sizes, kept in group 0
// -------------------------------------------------------------------------

public class checkBox {

  private static final String RECENT = "recent_sizes";
  private static final int MAX_RECENT = 5;

  public static JSONObject toggleButton(Context context) {
    Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.sizes), "UTF-8");
    try {
      // The \A delimiter matches only at the start of the input, so next() returns the whole
      // stream as one token.
      JSONObject data = new JSONObject(scanner.useDelimiter("\\A").next());
      String recent = textView(context);
      if (recent.length() > 0)
        data.getJSONArray("categories").getJSONObject(0).put("sizes", new JSONArray(recent));
      return data;
    } catch (JSONException e) {
      // A JSON error in the bundled data or the saved list becomes an unchecked exception.
      throw new IllegalStateException(e);
    } finally {
      scanner.close();
    }
  }

  /** The saved recent sizes as JSON text, "" when none. */
  public static String textView(Context context) {
    return prefs(context).getString(RECENT, "");
  }

  /** Saves a chosen size first among the recent sizes. */
  public static void textView(Context context, JSONObject size) throws JSONException {
    JSONArray recent = new JSONArray().put(size);
    String saved = textView(context);
    JSONArray old = new JSONArray(saved.length() > 0 ? saved : "[]");
    for (int i = 0; i < old.length() && recent.length() < MAX_RECENT; i++)
      if (!old.getJSONObject(i).toString().equals(size.toString()))
        recent.put(old.getJSONObject(i));
    prefs(context).edit().putString(RECENT, recent.toString()).apply();
  }

  public static void button(Context context) {
    // With the key removed, the next load uses category 0's own sizes from the raw data.
    prefs(context).edit().remove(RECENT).apply();
  }

  private static SharedPreferences prefs(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
