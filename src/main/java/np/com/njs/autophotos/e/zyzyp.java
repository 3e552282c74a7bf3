/*
 * Builds one print sheet from the photo paths in the file_paths extra. On first creation it reads
 * only the first photo's bounds and starts pr with them as photo_width_height. When pr returns OK,
 * it draws the sheet at the paper size held in C.toggleButton_2 and saves it to the sheets folder.
 * It finishes in every case, with RESULT_OK only when a sheet was saved. The paths are read again
 * on recreation so a restored activity can still build the sheet.
 */
package np.com.njs.autophotos.e;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import java.io.IOException;

import np.com.njs.autophotos.C;
import np.com.njs.autophotos.s.pr;
import np.com.njs.autophotos.u.radioButton;

// -------------------------------------------------------------------------
// Combine: lays the photos ("file_paths") out on a paper chosen in pr and saves the print sheet
// -------------------------------------------------------------------------

public class zyzyp extends np.com.njs.autophotos.a.textView_2 {

  private String[] paths;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    paths = getIntent().getStringArrayExtra("file_paths");
    if (savedInstanceState == null) {
      BitmapFactory.Options first = new BitmapFactory.Options();
      first.inJustDecodeBounds = true;
      // At least one path is required; an empty or missing file_paths array throws here.
      BitmapFactory.decodeFile(paths[0], first);
      startActivityForResult(new Intent(this, pr.class)
              .putExtra("photo_width_height", new int[]{first.outWidth, first.outHeight}), 1);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result defaults to cancelled, so both a failed save and a cancelled paper pick report
    // that no sheet was made.
    setResult(RESULT_CANCELED);
    if (resultCode == RESULT_OK) {
      try {
        radioButton.saveJpeg(this, sheet(C.toggleButton_2.checkBox, C.toggleButton_2.radioButton),
                radioButton.checkedTextView());
        setResult(RESULT_OK);
      } catch (IOException e) {
        np.com.njs.autophotos.u.button_2.textView(e);
      }
    }
    finish();
  }

  /**
   * A white sheet of the paper's size with the photos in turn, in cells of the first photo's size,
   * upright or turned, whichever way more of them fit.
   */
  private Bitmap sheet(int paperW, int paperH) {
    Bitmap[] photos = new Bitmap[paths.length];
    photos[0] = BitmapFactory.decodeFile(paths[0]);
    int w = photos[0].getWidth();
    int h = photos[0].getHeight();
    // Integer division counts only whole cells. Example: a 413x531 photo on 1200x1800 paper fits
    // 2*3=6 upright but 2*4=8 turned, so the cells are turned. A tie stays upright.
    boolean turned = (paperW / h) * (paperH / w) > (paperW / w) * (paperH / h);
    int cellW = turned ? h : w;
    int cellH = turned ? w : h;

    Bitmap sheet = Bitmap.createBitmap(paperW, paperH, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(sheet);
    canvas.drawColor(Color.WHITE);
    int i = 0;
    for (int y = 0; y + cellH <= paperH; y += cellH) {
      for (int x = 0; x + cellW <= paperW; x += cellW) {
        // Photos repeat in order until the grid is full. For example, 3 photos on 8 cells draw
        // 0,1,2,0,1,2,0,1, and each photo is decoded once, on first use.
        int k = i++ % paths.length;
        if (photos[k] == null)
          photos[k] = BitmapFactory.decodeFile(paths[k]);
        canvas.save();
        // A 90-degree rotation on the canvas swings the photo to the left of the origin, so the
        // origin first moves to the cell's right edge to keep the turned photo inside the cell.
        canvas.translate(turned ? x + cellW : x, y);
        if (turned)
          canvas.rotate(90);
        // Every photo is drawn into the first photo's w x h, so photos of other sizes are
        // stretched to that cell.
        canvas.drawBitmap(photos[k], null, new Rect(0, 0, w, h), null);
        canvas.restore();
      }
    }
    return sheet;
  }
}
