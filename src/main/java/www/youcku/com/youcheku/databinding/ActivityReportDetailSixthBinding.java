/*
 * Binds the RelativeLayout-rooted screen of R.layout.activity_report_detail_sixth. inflate builds
 * the view tree, attaches it to a parent only on request, and hands it to bind. bind looks up six
 * child ids in a fixed order and throws at the first one not found, so a returned holder means
 * every one was present. The included top bar comes back as its own AppTopWhiteLayoutBinding
 * rather than a plain view, and callers reach the kept views through public final fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityReportDetailSixthBinding implements ViewBinding {

    /**
     * The same object bind received, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Built by AppTopWhiteLayoutBinding.bind from the included view with id m_view, so callers
     * reach the bar's children through this nested holder.
     */
    @NonNull
    public final AppTopWhiteLayoutBinding appTopWhiteLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Receives views that bind has already checked for null; it only stores references and
     * performs no lookup of its own.
     */
    public ActivityReportDetailSixthBinding(@NonNull RelativeLayout rootView,
                                            @NonNull StatusBarHeightView statusBarHeightView,
                                            @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
                                            @NonNull LinearLayout linearLayout,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull TextView firstTextView,
                                            @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.appTopWhiteLayout = appTopWhiteLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportDetailSixthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportDetailSixthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only supplies LayoutParams; attaching, if
        // wanted, is done explicitly below.
        View root = inflater.inflate(R.layout.activity_report_detail_sixth, parent, false);
        // A true flag needs a non-null parent; with the null parent of the one-argument overload
        // this call would throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportDetailSixthBinding bind(@NonNull View rootView) {
        // Always set before each lookup so that, after a miss, it still names the view that was
        // not found.
        int id;
        missingId:
        {
            // Lookups run in a fixed order; the first null result skips all later checks and falls
            // out of the block to the throw.
            id = R.id.detection_top;
            StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
            if (statusBarHeightView != null) {
                id = R.id.m_view;
                View appTopWhiteLayout = rootView.findViewById(id);
                if (appTopWhiteLayout != null) {
                    // The included top bar is wrapped in its own binding before the remaining
                    // lookups continue.
                    AppTopWhiteLayoutBinding appTopWhiteLayoutBind = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);
                    id = R.id.linear_layout_2;
                    LinearLayout linearLayout = rootView.findViewById(id);
                    if (linearLayout != null) {
                        id = R.id.recycler_view_9;
                        RecyclerView recyclerView = rootView.findViewById(id);
                        if (recyclerView != null) {
                            id = R.id.first_text_view;
                            TextView firstTextView = rootView.findViewById(id);
                            if (firstTextView != null) {
                                id = R.id.tv_reject;
                                TextView secondTextView = rootView.findViewById(id);
                                if (secondTextView != null) {
                                    // The cast requires the layout's root to be a RelativeLayout;
                                    // any other root type fails here with ClassCastException.
                                    return new ActivityReportDetailSixthBinding((RelativeLayout) rootView, statusBarHeightView, appTopWhiteLayoutBind, linearLayout, recyclerView, firstTextView, secondTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. if R.id.recycler_view_9 is absent, the
        // first three checks pass, id stays at recycler_view_9, and getResourceName turns it into
        // the full package:type/name string ending the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
