/*
 * Holds the product id that the store is asked about for the pro unlock.
 */
package np.com.njs.autophotos.i;

public class button_2 {
  /** The pro sku. */
  public static final String checkBox = "pro";
}
