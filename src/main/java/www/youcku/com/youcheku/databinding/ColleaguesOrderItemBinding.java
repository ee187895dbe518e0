/*
 * Inflates and binds the colleagues_order_item layout. inflate creates the view without attaching
 * it, adds it to the parent on request, and passes it to bind. bind requires thirteen child views
 * in a fixed order and throws a NullPointerException naming the first one that is absent. The
 * binding stores the root, two image views and seven text views. carMatrix, carText, itemLayout
 * and the view_base_line view are only checked for presence.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ColleaguesOrderItemBinding implements ViewBinding {
    /**
     * Root of the inflated item. It is also the view bind searches and the target of the cast when
     * the binding is constructed.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageCar;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView orderNo;

    @NonNull
    public final TextView carModel;

    @NonNull
    public final TextView parameter;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView orderStatus;

    @NonNull
    public final TextView carCity;

    @NonNull
    public final TextView myPrice;

    /**
     * Parameters follow the lookup order in bind. Four of them (carMatrix, carText, itemLayout and
     * view) are accepted but not assigned to fields.
     */
    public ColleaguesOrderItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCar,
                                      @NonNull ImageView iconImage, @NonNull LinearLayout carMatrix,
                                      @NonNull RelativeLayout carText, @NonNull RelativeLayout itemLayout,
                                      @NonNull TextView orderNo, @NonNull TextView carModel,
                                      @NonNull TextView parameter, @NonNull TextView price,
                                      @NonNull TextView orderStatus, @NonNull TextView carCity,
                                      @NonNull TextView myPrice, @NonNull View view) {
        this.rootView = rootView;
        this.imageCar = imageCar;
        this.iconImage = iconImage;
        this.orderNo = orderNo;
        this.carModel = carModel;
        this.parameter = parameter;
        this.price = price;
        this.orderStatus = orderStatus;
        this.carCity = carCity;
        this.myPrice = myPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColleaguesOrderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater uses parent only for layout parameters and returns the item
        // root itself, which is what bind needs.
        View root = inflater.inflate(R.layout.colleagues_order_item, parent, false);
        // If attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColleaguesOrderItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id pointing at the
        // view that was not found.
        missingId: {
            id = R.id.image_car;
            ImageView imageCar = rootView.findViewById(id);
            if (imageCar == null) {
                break missingId;
            }

            id = R.id.icon_image_3;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.car_matrix;
            LinearLayout carMatrix = rootView.findViewById(id);
            if (carMatrix == null) {
                break missingId;
            }

            id = R.id.car_text;
            RelativeLayout carText = rootView.findViewById(id);
            if (carText == null) {
                break missingId;
            }

            id = R.id.relative_layou;
            RelativeLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.order_no;
            TextView orderNo = rootView.findViewById(id);
            if (orderNo == null) {
                break missingId;
            }

            id = R.id.tv_car_guide_price;
            TextView carModel = rootView.findViewById(id);
            if (carModel == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView parameter = rootView.findViewById(id);
            if (parameter == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            TextView orderStatus = rootView.findViewById(id);
            if (orderStatus == null) {
                break missingId;
            }

            id = R.id.text22;
            TextView carCity = rootView.findViewById(id);
            if (carCity == null) {
                break missingId;
            }

            id = R.id.submit_text;
            TextView myPrice = rootView.findViewById(id);
            if (myPrice == null) {
                break missingId;
            }

            // view_base_line may be any View subtype, because the result is held only as a plain
            // View.
            id = R.id.view_base_line;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // All thirteen lookups succeeded. The cast requires a RelativeLayout root.
            return new ColleaguesOrderItemBinding((RelativeLayout) rootView, imageCar, iconImage, carMatrix,
                    carText, itemLayout, orderNo, carModel, parameter, price, orderStatus, carCity,
                    myPrice, view);
        }
        // Reached only through a break. For example, a layout that has every view before order_no
        // but lacks order_no reports order_no, and later IDs are not examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
