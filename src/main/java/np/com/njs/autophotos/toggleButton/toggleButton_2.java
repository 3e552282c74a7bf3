/*
 * Model of a paper and its unit conversions. Papers from the data are read with the opt getters,
 * so a missing key gives 0 or an empty string instead of an error. Custom papers are converted to
 * pixels at 300 dpi when they are created, and textView(toggleButton_2) writes the same keys back.
 * The editor also uses pixels() to size a crop.
 */
package np.com.njs.autophotos.toggleButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// -------------------------------------------------------------------------
// A paper: its size in pixels at 300 dpi, its name and the label that its list shows
// -------------------------------------------------------------------------

public class toggleButton_2 {

  public int checkBox;
  public int radioButton;
  public String button;
  public String toggleButton;

  public static ArrayList<toggleButton_2> textView(JSONArray papers) {
    ArrayList<toggleButton_2> list = new ArrayList<toggleButton_2>();
    for (int i = 0; i < papers.length(); i++) {
      // Every entry must be an object; optJSONObject gives null for anything else.
      JSONObject j = papers.optJSONObject(i);
      toggleButton_2 paper = new toggleButton_2();
      paper.checkBox = j.optInt("w");
      paper.radioButton = j.optInt("h");
      paper.button = j.optString("name");
      paper.toggleButton = j.optString("label");
      list.add(paper);
    }
    return list;
  }

  /** A custom paper of the given width and height in units[unit]. */
  public static toggleButton_2 textView(Float w, Float h, String name, String[] units, int unit) {
    toggleButton_2 paper = new toggleButton_2();
    // Example: a 4 x 6 in paper becomes 1200 x 1800 px.
    paper.checkBox = pixels(w, units[unit], 300);
    paper.radioButton = pixels(h, units[unit], 300);
    paper.button = name;
    paper.toggleButton = w + " x " + h + " " + units[unit];
    return paper;
  }

  public static JSONObject textView(toggleButton_2 paper) throws JSONException {
    return new JSONObject().put("name", paper.button).put("label", paper.toggleButton)
            .put("w", paper.checkBox).put("h", paper.radioButton);
  }

  /** A length in in, cm, mm or px as pixels at the given dpi. */
  public static int pixels(float length, String unit, int dpi) {
    // The unit must match exactly; anything else, including px, is treated as pixels and only
    // rounded. Example: 3.5 cm at 300 dpi gives 3.5*300/2.54 = 413.4, which rounds to 413.
    switch (unit) {
      case "in":
        return Math.round(length * dpi);
      case "cm":
        return Math.round(length * dpi / 2.54f);
      case "mm":
        return Math.round(length * dpi / 25.4f);
      default:
        return Math.round(length);
    }
  }
}
