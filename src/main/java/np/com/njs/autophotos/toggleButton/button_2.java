/*
 * Model of one photo file, keyed by its path, with the check state and the thumbnail that the grid
 * adapter fills. The same instances sit in both of C's lists, so checking one photo shows in every
 * list that holds it.
 */
package np.com.njs.autophotos.toggleButton;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import np.com.njs.autophotos.C;

// -------------------------------------------------------------------------
// One photo file: its path, name, check mark and thumbnail
// -------------------------------------------------------------------------

public class button_2 {

  private final String path;
  private String name;
  public boolean checked;
  /** Made by the grid when it shows the photo; freed on pause. */
  public Bitmap thumbnail;

  public button_2(String path) {
    this.path = path;
  }

  public String checkBox() {
    return path;
  }

  /** A content Uri that other apps may be granted to read. */
  public Uri radioButton() {
    // getUriForFile throws IllegalArgumentException unless the path lies in a folder that this
    // FileProvider authority is configured to serve.
    return FileProvider.getUriForFile(C.textView(), "np.com.qne.zjz.fileprovider", new File(path));
  }

  public void textView(String name) {
    this.name = name;
  }

  public void textView(boolean checked) {
    this.checked = checked;
  }

  public Bitmap button() {
    return thumbnail;
  }
}
