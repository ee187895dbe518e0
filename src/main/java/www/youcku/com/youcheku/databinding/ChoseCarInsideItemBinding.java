/*
 * Binds the chose_car_inside_item layout: inflate builds the view tree without attaching it,
 * attaches it to the parent if asked, then hands it to bind. bind checks six child IDs in a fixed
 * order, wraps the nested car_item subtree with ItemCarBinding, and builds the binding. A missing
 * view ends in a NullPointerException naming that ID. The binding keeps only the root and the
 * nested item binding as fields.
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

public final class ChoseCarInsideItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to this
     * type, so the layout root must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Binding for the included car_item subtree, created by ItemCarBinding.bind during bind.
     */
    @NonNull
    public final ItemCarBinding carItem;

    public ChoseCarInsideItemBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageView carDirector, @NonNull ItemCarBinding carItem,
                                     @NonNull RelativeLayout carSeries, @NonNull RelativeLayout carSpecies,
                                     @NonNull TextView textCarSeries, @NonNull TextView textCarSpecies) {
        this.rootView = rootView;
        this.carItem = carItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoseCarInsideItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only for layout parameters and return the
        // item root itself, which is the view bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.chose_car_inside_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoseCarInsideItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Labelled block: each failed lookup breaks out while id still holds the ID that failed,
        // and the code after the block turns that ID into a resource name.
        missingId: {
            id = R.id.car_director;
            ImageView carDirector = rootView.findViewById(id);
            if (carDirector == null) {
                break missingId;
            }

            id = R.id.car_item;
            View carItem = rootView.findViewById(id);
            if (carItem == null) {
                break missingId;
            }
            // Runs only after car_item is found, so ItemCarBinding.bind never receives null here.
            ItemCarBinding binding_carItem = ItemCarBinding.bind(carItem);

            id = R.id.car_series;
            RelativeLayout carSeries = rootView.findViewById(id);
            if (carSeries == null) {
                break missingId;
            }

            id = R.id.car_species;
            RelativeLayout carSpecies = rootView.findViewById(id);
            if (carSpecies == null) {
                break missingId;
            }

            id = R.id.tv_input_money;
            TextView textCarSeries = rootView.findViewById(id);
            if (textCarSeries == null) {
                break missingId;
            }

            id = R.id.tv_input_transfer_money;
            TextView textCarSpecies = rootView.findViewById(id);
            if (textCarSpecies == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. If the root is not a RelativeLayout, the
            // cast throws ClassCastException.
            return new ChoseCarInsideItemBinding((RelativeLayout) rootView, carDirector, binding_carItem,
                    carSeries, carSpecies, textCarSeries, textCarSpecies);
        }
        // Reached only through a break, so id is the first missing view. For example, if
        // car_series is absent, the lookups after it are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
