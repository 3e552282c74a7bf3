// Stand-in for the app store's purchases (billing is not served here): every sku answers unpaid.
// Only a test's own call may put a sku into `bought`.
package appstore;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class Store {
  public static final Set<String> bought = new HashSet<String>();

  public static boolean isBought(String sku) {
    return bought.contains(sku);
  }

  /** Asks to buy the sku: the stand-in store always answers that it is not bought. */
  public static void buy(Activity activity, String sku) {
    Toast.makeText(activity, "The store is not available: " + sku + " is not bought", Toast.LENGTH_LONG).show();
  }
}
