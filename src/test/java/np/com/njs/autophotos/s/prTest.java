/*
 * Tests the print paper picker pr: paper labels with and without a photo size, choosing a listed
 * paper, the custom paper dialog's checks and pixel conversion, and the help hint and back.
 * Choices are read from C.toggleButton_2 and from the activity's result.
 */
package np.com.njs.autophotos.s;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import np.com.njs.autophotos.C;
import np.com.njs.autophotos.ScreenTest;
import np.com.qne.zjz.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class prTest extends ScreenTest {

  private pr open(Intent intent) {
    pr screen = Robolectric.buildActivity(pr.class, intent).setup().get();
    // Drains the looper so the paper rows exist before firstPaper reads the first one.
    idle();
    return screen;
  }

  /** The first paper (4R, 1200 x 1800 px) in the list. */
  private static View firstPaper(pr screen) {
    return ((RecyclerView) screen.findViewById(R.id.printsize_list)).getChildAt(0);
  }

  private static String label(pr screen) {
    return ((TextView) firstPaper(screen).findViewById(R.id.paper_label)).getText().toString();
  }

  @Test
  public void papersShowTheirLabelsOrHowManyPhotosFit() {
    pr screen = open(new Intent());
    assertEquals("4R", ((TextView) firstPaper(screen).findViewById(R.id.paper_name)).getText().toString());
    // Without a photo size the label gives the paper's own size; with one it counts whole photos
    // in both orientations: 1200 / 413 = 2 and 1800 / 531 = 3 upright, 1200 / 531 = 2 and 1800 /
    // 413 = 4 turned.
    assertEquals("4 x 6 in", label(screen));

    // 600 x 600: 2 x 3 both ways
    assertEquals("6 photos", label(open(new Intent().putExtra("photo_width_height", new int[]{600, 600}))));
    // 413 x 531: 2 x 3 upright, 2 x 4 turned
    assertEquals("6 - 8 photos", label(open(new Intent().putExtra("photo_width_height", new int[]{413, 531}))));
  }

  @Test
  public void tappingAPaperChoosesIt() throws Exception {
    pr screen = open(new Intent().putExtra("return_raw_json", true));
    // With "return_raw_json" set, the result also carries the paper as JSON text.
    firstPaper(screen).performClick();

    assertEquals(1200, C.toggleButton_2.checkBox);
    assertEquals(1800, C.toggleButton_2.radioButton);
    assertEquals("4R", C.toggleButton_2.relativeLayout);
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals("4R", new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("return_raw_json")).getString("name"));
  }

  @Test
  public void customPaperIsTurnedIntoPixelsAndKeptWithinLimits() {
    pr screen = open(new Intent());
    screen.findViewById(R.id.printsize_btn_custom).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    EditText width = dialog.findViewById(R.id.input_custom_width);
    EditText height = dialog.findViewById(R.id.input_custom_height);
    View done = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

    // With both fields empty, both get an error at once.
    done.performClick();
    assertNotNull(width.getError());
    assertNotNull(height.getError());

    // Reset so that the next press shows only the errors it sets itself.
    width.setError(null);
    height.setError(null);
    width.setText("20");
    height.setText("20");
    // A width of 20 is refused while the equal height gets no error, so checking stops at the
    // first bad field.
    done.performClick();
    assertNotNull(width.getError());
    assertNull(height.getError());

    width.setText("5");
    width.setError(null);
    // With the width at 5, the height of 20 is now checked and refused.
    done.performClick();
    assertNull(width.getError());
    assertNotNull(height.getError());

    height.setText("7");
    done.performClick();
    // 5 x 7 becomes 1500 x 2100, 300 pixels per unit, and the dialog closes.
    assertEquals(1500, C.toggleButton_2.checkBox);
    assertEquals(2100, C.toggleButton_2.radioButton);
    assertFalse(dialog.isShowing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
  }

  @Test
  public void helpTogglesTheHintAndBackCancels() {
    pr screen = open(new Intent());
    View hint = screen.findViewById(R.id.printsize_hint_wrapper);

    shadowOf(screen).clickMenuItem(R.id.menu_prinsize_help);
    // Each pick of the help item flips the hint.
    assertEquals(View.VISIBLE, hint.getVisibility());
    shadowOf(screen).clickMenuItem(R.id.menu_prinsize_help);
    assertEquals(View.GONE, hint.getVisibility());

    // Back ends the picker with RESULT_CANCELED, which the combiner treats as a cancel.
    screen.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    assertTrue(screen.isFinishing());
  }
}
