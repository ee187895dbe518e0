/*
 * Exposes the public RelativeLayout field through getRoot; it starts null, since no code here
 * assigns it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentUploadAcPicBinding implements ViewBinding {
  @NonNull
  public RelativeLayout uploadAcPicRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return uploadAcPicRoot;
  }

}
