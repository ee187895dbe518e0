/*
 * Binds the appointment-record layout: a RelativeLayout root holding an included top bar wrapped
 * in AppTopLayoutBinding, a MagicIndicator, a StatusBarHeightView and a ViewPager. Both inflate
 * methods end in bind, which checks top_layout, indicator, status_height_view and pager in that
 * order. It throws a NullPointerException naming the first one missing, or builds the binding once
 * all four are found.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityAppointmentRecordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppTopLayoutBinding topLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ViewPager pager;

    /**
     * Keeps the root, the nested top-bar binding, the indicator and the pager as fields; no
     * lookups happen here.
     */
    public ActivityAppointmentRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull AppTopLayoutBinding topLayout, @NonNull MagicIndicator indicator,
            @NonNull StatusBarHeightView statusHeightView, @NonNull ViewPager pager) {
        this.root = rootView;
        this.topLayout = topLayout;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAppointmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppointmentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params and may be null; with it
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_appointment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppointmentRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The include is found as a plain View first; AppTopLayoutBinding.bind runs only once
            // that lookup returns non-null.
            id = R.id.top_layout;
            View topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }
            AppTopLayoutBinding binding_topLayout = AppTopLayoutBinding.bind(topLayout);

            id = R.id.indicator;
            MagicIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            // status_height_view is required: a layout without it fails bind even though the
            // binding offers no field for it.
            id = R.id.status_height_view;
            StatusBarHeightView statusHeightView = rootView.findViewById(id);
            if (statusHeightView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast runs only after all four lookups
            // succeed.
            return new ActivityAppointmentRecordBinding((RelativeLayout) rootView, binding_topLayout,
                    indicator, statusHeightView, pager);
        }
        // For example, if indicator is absent, id holds R.id.indicator and getResourceName yields
        // its full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
