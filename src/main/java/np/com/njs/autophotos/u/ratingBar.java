/*
 * Releases a thumbnail bitmap's pixel memory through recycle, and ignores a null thumbnail.
 */
package np.com.njs.autophotos.u;

import android.graphics.Bitmap;

public class ratingBar {
  /** Frees a thumbnail; the grid makes it again when it shows the photo. */
  public static void button(Bitmap thumbnail) {
    if (thumbnail != null)
      thumbnail.recycle();
  }
}
