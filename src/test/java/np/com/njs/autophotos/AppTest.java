/*
 * Drives the app end to end under Robolectric: launching from the manifest, importing a picked
 * image through MainActivity's result handling, and gating pro on the store. Robolectric only
 * records started activities, so each test builds the next activity itself and feeds results back
 * with receiveResult.
 */
package np.com.njs.autophotos;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import appstore.Store;
import np.com.njs.autophotos.a.MainActivity;
import np.com.njs.autophotos.a.MyPhotosActivity;
import np.com.njs.autophotos.toggleButton.button_2;
import np.com.njs.autophotos.u.radioButton;
import np.com.qne.zjz.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppTest extends ScreenTest {

  /** Starts the app as Android does, from the manifest's launcher, and prints what My Photos shows. */
  @Test
  public void launcherOpensMyPhotos() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Resolves the launcher class from the package manager's launch intent, so the test follows
    // the manifest rather than naming a class.
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity start = Robolectric.buildActivity(launcher, launch).setup().get();

    // The launcher opens My Photos by itself; its recorded intent is then built as a real
    // activity.
    Intent opened = shadowOf(start).getNextStartedActivity();
    assertEquals(MyPhotosActivity.class.getName(), opened.getComponent().getClassName());
    MyPhotosActivity screen = Robolectric.buildActivity(MyPhotosActivity.class, opened).setup().get();
    // Delivers the queued load so C.textView().spinner is filled before it is printed.
    idle();

    System.out.println("Screen: " + screen.getTitle());
    for (button_2 photo : C.textView().spinner)
      System.out.println("Photo: " + photo.checkBox());
    if (C.textView().spinner.isEmpty()) {
      System.out.println("Button: " + ((TextView) screen.findViewById(R.id.myphotos_btn_import)).getText());
      System.out.println("Snackbar: " + ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText());
    }
    assertEquals("My Photos", screen.getTitle().toString());
  }

  @Test
  public void importAskedByMyPhotosCopiesThePickedImageAndReopensMyPhotos() throws Exception {
    // The picked file lives in a cache folder outside the photos folder, so the copy can be told
    // apart by where it is.
    File picked = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera"), "picked.jpg", 40, 30, 1000);
    MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent myPhotos = shadowOf(start).getNextStartedActivity();
    MyPhotosActivity screen = Robolectric.buildActivity(MyPhotosActivity.class, myPhotos).setup().get();

    screen.findViewById(R.id.myphotos_btn_import).performClick();
    // My Photos answers the import button with a result, and handing that result to MainActivity
    // is what makes it ask for a picture.
    shadowOf(start).receiveResult(myPhotos, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    Intent pick = shadowOf(start).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());

    shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    // One file with the picked file's byte length shows the image was copied into the photos
    // folder.
    File[] imported = radioButton.toggleButton().listFiles();
    assertEquals(1, imported.length);
    assertEquals(picked.length(), imported[0].length());
    Intent again = shadowOf(start).getNextStartedActivity();
    assertEquals(MyPhotosActivity.class.getName(), again.getComponent().getClassName());

    // back from My Photos leaves the app
    shadowOf(start).receiveResult(again, Activity.RESULT_CANCELED, null);
    assertTrue(start.isFinishing());
  }

  @Test
  public void proStaysLockedUntilTheStoreSaysItIsBought() {
    MyPhotosActivity screen = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
    String pro = np.com.njs.autophotos.i.button_2.checkBox;
    // ScreenTest clears Store.bought before each test, so pro starts locked and the ad banner
    // shows.
    assertFalse(screen.textView(pro));
    assertEquals(View.VISIBLE, screen.findViewById(R.id.myphotos_admob_banner).getVisibility());

    screen.findViewById(R.id.myphotos_subheader).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertFalse(screen.textView(pro));

    Store.bought.add(pro);
    // The same screen reports pro right after the purchase is added, without being reopened.
    assertTrue(screen.textView(pro));
  }
}
