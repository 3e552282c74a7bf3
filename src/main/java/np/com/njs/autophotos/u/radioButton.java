/*
 * Static helpers for where the app keeps its files and how it shares them. Photos and print sheets
 * live in two sibling folders under the app's external files folder, reached through C's instance,
 * so these calls need the Application to have been created. Saving writes a JPEG named by the
 * current time and then asks the media scanner to index it. The other methods wrap sharing,
 * toasts, snackbars, button drawables and a count of how many photos fit on a paper.
 */
package np.com.njs.autophotos.u;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import np.com.njs.autophotos.C;

// -------------------------------------------------------------------------
// Photo folders and files, sharing, and small view helpers
// -------------------------------------------------------------------------

public class radioButton {

  /** The photo folder, under the app's own external files folder. */
  public static File toggleButton() {
    return new File(C.textView().getExternalFilesDir(null), "photos");
  }

  /** The print-sheet folder, under the app's own external files folder. */
  public static File checkedTextView() {
    return new File(C.textView().getExternalFilesDir(null), "sheets");
  }

  /** True for an image file. */
  public static boolean toggleButton(File file) {
    // Only the extension is checked, ignoring case, and the whole name must match: IMG.JPG and
    // a.webp pass, but a.jpg.txt does not.
    return file != null && file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)");
  }

  /** True for a print sheet. */
  public static boolean toggleButton(String path) {
    // A path counts as a sheet only when its direct parent is the sheets folder. A bare file name
    // has no parent and never matches.
    return checkedTextView().equals(new File(path).getParentFile());
  }

  /** Tells the media scanner that these paths changed. */
  public static void textView(Context context, String[] paths) {
    // scanFile works in the background and no callback is given here, so callers cannot tell when
    // indexing has finished.
    MediaScannerConnection.scanFile(context, paths, null, null);
  }

  public static void spinner(Context context) {
    textView(context, new String[]{toggleButton().getPath(), checkedTextView().getPath()});
  }

  /** Saves a JPEG into the folder and tells the media scanner. */
  public static File saveJpeg(Context context, Bitmap image, File folder) throws IOException {
    folder.mkdirs();
    // The name is the current time in milliseconds, so newer saves sort after older ones.
    File file = new File(folder, System.currentTimeMillis() + ".jpg");
    FileOutputStream out = new FileOutputStream(file);
    try {
      // Quality is 95 out of 100, and the stream is closed even if compress throws.
      image.compress(Bitmap.CompressFormat.JPEG, 95, out);
    } finally {
      out.close();
    }
    textView(context, new String[]{file.getPath()});
    return file;
  }

  public static void textView(Activity activity, ArrayList<Uri> uris, String mime, String title) {
    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType(mime)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    activity.startActivity(Intent.createChooser(intent, title));
  }

  public static void textView(Button button, int left, int top, int right, int bottom) {
    // The arguments are drawable resource ids for left, top, right and bottom, with 0 for none,
    // drawn at their intrinsic size.
    button.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
  }

  public static Drawable[] textView(Button button) {
    return button.getCompoundDrawables();
  }

  public static void textView(Activity activity, int stringRes) {
    Toast.makeText(activity, stringRes, Toast.LENGTH_SHORT).show();
  }

  public static void textView(View view, String text) {
    Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
  }

  /** {least, most} photos that fit on the paper, upright or turned. */
  public static int[] textView(int photoW, int photoH, int paperW, int paperH) {
    // Example: a 413x531 photo on 1200x1800 paper fits 2*3=6 upright and 2*4=8 turned, so the
    // result is {6, 8}. A photo side of 0 throws ArithmeticException.
    int upright = (paperW / photoW) * (paperH / photoH);
    int turned = (paperW / photoH) * (paperH / photoW);
    return new int[]{Math.min(upright, turned), Math.max(upright, turned)};
  }
}
