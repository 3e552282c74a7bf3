/*
 * Holds the process-wide state that the screens share: the grid's photo list and its checked
 * subset, the last saved photo's Uri with an unseen flag, and static fields that the editor and
 * the sheet builder read for the chosen size and paper. onCreate stores the instance in a static
 * field, so textView() can hand a Context to code that has none, such as the folder helpers. That
 * getter returns null until onCreate has run.
 */
package np.com.njs.autophotos;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import np.com.njs.autophotos.toggleButton.button_2;
import np.com.njs.autophotos.u.radioButton;

// -------------------------------------------------------------------------
// The Application: the photo lists that the screens share and the chosen sizes
// -------------------------------------------------------------------------

public class C extends Application {

  private static C app;

  /** All photos of the grid. */
  public ArrayList<button_2> spinner = new ArrayList<button_2>();
  /** The checked photos. */
  public ArrayList<button_2> progressBar = new ArrayList<button_2>();

  /** Uri of the photo last saved. */
  public static Uri radioButton_3;
  /** True while a newly saved photo has not been seen. */
  public static boolean toggleButton;

  public static class textView_2 {
    public static int checkBox = 480;
  }

  /** The photo size chosen in ps and the paper chosen in pr. */
  public static class toggleButton_2 {
    // paper: width and height in pixels, name
    public static int checkBox, radioButton;
    public static String relativeLayout;
    // photo size: name, width, height, unit, unit name, dpi and the rest of its spec
    public static String linearLayout, checkedTextView, spinner, seekBar;
    public static float date, time, ratingBar, space, tableLayout, fragment, radioGroup, listView;
    public static int progressBar;
  }

  public static C textView() {
    return app;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Application.onCreate runs before any activity is created, so static helpers that reach the
    // app through textView() always see a live Context.
    app = this;
  }

  /** Logs a usage event of a screen. */
  public void textView(String screen, String value) {
    Log.i(screen, value);
  }

  /** Logs an error of a screen. */
  public void toggleButton(String screen, String message) {
    // String.valueOf makes a null message print as the text null.
    Log.e(screen, String.valueOf(message));
  }

  /** My Photos was left by back: the shared photo lists are emptied. */
  public void radioButton() {
    spinner.clear();
    progressBar.clear();
  }

  /** True when the photo folder can't be had. */
  public boolean toggleButton() {
    File dir = radioButton.toggleButton();
    // getExternalFilesDir(null) returns null when shared storage is unavailable. Otherwise the
    // folder counts as usable if it already exists or if mkdirs creates it now, so this check also
    // creates the folder.
    return getExternalFilesDir(null) == null || !(dir.isDirectory() || dir.mkdirs());
  }
}
