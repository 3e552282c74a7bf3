/*
 * Exercises MyPhotosActivity's photo list, selection mode, delete, share, combine gating, editor
 * results and lifecycle. Each test writes fixture JPEGs, opens the screen through a saved
 * ActivityController so it can pause and resume it later, and reads state from the screen's fields
 * and C.textView(). The main looper is drained with idle() after anything that loads or reloads
 * photos.
 */
package np.com.njs.autophotos.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import appstore.Store;
import np.com.njs.autophotos.C;
import np.com.njs.autophotos.ScreenTest;
import np.com.njs.autophotos.e.zyzyp;
import np.com.njs.autophotos.u.radioButton;
import np.com.qne.zjz.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyPhotosActivityTest extends ScreenTest {

  /**
   * Kept by open() so tests can pause and resume the same activity.
   */
  private ActivityController<MyPhotosActivity> controller;

  private MyPhotosActivity open() {
    controller = Robolectric.buildActivity(MyPhotosActivity.class).setup();
    // Drains the looper so the first load has finished before a test looks at the grid.
    idle();
    return controller.get();
  }

  private File photo(String name, long modified) throws Exception {
    return image(radioButton.toggleButton(), name, 60, 80, modified);
  }

  private void checkMark(MyPhotosActivity screen, int position) {
    // Clicks the check mark inside the cell, which selects the photo; a tap on the cell itself
    // opens the editor while nothing is selected.
    screen.photoGrid.getChildAt(position).findViewById(R.id.photo_check).performClick();
  }

  @Test
  public void opensWithThePhotosOfBothFoldersNewestFirst() throws Exception {
    photo("old.jpg", 1000);
    image(radioButton.checkedTextView(), "sheet.jpg", 90, 60, 3000);
    photo("new.jpg", 2000);
    // A non-image file in the photos folder must not appear in the list.
    new File(radioButton.toggleButton(), "notes.txt").createNewFile();

    MyPhotosActivity screen = open();

    ArrayList<String> names = new ArrayList<>();
    for (np.com.njs.autophotos.toggleButton.button_2 p : C.textView().spinner)
      names.add(new File(p.checkBox()).getName());
    // Worked order: sheet.jpg at 3000 from the sheets folder, then new.jpg at 2000 and old.jpg at
    // 1000, so both folders are merged and sorted newest first.
    assertEquals("[sheet.jpg, new.jpg, old.jpg]", names.toString());
    assertEquals(View.VISIBLE, screen.photoGrid.getVisibility());
    assertEquals(View.GONE, screen.noPhotosView.getVisibility());
    assertEquals(View.GONE, screen.progressBar.getVisibility());
    assertEquals(radioButton.toggleButton().getAbsolutePath(), screen.footerText.getText().toString());
    assertEquals("My Photos", screen.getTitle().toString());
  }

  @Test
  public void loadingChangesTheGridListOnlyOnTheUiThreadAndResumesAfterAPause() throws Exception {
    photo("a.jpg", 1000);
    ArrayList<Runnable> background = new ArrayList<>();
    // Replaces the inline executor that ScreenTest set earlier in @Before, so each queued load
    // runs only when the test calls it.
    ShadowPausedAsyncTask.overrideExecutor(background::add);
    MyPhotosActivity screen = open();

    background.remove(0).run();
    // The task has run, but its result still waits on the main looper, so the list is untouched.
    assertEquals(0, C.textView().spinner.size());
    controller.pause();
    idle();
    // Resume must queue a new load, or the second remove(0) throws IndexOutOfBoundsException.
    controller.resume();
    background.remove(0).run();
    idle();
    assertEquals(1, C.textView().spinner.size());
    assertEquals(View.GONE, screen.progressBar.getVisibility());
  }

  @Test
  public void opensEmptyWithTheImportButtonAndASnackbar() {
    MyPhotosActivity screen = open();

    assertEquals(View.VISIBLE, screen.noPhotosView.getVisibility());
    assertEquals(View.GONE, screen.photoGrid.getVisibility());
    assertEquals("Import photos", screen.importButton.getText().toString());
    assertTrue(screen.importButton.isEnabled());
    // Index 1 of getCompoundDrawables is the top drawable, so the button carries an icon above its
    // text.
    assertNotNull(screen.importButton.getCompoundDrawables()[1]);
    View snackbarText = screen.findViewById(android.support.design.R.id.snackbar_text);
    assertNotNull(snackbarText);
    // The snackbar action is clicked only to show it runs without throwing.
    screen.findViewById(android.support.design.R.id.snackbar_action).performClick();
    idle();
  }

  @Test
  public void checkMarkEntersSelectionModeAndUncheckingTheLastLeavesIt() throws Exception {
    photo("a.jpg", 1000);
    photo("b.jpg", 2000);
    MyPhotosActivity screen = open();

    checkMark(screen, 0);
    idle();
    assertTrue(screen.selectionMode);
    assertEquals("1 Selected", screen.getTitle().toString());
    assertEquals(View.VISIBLE, screen.optionsBar.getVisibility());
    // In selection mode the menu swaps help for share and delete.
    assertTrue(screen.shareItem.isVisible() && screen.deleteItem.isVisible() && !screen.helpItem.isVisible());

    // a tap in selection mode only records the photo
    screen.photoGrid.performItemClick(screen.photoGrid.getChildAt(1), 1, 0);
    assertNull(shadowOf(screen).getNextStartedActivity());
    assertEquals(1, C.textView().progressBar.size());

    // Unchecking the only checked photo leaves selection mode and restores the title.
    checkMark(screen, 0);
    idle();
    assertFalse(screen.selectionMode);
    assertEquals(View.GONE, screen.optionsBar.getVisibility());
    assertEquals("My Photos", screen.getTitle().toString());
  }

  @Test
  public void deleteRemovesTheCheckedFilesOnlyWhenConfirmed() throws Exception {
    File older = photo("a.jpg", 1000);
    File newer = photo("b.jpg", 2000);
    MyPhotosActivity screen = open();
    // Newest first puts b.jpg at position 0, so position 1 checks the older a.jpg.
    checkMark(screen, 1);

    shadowOf(screen).clickMenuItem(R.id.menu_myphotos_delete);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Cancelling leaves the file on disk and keeps the photo checked.
    idle();
    assertTrue(older.exists());
    assertEquals(1, C.textView().progressBar.size());

    shadowOf(screen).clickMenuItem(R.id.menu_myphotos_delete);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // Only the checked file is removed; the newer unchecked one stays.
    assertFalse(older.exists());
    assertTrue(newer.exists());
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(older.getPath()));
    assertEquals(0, C.textView().progressBar.size());
    assertEquals(1, C.textView().spinner.size());
  }

  @Test
  public void shareSendsReadableContentUrisOfTheCheckedPhotos() throws Exception {
    photo("a.jpg", 1000);
    MyPhotosActivity screen = open();
    checkMark(screen, 0);

    shadowOf(screen).clickMenuItem(R.id.menu_myphotos_share);

    Intent chooser = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the share intent under EXTRA_INTENT, and the photos travel in its
    // EXTRA_STREAM list.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("image/*", send.getType());
    ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    assertEquals("content", uris.get(0).getScheme());
    // A content URI together with FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
    // file without storage permission.
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void combineNeedsACheckedPhotoAndProForSeveral() throws Exception {
    photo("a.jpg", 1000);
    photo("b.jpg", 2000);
    MyPhotosActivity screen = open();

    screen.combineButton.performClick();
    // With nothing checked, combine only shows a toast.
    assertEquals("Check a photo first", ShadowToast.getTextOfLatestToast());

    checkMark(screen, 0);
    screen.combineButton.performClick();
    Intent combine = shadowOf(screen).getNextStartedActivity();
    assertEquals(zyzyp.class.getName(), combine.getComponent().getClassName());
    assertEquals(1, combine.getStringArrayExtra("file_paths").length);

    checkMark(screen, 1);
    // Without pro, checking a second photo turns the options bar to the locked colour and shows
    // the pro badge and option text.
    assertEquals(screen.getResources().getColor(R.color.options_locked),
            ((ColorDrawable) screen.optionsBar.getBackground()).getColor());
    assertEquals(View.VISIBLE, screen.optionText.getVisibility());
    assertEquals(R.drawable.pro, shadowOf(screen.proBadge.getDrawable()).getCreatedFromResId());
    screen.combineButton.performClick();
    // While locked, combine starts nothing and shows a dialog instead.
    assertNull(shadowOf(screen).getNextStartedActivity());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    // The purchase unlocks combine on the same screen without a reload, and both checked paths are
    // passed on.
    Store.bought.add(np.com.njs.autophotos.i.button_2.checkBox);
    screen.combineButton.performClick();
    assertEquals(2, shadowOf(screen).getNextStartedActivity().getStringArrayExtra("file_paths").length);
  }

  @Test
  public void tapOpensTheEditorAndItsResultsReloadOrCheck() throws Exception {
    photo("a.jpg", 1000);
    MyPhotosActivity screen = open();

    screen.photoGrid.performItemClick(screen.photoGrid.getChildAt(0), 0, 0);
    Intent editor = shadowOf(screen).getNextStartedActivity();
    assertEquals(zzzzpv.class.getName(), editor.getComponent().getClassName());
    assertEquals(C.textView().spinner.get(0).radioButton(), editor.getData());
    // getBooleanExtra defaults to true here, so a false result proves the intent carries "lakjf"
    // explicitly as false.
    assertFalse(editor.getBooleanExtra("lakjf", true));

    // Result code 1, which the editor's paper button sends, checks the photo and shows the options
    // bar instead of reloading.
    shadowOf(screen).receiveResult(editor, 1, null);
    assertEquals(1, C.textView().progressBar.size());
    assertTrue(C.textView().progressBar.get(0).checked);
    assertEquals(View.VISIBLE, screen.optionsBar.getVisibility());

    photo("b.jpg", 2000);
    // RESULT_OK reloads the folder, which picks up b.jpg, added while the editor was open.
    shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, null);
    idle();
    assertEquals(2, C.textView().spinner.size());
  }

  @Test
  public void infoChecksTheFirstPhotoWithProElseShowsTheTutorial() throws Exception {
    // The sheet is newer and comes first in the list, yet the pro path below must still pick a.jpg
    // from the photos folder.
    image(radioButton.checkedTextView(), "sheet.jpg", 90, 60, 3000);
    File older = photo("a.jpg", 1000);
    MyPhotosActivity screen = open();

    screen.subheader.performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // Without pro the subheader shows a dialog and checks nothing.
    assertEquals(0, C.textView().progressBar.size());

    Store.bought.add(np.com.njs.autophotos.i.button_2.checkBox);
    screen.subheader.performClick();
    // With pro the same tap checks a.jpg and skips the newer sheet at the front of the list.
    assertEquals(older.getPath(), C.textView().progressBar.get(0).checkBox());

    shadowOf(screen).clickMenuItem(R.id.menu_myphotos_help);
    idle();
    assertNotNull(screen.findViewById(android.support.design.R.id.snackbar_text));
  }

  @Test
  public void backAndResumeClearTheSelectionThenBackPromptsAndLeaves() throws Exception {
    photo("a.jpg", 1000);
    photo("b.jpg", 2000);
    MyPhotosActivity screen = open();
    checkMark(screen, 0);

    screen.onBackPressed();
    // The first back only clears the selection and unchecks the photo; the activity stays open.
    assertFalse(screen.isFinishing());
    assertFalse(screen.selectionMode);
    assertFalse(C.textView().spinner.get(0).checked);

    checkMark(screen, 0);
    controller.pause().resume();
    // Pause and resume also empty the checked list.
    assertTrue(C.textView().progressBar.isEmpty());

    screen.onBackPressed();
    assertTrue(screen.isFinishing());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // With nothing selected, back finishes the activity, shows a dialog and empties the loaded
    // list.
    assertTrue(C.textView().spinner.isEmpty());
  }

  @Test
  public void pauseFreesTheThumbnailsAndTheGridMakesThemAgain() throws Exception {
    photo("a.jpg", 1000);
    MyPhotosActivity screen = open();
    screen.photoGrid.performItemClick(screen.photoGrid.getChildAt(0), 0, 0);
    // The bitmap is held here so its state can be checked after the pause.
    Bitmap thumbnail = C.textView().spinner.get(0).button();

    controller.pause();
    // Pause recycles this very bitmap object.
    assertTrue(thumbnail.isRecycled());

    controller.resume();
    idle();
    ImageView shown = (ImageView) screen.photoGrid.getChildAt(0).findViewById(R.id.photo_thumb);
    // After resume and a looper pass the cell draws a bitmap that is not recycled, so thumbnails
    // were rebuilt.
    assertFalse(((BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled());
  }
}
