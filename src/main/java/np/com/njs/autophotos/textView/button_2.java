/*
 * Adapter that fills each grid cell with a photo's thumbnail and a check box. Thumbnails are
 * decoded on first display and kept on the photo object. They are decoded again when missing or
 * recycled, so the bitmap can be freed elsewhere without breaking the grid. A tap on the check box
 * does not change the model here; it asks MyPhotosActivity to set the new state, so the adapter's
 * context must be that activity.
 */
package np.com.njs.autophotos.textView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.List;

import np.com.njs.autophotos.a.MyPhotosActivity;
import np.com.qne.zjz.R;

// -------------------------------------------------------------------------
// The photo grid's adapter: a thumbnail and a check mark for each photo
// -------------------------------------------------------------------------

public class button_2 extends ArrayAdapter<np.com.njs.autophotos.toggleButton.button_2> {

  private final int itemLayout;

  public button_2(Context context, int itemLayout, List<np.com.njs.autophotos.toggleButton.button_2> photos) {
    super(context, itemLayout, photos);
    this.itemLayout = itemLayout;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    if (view == null)
      view = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
    final np.com.njs.autophotos.toggleButton.button_2 photo = getItem(position);
    if (photo.button() == null || photo.button().isRecycled())
      photo.thumbnail = thumbnail(photo.checkBox());
    ((ImageView) view.findViewById(R.id.photo_thumb)).setImageBitmap(photo.button());

    CheckBox check = view.findViewById(R.id.photo_check);
    check.setChecked(photo.checked);
    check.setOnClickListener(new View.OnClickListener() {
      // The listener is set again on every bind because a reused view may still carry an earlier
      // row's photo.
      @Override
      public void onClick(View v) {
        ((MyPhotosActivity) getContext()).setPhotoChecked(photo, !photo.checked);
      }
    });
    return view;
  }

  /** The photo decoded at about the size of a grid cell. */
  private static Bitmap thumbnail(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // Example: a 4000x3000 photo gives 3000/240 = 12, and the decoder rounds this down to a power
    // of two, 8, giving about 500x375. A photo under 480 px on its short side decodes at full
    // size.
    options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 240);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }
}
