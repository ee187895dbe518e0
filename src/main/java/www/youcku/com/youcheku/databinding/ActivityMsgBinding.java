/*
 * Binds the activity_msg layout: a RelativeLayout root with an XRecyclerView list, an included top
 * bar wrapped in AppTopLayoutBinding, a status bar spacer and a ViewStub. Both inflate overloads
 * end in bind. bind checks the four children in a fixed order and fails on the first absent ID, so
 * every one of them must exist for a binding to be created.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityMsgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  /**
   * Refers to the ViewStub itself; once the stub is inflated the platform replaces it in the
   * hierarchy, so later code should work with the view returned by its inflate call rather than
   * this field.
   */
  @NonNull
  public final ViewStub stub;

  public ActivityMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView recyclerView, @NonNull AppTopLayoutBinding appTopLayout,
      @NonNull StatusBarHeightView statusBar, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.appTopLayout = appTopLayout;
    this.stub = stub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; with attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgBinding bind(@NonNull View rootView) {
    // Throws if a required child view is missing.
    int id;
    missingId: {
      id = R.id.recycler_view_6;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.app_top_layout_2;
      View appTopLayout = rootView.findViewById(id);
      if (appTopLayout == null) {
        break missingId;
      }
      // The include's root is found as a plain View and handed to the nested bind, which resolves
      // the top bar's own children.
      AppTopLayoutBinding binding_appTopLayout = AppTopLayoutBinding.bind(appTopLayout);

      id = R.id.status_bar_8;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = rootView.findViewById(id);
      if (stub == null) {
        break missingId;
      }

      return new ActivityMsgBinding((RelativeLayout) rootView, recyclerView, binding_appTopLayout,
          statusBar, stub);
    }
    // For example, if stub is absent, id is R.id.stub here and the NullPointerException message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
