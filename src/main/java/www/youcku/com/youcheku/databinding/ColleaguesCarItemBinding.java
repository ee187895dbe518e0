/*
 * Wraps a list-item view whose root is a RelativeLayout. bind looks up nine child views in order,
 * and the constructor keeps the image view and six text views as public fields. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind. A missing
 * child stops the lookups and throws a NullPointerException carrying that child's resource name.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ColleaguesCarItemBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageCar;

    @NonNull
    public final TextView carModel;

    @NonNull
    public final TextView parameter;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView myPrice;

    @NonNull
    public final TextView configure;

    @NonNull
    public final TextView carCity;

    /**
     * Takes the carMatrix and carText containers along with the stored views; bind checks that
     * they exist, but this constructor does not assign them to fields.
     */
    public ColleaguesCarItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCar,
                                    @NonNull LinearLayout carMatrix, @NonNull RelativeLayout carText,
                                    @NonNull TextView carModel, @NonNull TextView parameter,
                                    @NonNull TextView price, @NonNull TextView myPrice,
                                    @NonNull TextView configure, @NonNull TextView carCity) {
        this.rootView = rootView;
        this.imageCar = imageCar;
        this.carModel = carModel;
        this.parameter = parameter;
        this.price = price;
        this.myPrice = myPrice;
        this.configure = configure;
        this.carCity = carCity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColleaguesCarItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // The label lets any failed lookup jump past the return to the error path, with id set to
        // the failing ID.
        missingId: {
            id = R.id.image_car;
            ImageView imageCar = rootView.findViewById(id);
            if (imageCar == null) {
                break missingId;
            }

            // car_matrix and car_text are required. A layout without them makes bind throw, even
            // though the binding keeps no reference to them.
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

            id = R.id.tv_sale_day;
            TextView myPrice = rootView.findViewById(id);
            if (myPrice == null) {
                break missingId;
            }

            id = R.id.tv_sale_state;
            TextView configure = rootView.findViewById(id);
            if (configure == null) {
                break missingId;
            }

            // Last lookup. The order only decides which missing ID is reported: a layout missing
            // both image_car and text22 reports image_car.
            id = R.id.text22;
            TextView carCity = rootView.findViewById(id);
            if (carCity == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root. Any other root type throws
            // ClassCastException here instead of the NullPointerException below.
            return new ColleaguesCarItemBinding((RelativeLayout) rootView, imageCar, carMatrix, carText,
                    carModel, parameter, price, myPrice, configure, carCity);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
