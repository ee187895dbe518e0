/*
 * Binds the fragment_car_source_bidding layout: a LinearLayout root with a MagicIndicator, three
 * text views and a ViewPager. Both inflate overloads build the tree and then call bind; the
 * single-argument one delegates with no parent and no attach. bind looks up five ids in a fixed
 * order and either builds the binding with all of them or throws a NullPointerException naming the
 * first id not found.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import www.youcku.com.youcheku.R;

public final class FragmentCarSourceBiddingBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView firstTabText;

  @NonNull
  public final TextView secondTabText;

  @NonNull
  public final TextView thirdTabText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The text views map in lookup order: text_view becomes firstTabText, text_view2_4 becomes
   * secondTabText and text_view3 becomes thirdTabText.
   */
  public FragmentCarSourceBiddingBinding( @NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.firstTabText = textView;
    this.secondTabText = textView2;
    this.thirdTabText = textView3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarSourceBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarSourceBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_car_source_bidding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarSourceBiddingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here with id still naming the missing view; for example, a
    // missing view_pager_5 is reported only after the four earlier lookups succeed.
    missingId: {
      id = R.id.magic_indicator_3;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2_4;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view_pager_5;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException instead of
      // the missing-id error.
      return new FragmentCarSourceBiddingBinding((LinearLayout) rootView, magicIndicator, textView,
          textView2, textView3, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
