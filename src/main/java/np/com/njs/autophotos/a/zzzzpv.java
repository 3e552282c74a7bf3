/*
 * Editor screen that decodes the photo Uri from the launching intent, shows it, and offers two
 * ways out. Size starts ps for a result. When ps returns OK, the photo is centre-cropped to the
 * proportions held in C.toggleButton_2, scaled to that size's pixels, and saved as a new JPEG in
 * the photo folder. Its content Uri and the unseen flag are then left in C. Add to paper finishes
 * with result 1, distinct from the RESULT_OK (-1) used after a save, so the caller can tell the
 * two exits apart.
 */
package np.com.njs.autophotos.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import np.com.njs.autophotos.C;
import np.com.njs.autophotos.s.ps;
import np.com.njs.autophotos.toggleButton.button_2;
import np.com.njs.autophotos.toggleButton.toggleButton_2;
import np.com.njs.autophotos.u.radioButton;
import np.com.qne.zjz.R;

// -------------------------------------------------------------------------
// The editor: shows a photo; "Size" saves a copy cropped to a size chosen in ps, and "Add to paper"
// hands the photo back to My Photos (result 1). A print sheet ("lakjf") can't be added to paper.
// -------------------------------------------------------------------------

public class zzzzpv extends textView_2 {

  private Bitmap photo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.editor);
    gridLayout();
    try {
      // If opening or decoding fails, photo stays null: the view shows nothing and a later size
      // result is ignored.
      InputStream in = getContentResolver().openInputStream(getIntent().getData());
      photo = BitmapFactory.decodeStream(in);
      in.close();
    } catch (IOException e) {
      np.com.njs.autophotos.u.button_2.textView(e);
    }
    ((ImageView) checkBox(R.id.editor_photo)).setImageBitmap(photo);

    checkBox(R.id.editor_size).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivityForResult(new Intent(zzzzpv.this, ps.class), 1);
      }
    });
    View addToPaper = checkBox(R.id.editor_paper);
    addToPaper.setVisibility(getIntent().getBooleanExtra("lakjf", false) ? View.GONE : View.VISIBLE);
    addToPaper.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setResult(1);
        finish();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled size pick, or a photo that could not be decoded, leaves the editor open with
    // nothing saved.
    if (resultCode != RESULT_OK || photo == null)
      return;
    try {
      File saved = radioButton.saveJpeg(this, crop(), radioButton.toggleButton());
      // The saved file is wrapped only to get its FileProvider content Uri.
      C.radioButton_3 = new button_2(saved.getPath()).radioButton();
      C.toggleButton = true;
      setResult(RESULT_OK);
      finish();
    } catch (IOException e) {
      // On a failed save the editor stays open, and no result is set by this path.
      np.com.njs.autophotos.u.button_2.textView(e);
    }
  }

  /** The photo's centre, as large as the chosen size's proportions allow, at its pixel size. */
  private Bitmap crop() {
    int w = toggleButton_2.pixels(C.toggleButton_2.date, C.toggleButton_2.checkedTextView, C.toggleButton_2.progressBar);
    int h = toggleButton_2.pixels(C.toggleButton_2.time, C.toggleButton_2.checkedTextView, C.toggleButton_2.progressBar);
    // Taking the smaller ratio keeps the crop inside the photo. Example: a 3000x2000 photo and a
    // 35x45 mm size at 300 dpi give w=413 and h=531. Then scale=min(7.26, 3.77)=3.77, so the crop
    // is 1556x2000 taken from x=722, y=0, and is then scaled down to 413x531.
    float scale = Math.min(photo.getWidth() / (float) w, photo.getHeight() / (float) h);
    int cropW = Math.round(w * scale);
    int cropH = Math.round(h * scale);
    Bitmap centre = Bitmap.createBitmap(photo, (photo.getWidth() - cropW) / 2, (photo.getHeight() - cropH) / 2, cropW, cropH);
    return Bitmap.createScaledBitmap(centre, w, h, true);
  }
}
