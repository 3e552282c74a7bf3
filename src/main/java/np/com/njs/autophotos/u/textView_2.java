/*
 * Builds a slide-in animation that moves a view up from one of its own heights below to its
 * laid-out place, leaving its horizontal position unchanged.
 */
package np.com.njs.autophotos.u;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class textView_2 {
  /** Slides a view in from below its place, over the given milliseconds. */
  public static Animation checkBox(long ms) {
    Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
    slide.setDuration(ms);
    return slide;
  }
}
