/*
 * Binds the LinearLayout-rooted screen of R.layout.activity_select_see: inflate builds the tree,
 * attaches it only on request, and passes it to bind. bind looks up a RecyclerView, a status bar
 * view, an included top bar and a text view in that order, and throws at the first one it cannot
 * find. The top bar is exposed as a nested AppTopWhiteLayoutBinding, while the list and text view
 * are public final fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivitySelectSeeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Built by AppTopWhiteLayoutBinding.bind from the included view with id
     * app_top_white_layout_6.
     */
    @NonNull
    public final AppTopWhiteLayoutBinding appTopWhiteLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view found under R.id.text4_2.
     */
    @NonNull
    public final TextView textView;

    /**
     * Parameter order follows bind's lookup order; only the references assigned below are stored,
     * and nothing is looked up here.
     */
    public ActivitySelectSeeBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull StatusBarHeightView statusBarHeightView,
                                    @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
                                    @NonNull TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.appTopWhiteLayout = appTopWhiteLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectSeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectSeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only supplies LayoutParams; attaching is done
        // explicitly when requested.
        View root = inflater.inflate(R.layout.activity_select_see, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectSeeBinding bind(@NonNull View rootView) {
        // Set before each lookup so a failure can name the missing view.
        int id;
        missingId:
        {
            // Each check runs only if the previous one found its view; the first null leaves the
            // block for the throw.
            id = R.id.recycler_view_12;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.status_bar_view;
                StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
                if (statusBarHeightView != null) {
                    id = R.id.app_top_white_layout_6;
                    View appTopWhiteLayout = rootView.findViewById(id);
                    if (appTopWhiteLayout != null) {
                        AppTopWhiteLayoutBinding appTopWhiteLayoutBind = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);
                        id = R.id.text4_2;
                        TextView textView = rootView.findViewById(id);
                        if (textView != null) {
                            // The cast requires the layout's root to be a LinearLayout; any other
                            // root type fails with ClassCastException.
                            return new ActivitySelectSeeBinding((LinearLayout) rootView, recyclerView, statusBarHeightView, appTopWhiteLayoutBind, textView);
                        }
                    }
                }
            }
        }
        // Reached only after a miss; e.g. without R.id.status_bar_view, the list lookup passes, id
        // stays at status_bar_view, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
