/*
 * Binds the bid_car_information layout, whose root is a LinearLayout, to thirty-six TextView
 * fields and one nested LinearLayout. inflate creates the view tree and hands it to bind. bind
 * looks up every child by resource ID in a fixed order, first twenty title/value pairs, then the
 * remaining views, and passes them to the constructor by position. The first lookup that returns
 * null aborts with a NullPointerException naming the missing ID, so a binding is only ever
 * returned with every field filled. The fields are final and point at the live views.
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

import www.youcku.com.youcheku.R;

public final class BidCarInformationLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from section_layout, the only child found as a LinearLayout rather than a TextView.
     */
    @NonNull
    public final LinearLayout sectionLayout;

    /**
     * Filled from car_company_title. Fields are declared in name order (1, 10, 11, …, 2, 20, …),
     * not lookup order.
     */
    @NonNull
    public final TextView textField1;

    /**
     * Filled from car_info_location_value.
     */
    @NonNull
    public final TextView textField10;

    /**
     * Filled from car_info_num_title.
     */
    @NonNull
    public final TextView textField11;

    /**
     * Filled from car_info_num_value.
     */
    @NonNull
    public final TextView textField12;

    /**
     * Filled from car_info_standard_title.
     */
    @NonNull
    public final TextView textField13;

    /**
     * Filled from car_info_standard_value.
     */
    @NonNull
    public final TextView textField14;

    /**
     * Filled from car_info_up_time_title.
     */
    @NonNull
    public final TextView textField15;

    /**
     * Filled from car_info_up_time_value.
     */
    @NonNull
    public final TextView textField16;

    /**
     * Filled from car_info_usage_title.
     */
    @NonNull
    public final TextView textField17;

    /**
     * Filled from car_info_usage_value.
     */
    @NonNull
    public final TextView textField18;

    /**
     * Filled from car_registration_title.
     */
    @NonNull
    public final TextView textField19;

    /**
     * Filled from car_company_value, the partner of textField1.
     */
    @NonNull
    public final TextView textField2;

    /**
     * Filled from car_registration_value, the partner of textField19.
     */
    @NonNull
    public final TextView textField20;

    /**
     * Filled from text_field21.
     */
    @NonNull
    public final TextView textField21;

    /**
     * Filled from text_field22.
     */
    @NonNull
    public final TextView textField22;

    /**
     * Filled from text_field23.
     */
    @NonNull
    public final TextView textField23;

    /**
     * Filled from text_field24.
     */
    @NonNull
    public final TextView textField24;

    /**
     * Filled from tv_driving_licence_status; its title view goes to textField26.
     */
    @NonNull
    public final TextView textField25;

    /**
     * Filled from tv_driving_licence_status_title.
     */
    @NonNull
    public final TextView textField26;

    /**
     * Filled from tv_mortgage_text; its title view goes to textField28.
     */
    @NonNull
    public final TextView textField27;

    /**
     * Filled from tv_mortgage_title.
     */
    @NonNull
    public final TextView textField28;

    /**
     * Filled from tv_production_date_status; its title view goes to textField30.
     */
    @NonNull
    public final TextView textField29;

    /**
     * Filled from car_info_cross_title.
     */
    @NonNull
    public final TextView textField3;

    /**
     * Filled from tv_production_date_title.
     */
    @NonNull
    public final TextView textField30;

    /**
     * Filled from tv_reject_title.
     */
    @NonNull
    public final TextView textField31;

    /**
     * Filled from tv_reject_value.
     */
    @NonNull
    public final TextView textField32;

    /**
     * Filled from text_field33.
     */
    @NonNull
    public final TextView textField33;

    /**
     * Filled from text_field34.
     */
    @NonNull
    public final TextView textField34;

    /**
     * Filled from text_field35.
     */
    @NonNull
    public final TextView textField35;

    /**
     * Filled from text_field36, the last lookup bind performs.
     */
    @NonNull
    public final TextView textField36;

    /**
     * Filled from car_info_cross_value.
     */
    @NonNull
    public final TextView textField4;

    /**
     * Filled from car_info_inspection_title.
     */
    @NonNull
    public final TextView textField5;

    /**
     * Filled from car_info_inspection_value.
     */
    @NonNull
    public final TextView textField6;

    /**
     * Filled from car_info_kilometers_title.
     */
    @NonNull
    public final TextView textField7;

    /**
     * Filled from car_info_kilometers_value.
     */
    @NonNull
    public final TextView textField8;

    /**
     * Filled from car_info_location_title.
     */
    @NonNull
    public final TextView textField9;

    /**
     * Assigns each argument to its field without checks. Parameters follow bind's lookup order,
     * with sectionLayout placed between textField20 and textField21, so any reordering here must
     * be mirrored in bind's constructor call.
     */
    public BidCarInformationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textField1, @NonNull TextView textField2, @NonNull TextView textField3,
            @NonNull TextView textField4, @NonNull TextView textField5, @NonNull TextView textField6,
            @NonNull TextView textField7, @NonNull TextView textField8, @NonNull TextView textField9,
            @NonNull TextView textField10, @NonNull TextView textField11,
            @NonNull TextView textField12, @NonNull TextView textField13,
            @NonNull TextView textField14, @NonNull TextView textField15,
            @NonNull TextView textField16, @NonNull TextView textField17,
            @NonNull TextView textField18, @NonNull TextView textField19,
            @NonNull TextView textField20, @NonNull LinearLayout sectionLayout,
            @NonNull TextView textField21, @NonNull TextView textField22,
            @NonNull TextView textField23, @NonNull TextView textField24,
            @NonNull TextView textField25, @NonNull TextView textField26,
            @NonNull TextView textField27, @NonNull TextView textField28,
            @NonNull TextView textField29, @NonNull TextView textField30,
            @NonNull TextView textField31, @NonNull TextView textField32,
            @NonNull TextView textField33, @NonNull TextView textField34,
            @NonNull TextView textField35, @NonNull TextView textField36) {
        this.rootView = rootView;
        this.textField1 = textField1;
        this.textField2 = textField2;
        this.textField3 = textField3;
        this.textField4 = textField4;
        this.textField5 = textField5;
        this.textField6 = textField6;
        this.textField7 = textField7;
        this.textField8 = textField8;
        this.textField9 = textField9;
        this.textField10 = textField10;
        this.textField11 = textField11;
        this.textField12 = textField12;
        this.textField13 = textField13;
        this.textField14 = textField14;
        this.textField15 = textField15;
        this.textField16 = textField16;
        this.textField17 = textField17;
        this.textField18 = textField18;
        this.textField19 = textField19;
        this.textField20 = textField20;
        this.sectionLayout = sectionLayout;
        this.textField21 = textField21;
        this.textField22 = textField22;
        this.textField23 = textField23;
        this.textField24 = textField24;
        this.textField25 = textField25;
        this.textField26 = textField26;
        this.textField27 = textField27;
        this.textField28 = textField28;
        this.textField29 = textField29;
        this.textField30 = textField30;
        this.textField31 = textField31;
        this.textField32 = textField32;
        this.textField33 = textField33;
        this.textField34 = textField34;
        this.textField35 = textField35;
        this.textField36 = textField36;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BidCarInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so inflate returns the layout's own root instead of
        // parent, while parent still supplies layout parameters; attaching is handled below.
        View root = inflater.inflate(R.layout.bid_car_information_layout, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root in both cases and may throw if the layout lacks a
        // required child.
        return bind(root);
    }

    @NonNull
    public static BidCarInformationLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            // The first twenty lookups pair a title with its value: each odd-numbered field takes
            // a _title ID and the next even-numbered one the matching _value ID, e.g. textField7
            // car_info_kilometers_title and textField8 car_info_kilometers_value.
            id = R.id.car_company_title;
            TextView textField1 = (TextView) rootView.findViewById(id);
            if (textField1 == null) {
                break missingId;
            }

            id = R.id.car_company_value;
            TextView textField2 = (TextView) rootView.findViewById(id);
            if (textField2 == null) {
                break missingId;
            }

            id = R.id.car_info_cross_title;
            TextView textField3 = (TextView) rootView.findViewById(id);
            if (textField3 == null) {
                break missingId;
            }

            id = R.id.car_info_cross_value;
            TextView textField4 = (TextView) rootView.findViewById(id);
            if (textField4 == null) {
                break missingId;
            }

            id = R.id.car_info_inspection_title;
            TextView textField5 = (TextView) rootView.findViewById(id);
            if (textField5 == null) {
                break missingId;
            }

            id = R.id.car_info_inspection_value;
            TextView textField6 = (TextView) rootView.findViewById(id);
            if (textField6 == null) {
                break missingId;
            }

            id = R.id.car_info_kilometers_title;
            TextView textField7 = (TextView) rootView.findViewById(id);
            if (textField7 == null) {
                break missingId;
            }

            id = R.id.car_info_kilometers_value;
            TextView textField8 = (TextView) rootView.findViewById(id);
            if (textField8 == null) {
                break missingId;
            }

            id = R.id.car_info_location_title;
            TextView textField9 = (TextView) rootView.findViewById(id);
            if (textField9 == null) {
                break missingId;
            }

            id = R.id.car_info_location_value;
            TextView textField10 = (TextView) rootView.findViewById(id);
            if (textField10 == null) {
                break missingId;
            }

            id = R.id.car_info_num_title;
            TextView textField11 = (TextView) rootView.findViewById(id);
            if (textField11 == null) {
                break missingId;
            }

            id = R.id.car_info_num_value;
            TextView textField12 = (TextView) rootView.findViewById(id);
            if (textField12 == null) {
                break missingId;
            }

            id = R.id.car_info_standard_title;
            TextView textField13 = (TextView) rootView.findViewById(id);
            if (textField13 == null) {
                break missingId;
            }

            id = R.id.car_info_standard_value;
            TextView textField14 = (TextView) rootView.findViewById(id);
            if (textField14 == null) {
                break missingId;
            }

            id = R.id.car_info_up_time_title;
            TextView textField15 = (TextView) rootView.findViewById(id);
            if (textField15 == null) {
                break missingId;
            }

            id = R.id.car_info_up_time_value;
            TextView textField16 = (TextView) rootView.findViewById(id);
            if (textField16 == null) {
                break missingId;
            }

            id = R.id.car_info_usage_title;
            TextView textField17 = (TextView) rootView.findViewById(id);
            if (textField17 == null) {
                break missingId;
            }

            id = R.id.car_info_usage_value;
            TextView textField18 = (TextView) rootView.findViewById(id);
            if (textField18 == null) {
                break missingId;
            }

            id = R.id.car_registration_title;
            TextView textField19 = (TextView) rootView.findViewById(id);
            if (textField19 == null) {
                break missingId;
            }

            id = R.id.car_registration_value;
            TextView textField20 = (TextView) rootView.findViewById(id);
            if (textField20 == null) {
                break missingId;
            }

            // The only lookup cast to LinearLayout; a view of another type under section_layout
            // would make this cast throw ClassCastException.
            id = R.id.section_layout;
            LinearLayout sectionLayout = (LinearLayout) rootView.findViewById(id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.text_field21;
            TextView textField21 = (TextView) rootView.findViewById(id);
            if (textField21 == null) {
                break missingId;
            }

            id = R.id.text_field22;
            TextView textField22 = (TextView) rootView.findViewById(id);
            if (textField22 == null) {
                break missingId;
            }

            id = R.id.text_field23;
            TextView textField23 = (TextView) rootView.findViewById(id);
            if (textField23 == null) {
                break missingId;
            }

            id = R.id.text_field24;
            TextView textField24 = (TextView) rootView.findViewById(id);
            if (textField24 == null) {
                break missingId;
            }

            // The order flips for the next three pairs: the status or text view comes first and
            // its title second (25/26, 27/28, 29/30), while the tv_reject pair at 31/32 goes back
            // to title then value.
            id = R.id.tv_driving_licence_status;
            TextView textField25 = (TextView) rootView.findViewById(id);
            if (textField25 == null) {
                break missingId;
            }

            id = R.id.tv_driving_licence_status_title;
            TextView textField26 = (TextView) rootView.findViewById(id);
            if (textField26 == null) {
                break missingId;
            }

            id = R.id.tv_mortgage_text;
            TextView textField27 = (TextView) rootView.findViewById(id);
            if (textField27 == null) {
                break missingId;
            }

            id = R.id.tv_mortgage_title;
            TextView textField28 = (TextView) rootView.findViewById(id);
            if (textField28 == null) {
                break missingId;
            }

            id = R.id.tv_production_date_status;
            TextView textField29 = (TextView) rootView.findViewById(id);
            if (textField29 == null) {
                break missingId;
            }

            id = R.id.tv_production_date_title;
            TextView textField30 = (TextView) rootView.findViewById(id);
            if (textField30 == null) {
                break missingId;
            }

            id = R.id.tv_reject_title;
            TextView textField31 = (TextView) rootView.findViewById(id);
            if (textField31 == null) {
                break missingId;
            }

            id = R.id.tv_reject_value;
            TextView textField32 = (TextView) rootView.findViewById(id);
            if (textField32 == null) {
                break missingId;
            }

            id = R.id.text_field33;
            TextView textField33 = (TextView) rootView.findViewById(id);
            if (textField33 == null) {
                break missingId;
            }

            id = R.id.text_field34;
            TextView textField34 = (TextView) rootView.findViewById(id);
            if (textField34 == null) {
                break missingId;
            }

            id = R.id.text_field35;
            TextView textField35 = (TextView) rootView.findViewById(id);
            if (textField35 == null) {
                break missingId;
            }

            id = R.id.text_field36;
            TextView textField36 = (TextView) rootView.findViewById(id);
            if (textField36 == null) {
                break missingId;
            }

            // Passes all thirty-six text views plus sectionLayout in constructor order; the root
            // is cast to LinearLayout to match getRoot's type.
            return new BidCarInformationLayoutBinding((LinearLayout) rootView, textField1, textField2,
                    textField3, textField4, textField5, textField6, textField7, textField8,
                    textField9, textField10, textField11, textField12, textField13, textField14,
                    textField15, textField16, textField17, textField18, textField19, textField20,
                    sectionLayout, textField21, textField22, textField23, textField24, textField25,
                    textField26, textField27, textField28, textField29, textField30, textField31,
                    textField32, textField33, textField34, textField35, textField36);
        }
        // Only a break gets here, so id holds the failed lookup; if car_info_num_value were
        // absent, later lookups are never tried and the message ends with that ID's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
