/*
 * Follows a photo through the editor and the sheet combiner: each test writes fixture JPEGs, opens
 * MyPhotosActivity, builds the next activity from the recorded intent and feeds each child's
 * result back by hand. Saved output is checked by reading only the JPEG bounds, so pixel sizes are
 * compared without decoding the image.
 */
package np.com.njs.autophotos.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import appstore.Store;
import np.com.njs.autophotos.C;
import np.com.njs.autophotos.ScreenTest;
import np.com.njs.autophotos.e.zyzyp;
import np.com.njs.autophotos.s.pr;
import np.com.njs.autophotos.s.ps;
import np.com.njs.autophotos.u.radioButton;
import np.com.qne.zjz.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EditorAndCombineTest extends ScreenTest {

  private static BitmapFactory.Options size(File file) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Bounds-only decoding fills outWidth and outHeight without allocating any pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getPath(), options);
    return options;
  }

  @Test
  public void editorSavesThePhotoCroppedToTheChosenSize() throws Exception {
    image(radioButton.toggleButton(), "a.jpg", 800, 600, 1000);
    MyPhotosActivity myPhotos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
    idle();
    // Tapping the only photo starts the editor; its intent is kept to reopen the editor later.
    myPhotos.photoGrid.performItemClick(myPhotos.photoGrid.getChildAt(0), 0, 0);
    Intent edit = shadowOf(myPhotos).getNextStartedActivity();
    zzzzpv editor = Robolectric.buildActivity(zzzzpv.class, edit).setup().get();
    assertEquals(View.VISIBLE, editor.findViewById(R.id.editor_paper).getVisibility());

    editor.findViewById(R.id.editor_size).performClick();
    Intent choose = shadowOf(editor).getNextStartedActivity();
    ps sizes = Robolectric.buildActivity(ps.class, choose).setup().get();
    ((ExpandableListView) sizes.findViewById(R.id.lvExp)).performItemClick(null, 6, 0); // United Kingdom, 35 x 45 mm
    // The size picker's RESULT_OK reaches the editor, which then saves the crop and ends with
    // RESULT_OK itself.
    shadowOf(editor).receiveResult(choose, shadowOf(sizes).getResultCode(), shadowOf(sizes).getResultIntent());

    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    assertTrue(C.toggleButton);
    shadowOf(myPhotos).receiveResult(edit, Activity.RESULT_OK, null);
    idle();
    // Two entries after the reload: the untouched original and the saved copy, which as the newest
    // comes first.
    assertEquals(2, C.textView().spinner.size());
    File saved = new File(C.textView().spinner.get(0).checkBox());
    assertEquals(C.radioButton_3, C.textView().spinner.get(0).radioButton());
    // 35 x 45 mm at 300 px per inch is 413.4 x 531.5, which matches the asserted 413 x 531 when
    // rounded down.
    assertEquals(413, size(saved).outWidth);
    assertEquals(531, size(saved).outHeight);

    // "add to paper" hands the photo back; a print sheet offers no such button
    editor = Robolectric.buildActivity(zzzzpv.class, edit).setup().get();
    editor.findViewById(R.id.editor_paper).performClick();
    // Result code 1 is the one MyPhotosActivity treats as a request to check the photo when the
    // editor returns.
    assertEquals(1, shadowOf(editor).getResultCode());
    // Copying the edit intent keeps its photo data; only the "lakjf" extra changes.
    editor = Robolectric.buildActivity(zzzzpv.class, new Intent(edit).putExtra("lakjf", true)).setup().get();
    assertEquals(View.GONE, editor.findViewById(R.id.editor_paper).getVisibility());
  }

  @Test
  public void combineSavesASheetOfTheChosenPaper() throws Exception {
    image(radioButton.toggleButton(), "a.jpg", 413, 531, 1000);
    image(radioButton.toggleButton(), "b.jpg", 413, 531, 2000);
    // Combining two photos needs pro, so the purchase is recorded before the screen opens.
    Store.bought.add(np.com.njs.autophotos.i.button_2.checkBox);
    MyPhotosActivity myPhotos = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
    idle();
    myPhotos.setPhotoChecked(C.textView().spinner.get(0), true);
    myPhotos.setPhotoChecked(C.textView().spinner.get(1), true);
    myPhotos.combineButton.performClick();
    Intent combine = shadowOf(myPhotos).getNextStartedActivity();
    zyzyp combiner = Robolectric.buildActivity(zyzyp.class, combine).setup().get();

    Intent choose = shadowOf(combiner).getNextStartedActivity();
    // The combiner opens the paper picker at once and passes the photo's pixel size, so papers can
    // show how many fit.
    assertArrayEquals(new int[]{413, 531}, choose.getIntArrayExtra("photo_width_height"));
    pr papers = Robolectric.buildActivity(pr.class, choose).setup().get();
    idle();
    ((RecyclerView) papers.findViewById(R.id.printsize_list)).getChildAt(0).performClick(); // 4R, 1200 x 1800
    shadowOf(combiner).receiveResult(choose, shadowOf(papers).getResultCode(), shadowOf(papers).getResultIntent());

    assertEquals(Activity.RESULT_OK, shadowOf(combiner).getResultCode());
    // The sheet goes to the radioButton.checkedTextView() folder, not the photos folder, and is
    // the only file there.
    File sheet = radioButton.checkedTextView().listFiles()[0];
    assertEquals(1200, size(sheet).outWidth);
    assertEquals(1800, size(sheet).outHeight);
    shadowOf(myPhotos).receiveResult(combine, Activity.RESULT_OK, null);
    idle();
    // The reload lists both photos plus the new sheet.
    assertEquals(3, C.textView().spinner.size());

    // back from the paper picker cancels
    combiner = Robolectric.buildActivity(zyzyp.class, combine).setup().get();
    // The new combiner has again started the paper picker; cancelling that request stands for the
    // back press.
    shadowOf(combiner).receiveResult(shadowOf(combiner).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(combiner).getResultCode());
    assertTrue(combiner.isFinishing());
  }
}
