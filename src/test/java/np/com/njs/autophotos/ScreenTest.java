/*
 * Shared Robolectric base for the screen tests: resets static state before every test, writes
 * dated JPEG fixtures and drains the main looper.
 */
package np.com.njs.autophotos;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import appstore.Store;

import static org.robolectric.Shadows.shadowOf;

/** Runs the screens under Robolectric: background tasks inline, the store unpaid. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

  @Before
  public void runTasksInlineAndUnpaid() throws Exception {
    // FileProvider keeps the first test's files folder; each test has its own.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    // AsyncTask bodies run at once on the calling thread, while their results still post to the
    // main looper, hence idle().
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // Store.bought is static and outlives a test, so a purchase in one test must not unlock pro in
    // the next.
    Store.bought.clear();
  }

  /** A JPEG of the given pixel size in the folder, last modified at the given time. */
  protected static File image(File folder, String name, int w, int h, long modified) throws IOException {
    folder.mkdirs();
    File file = new File(folder, name);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFF3366CC);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // Tests set distinct times here because photos are listed newest first by this time.
    file.setLastModified(modified);
    return file;
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
