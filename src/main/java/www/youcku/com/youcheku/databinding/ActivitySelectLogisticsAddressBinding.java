/*
 * Binds the RelativeLayout-rooted screen of R.layout.activity_select_logistics_address, which
 * holds a RecyclerView together with an IndexBar and a SideBar, plus an included top bar and
 * several text views. inflate builds the tree, attaches it to a parent only on request, and hands
 * it to bind. bind looks up eleven child ids in a fixed order and throws at the first one it
 * cannot find, so a returned holder means all eleven exist. The included top bar is wrapped in its
 * own binding during the walk, and callers reach the kept views through public final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.IndexBar;
import www.youcku.com.youcheku.view.SideBar;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivitySelectLogisticsAddressBinding implements ViewBinding {

    /**
     * The same object bind received, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Built by AppTopWhiteLayoutBinding.bind from the view with id app_top_white_layout_5, so the
     * bar's children are reached through this nested holder.
     */
    @NonNull
    public final AppTopWhiteLayoutBinding appTopWhiteLayout;

    /**
     * The list found under R.id.recycler_view_11.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The SideBar found under R.id.side_bar, which bind requires to be present.
     */
    @NonNull
    public final SideBar sideBar;

    /**
     * Receives all twelve references bind collected, each already checked for null, and stores
     * only the four assigned below; it does no lookups itself.
     */
    public ActivitySelectLogisticsAddressBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull ImageView imageView,
                                                 @NonNull IndexBar indexBar,
                                                 @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull RelativeLayout relativeLayout1,
                                                 @NonNull RelativeLayout relativeLayout2,
                                                 @NonNull SideBar sideBar,
                                                 @NonNull StatusBarHeightView statusBarHeightView,
                                                 @NonNull TextView textView1,
                                                 @NonNull TextView textView2,
                                                 @NonNull TextView firstTextView) {
        this.rootView = rootView;
        this.appTopWhiteLayout = appTopWhiteLayout;
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectLogisticsAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container LayoutParams and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectLogisticsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only provides LayoutParams; attaching happens
        // explicitly below if requested.
        View root = inflater.inflate(R.layout.activity_select_logistics_address, parent, false);
        // A true flag needs a non-null parent; with a null parent addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectLogisticsAddressBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a miss it still holds the id that was not found.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and each is reached only if every earlier one
            // succeeded; the first null skips the rest.
            id = R.id.image_view_5;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                id = R.id.index_bar;
                IndexBar indexBar = rootView.findViewById(id);
                if (indexBar != null) {
                    id = R.id.app_top_white_layout_5;
                    View appTopWhiteLayout = rootView.findViewById(id);
                    if (appTopWhiteLayout != null) {
                        // The included top bar is bound as its own holder before the remaining
                        // lookups continue.
                        AppTopWhiteLayoutBinding appTopWhiteLayoutBind = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);
                        id = R.id.recycler_view_11;
                        RecyclerView recyclerView = rootView.findViewById(id);
                        if (recyclerView != null) {
                            id = R.id.relative_layout1;
                            RelativeLayout relativeLayout1 = rootView.findViewById(id);
                            if (relativeLayout1 != null) {
                                id = R.id.relative_layout2;
                                RelativeLayout relativeLayout2 = rootView.findViewById(id);
                                if (relativeLayout2 != null) {
                                    id = R.id.side_bar;
                                    // Both IndexBar and SideBar are required; a layout missing
                                    // either one makes bind throw instead of returning.
                                    SideBar sideBar = rootView.findViewById(id);
                                    if (sideBar != null) {
                                        id = R.id.status_bar_height_view_4;
                                        StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
                                        if (statusBarHeightView != null) {
                                            id = R.id.tv_city;
                                            TextView textView1 = rootView.findViewById(id);
                                            if (textView1 != null) {
                                                id = R.id.tv_current_location;
                                                TextView textView2 = rootView.findViewById(id);
                                                if (textView2 != null) {
                                                    id = R.id.tv_refresh_city;
                                                    TextView firstTextView = rootView.findViewById(id);
                                                    if (firstTextView != null) {
                                                        // The cast requires the layout's root to be a
                                                        // RelativeLayout; any other root type fails here
                                                        // with ClassCastException.
                                                        return new ActivitySelectLogisticsAddressBinding((RelativeLayout) rootView, imageView, indexBar, appTopWhiteLayoutBind, recyclerView, relativeLayout1, relativeLayout2, sideBar, statusBarHeightView, textView1, textView2, firstTextView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a layout lacking R.id.tv_current_location
        // passes the first nine checks, keeps id at that value, and getResourceName puts its full
        // resource name at the end of the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
