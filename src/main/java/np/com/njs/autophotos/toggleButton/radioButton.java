/*
 * Model of one photo size, read from and written to JSON with the same keys as the sizes data and
 * the recent list, so a size written by textView() reads back through textView(JSONObject)
 * unchanged. A custom size built from user input is set to 300 dpi on white, and its head and eye
 * limits stay 0.
 */
package np.com.njs.autophotos.toggleButton;

import org.json.JSONException;
import org.json.JSONObject;

// -------------------------------------------------------------------------
// A photo size of the sizes data: name, short description and its spec
// -------------------------------------------------------------------------

public class radioButton {

  public String textView;        // name
  public String button;          // short description
  public float toggleButton;     // width, in the unit
  public float checkBox;         // height, in the unit
  public String checkedTextView; // unit: in, cm, mm or px
  public String spinner;         // unit name
  public int progressBar;        // dpi
  public float radioButton;      // head height, least
  public float seekBar;          // head height, most
  public float ratingBar;        // eyes above the bottom edge, least
  public float space;            // eyes above the bottom edge, most
  public String date;            // background colour

  public static radioButton textView(JSONObject j) throws JSONException {
    radioButton size = new radioButton();
    // getString, getDouble and getInt throw JSONException when a key is missing, so every entry
    // must carry all twelve keys.
    size.textView = j.getString("name");
    size.button = j.getString("desc");
    size.toggleButton = (float) j.getDouble("w");
    size.checkBox = (float) j.getDouble("h");
    size.checkedTextView = j.getString("unit");
    size.spinner = j.getString("unit_name");
    size.progressBar = j.getInt("dpi");
    size.radioButton = (float) j.getDouble("head_min");
    size.seekBar = (float) j.getDouble("head_max");
    size.ratingBar = (float) j.getDouble("eyes_min");
    size.space = (float) j.getDouble("eyes_max");
    size.date = j.getString("bg");
    return size;
  }

  public JSONObject textView() throws JSONException {
    return new JSONObject().put("name", textView).put("desc", button).put("w", toggleButton).put("h", checkBox)
            .put("unit", checkedTextView).put("unit_name", spinner).put("dpi", progressBar)
            .put("head_min", radioButton).put("head_max", seekBar).put("eyes_min", ratingBar)
            .put("eyes_max", space).put("bg", date);
  }

  /** A custom size of the given width and height in units[unit], at 300 dpi on white. */
  public static radioButton textView(Float w, Float h, String name, String[] units, String[] unitNames, int unit) {
    radioButton size = new radioButton();
    size.textView = name;
    // units and unitNames are parallel arrays indexed by unit. Example: w=3.5, h=4.5 and
    // units[unit] = "cm" give the description "3.5 x 4.5 cm".
    size.button = w + " x " + h + " " + units[unit];
    // The Float parameters are unboxed here, so a null width or height throws
    // NullPointerException.
    size.toggleButton = w;
    size.checkBox = h;
    size.checkedTextView = units[unit];
    size.spinner = unitNames[unit];
    size.progressBar = 300;
    size.date = "#FFFFFF";
    return size;
  }
}
