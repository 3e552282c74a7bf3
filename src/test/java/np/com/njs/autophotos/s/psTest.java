/*
 * Tests the photo size picker ps: choosing a listed size and keeping it as recent, the country
 * search, the custom size dialog and clearing recent sizes. Recent sizes carry over between
 * screens, so a test opens a fresh ps to see what an earlier choice saved.
 */
package np.com.njs.autophotos.s;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import np.com.njs.autophotos.C;
import np.com.njs.autophotos.ScreenTest;
import np.com.qne.zjz.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class psTest extends ScreenTest {

  /** Row of "United Kingdom" while no recent size is saved: headers 0, 1 (two sizes), 4, then sizes. */
  private static final int UNITED_KINGDOM = 6;

  private ps open(Intent intent) {
    ps screen = Robolectric.buildActivity(ps.class, intent).setup().get();
    idle();
    return screen;
  }

  private static ExpandableListView list(ps screen) {
    return screen.findViewById(R.id.lvExp);
  }

  private static AlertDialog dialog() {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void tappingASizeChoosesItAndKeepsItAsRecent() throws Exception {
    ps screen = open(new Intent().putExtra("return_raw_json", true));
    ExpandableListView list = list(screen);
    assertEquals(4, list.getExpandableListAdapter().getGroupCount());
    for (int group = 0; group < 4; group++)
      assertTrue(list.isGroupExpanded(group));

    list.performItemClick(null, UNITED_KINGDOM, 0);

    assertEquals("United Kingdom", C.toggleButton_2.linearLayout);
    assertEquals(35f, C.toggleButton_2.date, 0);
    assertEquals("mm", C.toggleButton_2.checkedTextView);
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    JSONObject json = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("return_raw_json"));
    assertEquals(45, json.getInt("h"));
    // A fresh screen shows the choice as the first child of group 0, the recent group.
    ExpandableListAdapter recent = list(open(new Intent())).getExpandableListAdapter();
    assertEquals("United Kingdom", ((np.com.njs.autophotos.toggleButton.radioButton) recent.getChild(0, 0)).textView);
  }

  @Test
  public void searchFiltersTheCountriesUntilClearedOrTouched() {
    ps screen = open(new Intent());
    EditText search = screen.findViewById(R.id.sp_search);
    ExpandableListAdapter groups = list(screen).getExpandableListAdapter();

    search.setText("KING");
    // Matching ignores case: "KING" still finds United Kingdom.
    assertEquals(1, groups.getGroupCount());
    assertEquals(1, groups.getChildrenCount(0));
    search.setText("atlantis");
    // With no match one group is still shown, and it has no children.
    assertEquals(1, groups.getGroupCount());
    assertEquals(0, groups.getChildrenCount(0));
    search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    // A touch alone, with no change to the text, restores all four groups.
    assertEquals(4, groups.getGroupCount());

    search.setText("king");
    // While a search is active, back clears it instead of leaving; the second back then finishes.
    screen.onBackPressed();
    assertEquals("", search.getText().toString());
    assertEquals(4, groups.getGroupCount());
    assertFalse(screen.isFinishing());
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void customSizeNeedsNumbersThenIsChosen() {
    // The "aklsjdf" extra opens the custom size dialog straight away.
    ps screen = open(new Intent().putExtra("aklsjdf", true));
    AlertDialog dialog = dialog();
    assertTrue(dialog.isShowing());

    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Pressing done with empty fields keeps both the dialog and the screen open.
    assertTrue(dialog.isShowing());
    assertFalse(screen.isFinishing());

    ((EditText) dialog.findViewById(R.id.input_custom_width)).setText("30");
    ((EditText) dialog.findViewById(R.id.input_custom_height)).setText("40");
    ((Spinner) dialog.findViewById(R.id.input_unit)).setSelection(2);
    // Unit index 2 is the one that the assertions below read back as "mm" and "Millimetres".
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    assertEquals("Custom", C.toggleButton_2.linearLayout);
    // The height of 40 lands in .time, just as the width of 35 landed in .date in the listed-size
    // test.
    assertEquals(40f, C.toggleButton_2.time, 0);
    assertEquals("mm", C.toggleButton_2.checkedTextView);
    assertEquals("Millimetres", C.toggleButton_2.spinner);
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
  }

  @Test
  public void clearRecentSizesAsksFirstAndHidesItself() {
    View clear = open(new Intent()).findViewById(R.id.sp_button_clear);
    // There are no recent sizes yet, so the clear button is hidden.
    assertEquals(View.GONE, clear.getVisibility());
    // A separate screen saves United Kingdom as recent before the screen under test opens.
    list(open(new Intent())).performItemClick(null, UNITED_KINGDOM, 0);

    ps screen = open(new Intent());
    clear = screen.findViewById(R.id.sp_button_clear);
    assertEquals(View.VISIBLE, clear.getVisibility());
    clear.performClick();
    dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    // Cancelling keeps the one recent size.
    assertEquals(1, list(screen).getExpandableListAdapter().getChildrenCount(0));

    clear.performClick();
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // Confirming empties the recent group and hides the button.
    assertEquals(View.GONE, clear.getVisibility());
    assertEquals(0, list(screen).getExpandableListAdapter().getChildrenCount(0));
  }
}
