/*
 * Has no layout of its own and keeps My Photos running in a loop. It starts MyPhotosActivity for a
 * result. When that screen returns with the import_photos extra, it opens the system picker for
 * several images, copies each picked image into the photo folder, then reopens My Photos. Any
 * other return from My Photos finishes the app.
 */
package np.com.njs.autophotos.a;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import np.com.njs.autophotos.u.radioButton;

// -------------------------------------------------------------------------
// The start: opens My Photos, and imports the images that the user picks when My Photos asks
// -------------------------------------------------------------------------

public class MainActivity extends Activity {

  private static final int MY_PHOTOS = 1;
  private static final int PICK_IMAGES = 2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a fresh start opens My Photos; a recreated activity relies on the system restoring the
    // one already on top, so a second copy is not stacked.
    if (savedInstanceState == null)
      openMyPhotos();
  }

  private void openMyPhotos() {
    startActivityForResult(new Intent(this, MyPhotosActivity.class), MY_PHOTOS);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == PICK_IMAGES) {
      if (resultCode == RESULT_OK && data != null)
        importPhotos(data);
      // My Photos reopens whether the pick succeeded, was cancelled or failed, so the user always
      // lands back there.
      openMyPhotos();
    } else if (data != null && data.getBooleanExtra("import_photos", false)) {
      startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
              .setType("image/*")
              .addCategory(Intent.CATEGORY_OPENABLE)
              .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_IMAGES);
    } else {
      // back from My Photos leaves the app
      finish();
    }
  }

  private void importPhotos(Intent data) {
    List<Uri> uris = new ArrayList<Uri>();
    // A multiple selection arrives as ClipData, while a single pick may arrive only through
    // getData(), so both are read.
    ClipData clip = data.getClipData();
    if (clip != null) {
      for (int i = 0; i < clip.getItemCount(); i++)
        uris.add(clip.getItemAt(i).getUri());
    } else if (data.getData() != null) {
      uris.add(data.getData());
    }

    File folder = radioButton.toggleButton();
    folder.mkdirs();
    List<String> paths = new ArrayList<String>();
    for (Uri uri : uris) {
      String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
      // The name is the current time in milliseconds, then the count of files copied so far, then
      // an extension taken from the MIME type, for example <millis>_0.png. An unknown type falls
      // back to jpg.
      File file = new File(folder, System.currentTimeMillis() + "_" + paths.size() + "." + (extension == null ? "jpg" : extension));
      try {
        copy(getContentResolver().openInputStream(uri), new FileOutputStream(file));
        paths.add(file.getPath());
      } catch (IOException e) {
        // A failed copy is logged and skipped; the other images are still imported, and only the
        // copied files go to the media scanner.
        np.com.njs.autophotos.u.button_2.textView(e);
      }
    }
    radioButton.textView(this, paths.toArray(new String[paths.size()]));
  }

  private static void copy(InputStream in, OutputStream out) throws IOException {
    try {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; )
        out.write(buffer, 0, n);
    } finally {
      in.close();
      out.close();
    }
  }
}
