/*
 * One group of the size list: its title and its sizes.
 */
package np.com.njs.autophotos.toggleButton;

import java.util.List;

/** A category of photo sizes. */
public class checkBox {
  public String textView;
  public List<radioButton> button;
}
