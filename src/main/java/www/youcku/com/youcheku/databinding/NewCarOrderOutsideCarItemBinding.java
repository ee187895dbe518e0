/*
 * Binds a RelativeLayout item whose only looked-up child is the car_item view, wrapped as an
 * ItemCarBinding; inflate builds the layout detached, optionally attaches it, then calls bind.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class NewCarOrderOutsideCarItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ItemCarBinding layoutCar;

    public NewCarOrderOutsideCarItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemCarBinding layoutCar, @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.layoutCar = layoutCar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewCarOrderOutsideCarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_car_order_outside_car_item, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewCarOrderOutsideCarItemBinding bind(@NonNull View rootView) {
        // With only one child to find, the lookup is checked directly rather than through a
        // labeled block, and a missing view throws with its resource name.
        View layoutCar = rootView.findViewById(R.id.car_item);
        if (layoutCar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.car_item);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Built before the root cast, so any exception from ItemCarBinding.bind comes first.
        ItemCarBinding binddLayoutCar = ItemCarBinding.bind(layoutCar);

        // A root that is not a RelativeLayout throws ClassCastException; the same object fills
        // both root arguments.
        RelativeLayout root = (RelativeLayout) rootView;

        return new NewCarOrderOutsideCarItemBinding(root, binddLayoutCar, root);
    }
}
