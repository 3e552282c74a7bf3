/*
 * Base activity for the app's screens. It gives them a short view lookup, a banner that disappears
 * once the pro sku is bought, an up arrow that acts like back, and a dialog that offers a locked
 * feature for sale. Purchase state and buying are handed to Store, and this class keeps no state
 * of its own.
 */
package np.com.njs.autophotos.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import appstore.Store;
import np.com.qne.zjz.R;

// -------------------------------------------------------------------------
// Base of the screens: view lookup, banner, up arrow and the pro feature
// -------------------------------------------------------------------------

public class textView_2 extends AppCompatActivity {

  public View checkBox(int id) {
    return findViewById(id);
  }

  /** Shows the banner unless pro is bought. */
  public void textView(AdView banner) {
    // Buying pro removes the banner from the layout entirely with GONE, so it leaves no empty
    // space as INVISIBLE would.
    banner.setVisibility(textView(np.com.njs.autophotos.i.button_2.checkBox) ? View.GONE : View.VISIBLE);
  }

  /** Shows the up arrow; up acts as back. */
  public void gridLayout() {
    // getSupportActionBar() returns null when the theme has no action bar, so this is only for
    // screens whose theme provides one.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Sending home through onBackPressed makes up return to the previous screen with the same
      // result handling as back.
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /** True when the store says that the sku is bought. */
  public boolean textView(String sku) {
    return Store.isBought(sku);
  }

  /** Shows a pro feature's tutorial, with a button that asks the store to unlock it. */
  public void textView(final Activity activity, int rawTutorial, final String sku, int titleRes) {
    ImageView tutorial = new ImageView(activity);
    // The tutorial is a raw image resource, decoded at full size.
    tutorial.setImageBitmap(BitmapFactory.decodeStream(activity.getResources().openRawResource(rawTutorial)));
    new AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(tutorial)
            .setPositiveButton(R.string.unlock, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int i) {
                // The dialog only starts the purchase; nothing here checks whether it succeeded.
                Store.buy(activity, sku);
              }
            })
            .setNegativeButton(R.string.chronometer, null)
            .show();
  }
}
