/*
 * Binds the appointment_record_item layout, whose root is a RelativeLayout. inflate builds the
 * view tree and then calls bind. bind looks up thirteen children by ID in a fixed order and throws
 * a NullPointerException naming the first ID it cannot find. The constructor takes every found
 * view but stores only the root, so bind mainly serves as a check that the layout holds each
 * required child. Callers reach the tree through getRoot.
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

public final class AppointmentRecordItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Takes the root, the thirteen children in bind's lookup order, and rootView2, which bind
     * supplies as the same root object; only rootView is assigned.
     */
    public AppointmentRecordItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bidingParticipationCorporateImageView,
            @NonNull RelativeLayout auditResultTopLayout,
            @NonNull RelativeLayout baseRelativeLayout,
            @NonNull RelativeLayout aucAuditAuditResultLayout, @NonNull RelativeLayout rootView2,
            @NonNull TextView textField128, @NonNull TextView bidCompoduityOrganizationName,
            @NonNull TextView textField129, @NonNull TextView bidCompoduityMechanismNumber,
            @NonNull TextView textField130, @NonNull TextView bidDetailReserveDate,
            @NonNull TextView textField131, @NonNull TextView textField132, @NonNull View view3) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppointmentRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so inflate returns the layout's own root rather than
        // parent, while parent still shapes its layout parameters; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.appointment_record_item, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static AppointmentRecordItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.biding_participation_corporate_image_view;
            ImageView bidingParticipationCorporateImageView = (ImageView) rootView.findViewById(id);
            if (bidingParticipationCorporateImageView == null) {
                break missingId;
            }

            id = R.id.audit_result_top_layout;
            RelativeLayout auditResultTopLayout = (RelativeLayout) rootView.findViewById(id);
            if (auditResultTopLayout == null) {
                break missingId;
            }

            id = R.id.base_relative_layout;
            RelativeLayout baseRelativeLayout = (RelativeLayout) rootView.findViewById(id);
            if (baseRelativeLayout == null) {
                break missingId;
            }

            id = R.id.auc_audit_audit_result_layout;
            RelativeLayout aucAuditAuditResultLayout = (RelativeLayout) rootView.findViewById(id);
            if (aucAuditAuditResultLayout == null) {
                break missingId;
            }

            // The root itself under a second name, not a lookup; the cast requires the root to be
            // a RelativeLayout.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            id = R.id.text_field128;
            TextView textField128 = (TextView) rootView.findViewById(id);
            if (textField128 == null) {
                break missingId;
            }

            // From here on the local names do not follow the IDs they come from (tv_car_type,
            // tv_city, tv_count, tv_price, tv_sale_person); each view reaches its constructor slot
            // by position, so match by ID when editing.
            id = R.id.tv_car_type;
            TextView bidCompoduityOrganizationName = (TextView) rootView.findViewById(id);
            if (bidCompoduityOrganizationName == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView textField129 = (TextView) rootView.findViewById(id);
            if (textField129 == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView bidCompoduityMechanismNumber = (TextView) rootView.findViewById(id);
            if (bidCompoduityMechanismNumber == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView textField130 = (TextView) rootView.findViewById(id);
            if (textField130 == null) {
                break missingId;
            }

            id = R.id.tv_sale_person;
            TextView bidDetailReserveDate = (TextView) rootView.findViewById(id);
            if (bidDetailReserveDate == null) {
                break missingId;
            }

            id = R.id.text_field131;
            TextView textField131 = (TextView) rootView.findViewById(id);
            if (textField131 == null) {
                break missingId;
            }

            // The ID text5_2 fills the local textField132; names and IDs are paired only by these
            // assignments.
            id = R.id.text5_2;
            TextView textField132 = (TextView) rootView.findViewById(id);
            if (textField132 == null) {
                break missingId;
            }

            id = R.id.view_base_line;
            // Looked up as a plain View with no cast, so any view type carrying view_base_line
            // satisfies the check.
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            // rootView2 appears in both the first and the sixth argument positions, since it is
            // the root itself.
            return new AppointmentRecordItemBinding(rootView2,
                    bidingParticipationCorporateImageView, auditResultTopLayout, baseRelativeLayout,
                    aucAuditAuditResultLayout, rootView2, textField128, bidCompoduityOrganizationName,
                    textField129, bidCompoduityMechanismNumber, textField130, bidDetailReserveDate,
                    textField131, textField132, view3);
        }
        // Reached only by a break, so id is the ID whose lookup failed; getResourceName expands it
        // into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
