/*
 * Binds the item_upload_accompany layout: inflate creates the views and passes the root to bind.
 * bind looks up nine children by id, casts the root to RelativeLayout and builds the binding. The
 * root is stored twice, as rootView and as picRelative, alongside six looked-up views. A missing
 * id stops bind at the first gap and throws one exception naming it.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ItemUploadAccompanyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImg;

  @NonNull
  public final ImageView secondPic;

  @NonNull
  public final ImageView secondPdfImg;

  @NonNull
  public final RelativeLayout pdfLayout;

  @NonNull
  public final RelativeLayout picRelative;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadTitle;

  /**
   * bind requires firstPdfImg, firstPic and picLayout, but they are not kept. firstImg is bound to
   * image_view_7, title to tv_index_pic and uploadTitle to text22.
   */
  public ItemUploadAccompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImg, @NonNull ImageView firstPdfImg,
      @NonNull ImageView firstPic, @NonNull ImageView secondPdfImg,
      @NonNull ImageView secondPic, @NonNull RelativeLayout picLayout,
      @NonNull RelativeLayout pdfLayout, @NonNull RelativeLayout picRelative,
      @NonNull TextView title, @NonNull TextView uploadTitle) {
    this.rootView = rootView;
    this.firstImg = firstImg;
    this.secondPic = secondPic;
    this.secondPdfImg = secondPdfImg;
    this.pdfLayout = pdfLayout;
    this.picRelative = picRelative;
    this.title = title;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; the root is added with addView afterwards, so
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemUploadAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadAccompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_7;
      ImageView firstImg = rootView.findViewById(id);
      if (firstImg == null) {
        break missingId;
      }

      id = R.id.first_pdf_img;
      ImageView firstPdfImg = rootView.findViewById(id);
      if (firstPdfImg == null) {
        break missingId;
      }

      id = R.id.first_pic;
      ImageView firstPic = rootView.findViewById(id);
      if (firstPic == null) {
        break missingId;
      }

      id = R.id.second_pdf_img;
      ImageView secondPdfImg = rootView.findViewById(id);
      if (secondPdfImg == null) {
        break missingId;
      }

      id = R.id.second_pic;
      ImageView secondPic = rootView.findViewById(id);
      if (secondPic == null) {
        break missingId;
      }

      id = R.id.pic_layout_2;
      RelativeLayout picLayout = rootView.findViewById(id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.pdf_layout;
      RelativeLayout pdfLayout = rootView.findViewById(id);
      if (pdfLayout == null) {
        break missingId;
      }

      // the root layout itself is also exposed as picRelative
      RelativeLayout picRelative = (RelativeLayout) rootView;

      // The root cast just before this lookup has no id check, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      id = R.id.tv_index_pic;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView uploadTitle = rootView.findViewById(id);
      if (uploadTitle == null) {
        break missingId;
      }

      // picRelative is passed as both the rootView and picRelative arguments, so the two fields
      // refer to one object.
      return new ItemUploadAccompanyBinding(picRelative, firstImg, firstPdfImg,
          firstPic, secondPdfImg, secondPic, picLayout, pdfLayout, picRelative, title,
          uploadTitle);
    }
    // Example: with pdf_layout absent, the six lookups before it pass and id stays
    // R.id.pdf_layout, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
