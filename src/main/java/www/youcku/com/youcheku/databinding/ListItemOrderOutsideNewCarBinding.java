/*
 * Binds an order list item whose ConstraintLayout root holds a nested car item, two LinearLayouts
 * and six TextViews. inflate builds the view from its layout without attaching, optionally adds it
 * to the parent, and hands it to bind. bind looks up each child in a fixed order and passes the
 * nested car item to ItemCarBinding.bind. It either returns a binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ListItemOrderOutsideNewCarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Binding for the included car item, built by ItemCarBinding.bind from the view with id
     * car_item.
     */
    @NonNull
    public final ItemCarBinding itemCar;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFive;

    public ListItemOrderOutsideNewCarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemCarBinding itemCar, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout root,
            @NonNull LinearLayout secondLinearLayout, @NonNull TextView textOne, @NonNull TextView textTwo,
            @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
            @NonNull TextView textSix) {
        this.rootView = rootView;
        this.itemCar = itemCar;
        this.linearLayout = linearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFive = textFive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOrderOutsideNewCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation rather than by the inflater, so bind sees the
        // item's own root; passing true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_order_outside_new_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOrderOutsideNewCarBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so on failure the exception
        // names that view; if tv_order_inside_refund_money is absent, for example, id still holds
        // that id when the block exits.
        int id;
        missingId: {
            id = R.id.car_item;
            View itemCar = rootView.findViewById(id);
            if (itemCar != null) {
                // The nested binding is built as soon as car_item is found, so any exception from
                // ItemCarBinding.bind propagates before the remaining lookups run.
                ItemCarBinding binditemCar = ItemCarBinding.bind(itemCar);
                id = R.id.linear_layout_4;
                LinearLayout linearLayout = rootView.findViewById(id);
                if (linearLayout != null) {
                    // The root cast comes after linear_layout_4 is found, so a root that is not a
                    // ConstraintLayout fails with ClassCastException only when the first two views
                    // exist.
                    ConstraintLayout root = (ConstraintLayout) rootView;

                    id = R.id.second_linear_layout;
                    LinearLayout secondLinearLayout = rootView.findViewById(id);
                    if (secondLinearLayout != null) {
                        // The six TextViews are checked in this order; any null result falls out
                        // of the nested ifs to the break below with id still set.
                        id = R.id.tv_order_car_pay_info;
                        TextView textOne = rootView.findViewById(id);
                        if (textOne != null) {
                            id = R.id.tv_order_inside_money_details;
                            TextView textTwo = rootView.findViewById(id);
                            if (textTwo != null) {
                                id = R.id.tv_order_inside_pay_money;
                                TextView textThree = rootView.findViewById(id);
                                if (textThree != null) {
                                    id = R.id.tv_order_inside_refund_money;
                                    TextView textFour = rootView.findViewById(id);
                                    if (textFour != null) {
                                        id = R.id.tv_order_inside_transfer;
                                        TextView textFive = rootView.findViewById(id);
                                        if (textFive != null) {
                                            id = R.id.tv_pay_transfer_money;
                                            TextView textSix = rootView.findViewById(id);
                                            if (textSix != null) {
                                                return new ListItemOrderOutsideNewCarBinding(root,
                                                        binditemCar, linearLayout, root, secondLinearLayout, textOne,
                                                        textTwo, textThree, textFour, textFive, textSix);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when second_linear_layout or any of the six TextViews is missing;
                    // the outer break handles a missing car_item or linear_layout_4, and both lead
                    // to the same exception.
                    break missingId;
                }
            }
            break missingId;
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
