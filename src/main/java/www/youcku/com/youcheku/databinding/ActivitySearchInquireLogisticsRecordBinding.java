/*
 * Binds the LinearLayout-rooted screen of R.layout.activity_search_inquire_logistics_record, made
 * of a text field, an icon, a progress bar, an XRecyclerView and a ViewStub. inflate creates the
 * tree, attaches it only on request, and passes it to bind. bind looks up seven child ids in a
 * fixed order and throws at the first miss, so a returned holder means all seven were found.
 * Callers then work with the root and five of those views through public final fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivitySearchInquireLogisticsRecordBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as XRecyclerView, so the view under R.id.recycler_view_10 must be of that class for
     * the assignment in bind to hold.
     */
    @NonNull
    public final XRecyclerView recyclerView;

    /**
     * Refers to the stub itself, not to the layout it inflates later.
     */
    @NonNull
    public final ViewStub viewStub;

    /**
     * Receives views bind has already checked for null and stores only the references assigned
     * below; no lookup happens here.
     */
    public ActivitySearchInquireLogisticsRecordBinding(@NonNull LinearLayout rootView,
                                                       @NonNull EditText editText,
                                                       @NonNull ImageView imageView,
                                                       @NonNull LinearLayout linearLayout,
                                                       @NonNull ProgressBar progressBar,
                                                       @NonNull XRecyclerView recyclerView,
                                                       @NonNull ViewStub viewStub,
                                                       @NonNull TextView firstTextView) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.viewStub = viewStub;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchInquireLogisticsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container LayoutParams and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchInquireLogisticsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only supplies LayoutParams; attaching is done
        // explicitly when requested.
        View root = inflater.inflate(R.layout.activity_search_inquire_logistics_record, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchInquireLogisticsRecordBinding bind(@NonNull View rootView) {
        // Set before every lookup so it names the view being searched when a lookup fails.
        int id;
        missingId:
        {
            // Each check must succeed before the next runs; the first null leaves the block and
            // goes straight to the throw.
            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText != null) {
                id = R.id.image_view_4;
                ImageView imageView = rootView.findViewById(id);
                if (imageView != null) {
                    id = R.id.linear_layout_3;
                    LinearLayout linearLayout = rootView.findViewById(id);
                    if (linearLayout != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = rootView.findViewById(id);
                        if (progressBar != null) {
                            id = R.id.recycler_view_10;
                            XRecyclerView recyclerView = rootView.findViewById(id);
                            if (recyclerView != null) {
                                // Once ViewStub.inflate has replaced the stub in the tree, this
                                // lookup no longer finds it, so bind has to run while the stub is
                                // still in place.
                                id = R.id.view_stub;
                                ViewStub viewStub = rootView.findViewById(id);
                                if (viewStub != null) {
                                    id = R.id.first_text_view_2;
                                    TextView firstTextView = rootView.findViewById(id);
                                    if (firstTextView != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout; any other root type fails with
                                        // ClassCastException.
                                        return new ActivitySearchInquireLogisticsRecordBinding((LinearLayout) rootView, editText, imageView, linearLayout, progressBar, recyclerView, viewStub, firstTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a miss; e.g. if R.id.view_stub is not found, the first five checks
        // pass, id stays at view_stub, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
