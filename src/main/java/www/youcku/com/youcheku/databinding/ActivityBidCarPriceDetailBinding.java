/*
 * Binds the bid car price detail screen: a RelativeLayout root with a MaxRecyclerView, two
 * included layouts wrapped in CarImgItemLayoutBinding and CarDetailTopBinding, a CountdownView, a
 * NestedScrollView and sixteen numbered text views. Both inflate methods end in bind, which checks
 * twenty-six ids in a fixed order and throws a NullPointerException naming the first missing one.
 * Of the sixteen text views, ten are kept in the fields firstText through tenthText. A field's
 * ordinal need not equal the ordinal of the id it came from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public final class ActivityBidCarPriceDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaxRecyclerView recyclerView;

    @NonNull
    public final CarImgItemLayoutBinding carImgItem;

    @NonNull
    public final CountdownView countdown;

    @NonNull
    public final CarDetailTopBinding carDetailTop;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Holds the view found under third_text; see the constructor for the full field-to-id mapping.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final TextView tenthText;

    /**
     * Stores ten of the sixteen texts by position: firstText through tenthText receive the views
     * found under third, fourth, sixth, seventh, ninth, tenth, twelfth, thirteenth, fourteenth and
     * sixteenth_text. Parameter names do not follow the ids, so videoAppText, for example, is the
     * view under third_text.
     */
    public ActivityBidCarPriceDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull MaxRecyclerView recyclerView, @NonNull CarImgItemLayoutBinding carImgItem,
            @NonNull CountdownView countdown, @NonNull ImageView image,
            @NonNull RelativeLayout layoutTitle, @NonNull RelativeLayout layoutPrice,
            @NonNull CarDetailTopBinding carDetailTop, @NonNull RelativeLayout layoutBottom,
            @NonNull RelativeLayout layoutBottomBg, @NonNull NestedScrollView scrollView,
            @NonNull TextView messageText, @NonNull TextView subtitleText,
            @NonNull TextView videoAppText, @NonNull TextView countText, @NonNull TextView timeText,
            @NonNull TextView freeText, @NonNull TextView priceText, @NonNull TextView questionText,
            @NonNull TextView answerText, @NonNull TextView minText, @NonNull TextView maxText,
            @NonNull TextView ageText, @NonNull TextView depreciationText, @NonNull TextView levelText,
            @NonNull TextView extraText, @NonNull TextView lastText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.carImgItem = carImgItem;
        this.countdown = countdown;
        this.carDetailTop = carDetailTop;
        this.scrollView = scrollView;
        // Every field takes its argument by constructor position, so reordering a parameter or a
        // bind argument silently changes which view a field holds.
        this.firstText = videoAppText;
        this.secondText = countText;
        this.thirdText = freeText;
        this.fourthText = priceText;
        this.fifthText = answerText;
        this.sixthText = minText;
        this.seventhText = ageText;
        this.eighthText = depreciationText;
        this.ninthText = levelText;
        this.tenthText = lastText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params and may be null; with it
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_bid_car_price_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in layout order: first the containers and includes, then the sixteen
            // texts from first_text to sixteenth_text.
            id = R.id.recycler_view;
            MaxRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The included image section is found as a plain View; CarImgItemLayoutBinding.bind
            // runs only once that lookup is non-null, and the same holds for car_detail_top below.
            id = R.id.car_img_item;
            View carImgItem = rootView.findViewById(id);
            if (carImgItem == null) {
                break missingId;
            }
            CarImgItemLayoutBinding binding_carImgItem = CarImgItemLayoutBinding.bind(carImgItem);

            id = R.id.countdown;
            CountdownView countdown = rootView.findViewById(id);
            if (countdown == null) {
                break missingId;
            }

            // The view under image_detailed arrives as the image parameter; like layout_title,
            // layout_price, layout_bottom and layout_bottom_bg, it must exist for bind to succeed.
            id = R.id.image_detailed;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.layout_title;
            RelativeLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.layout_price;
            RelativeLayout layoutPrice = rootView.findViewById(id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.car_detail_top;
            View carDetailTop = rootView.findViewById(id);
            if (carDetailTop == null) {
                break missingId;
            }
            CarDetailTopBinding binding_carDetailTop = CarDetailTopBinding.bind(carDetailTop);

            id = R.id.layout_bottom;
            RelativeLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_bottom_bg;
            RelativeLayout layoutBottomBg = rootView.findViewById(id);
            if (layoutBottomBg == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // The text ids are checked in ordinal order, but the local names differ from them:
            // first_text is held in messageText, second_text in subtitleText, and so on.
            id = R.id.first_text;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView videoAppText = rootView.findViewById(id);
            if (videoAppText == null) {
                break missingId;
            }

            id = R.id.fourth_text;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.fifth_text;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.sixth_text;
            TextView freeText = rootView.findViewById(id);
            if (freeText == null) {
                break missingId;
            }

            id = R.id.seventh_text;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.eighth_text;
            TextView questionText = rootView.findViewById(id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.ninth_text;
            TextView answerText = rootView.findViewById(id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.tenth_text;
            TextView minText = rootView.findViewById(id);
            if (minText == null) {
                break missingId;
            }

            id = R.id.eleventh_text;
            TextView maxText = rootView.findViewById(id);
            if (maxText == null) {
                break missingId;
            }

            id = R.id.twelfth_text;
            TextView ageText = rootView.findViewById(id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.thirteenth_text;
            TextView depreciationText = rootView.findViewById(id);
            if (depreciationText == null) {
                break missingId;
            }

            id = R.id.fourteenth_text;
            TextView levelText = rootView.findViewById(id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.fifteenth_text;
            TextView extraText = rootView.findViewById(id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.sixteenth_text;
            TextView lastText = rootView.findViewById(id);
            if (lastText == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly. All the texts
            // share one type, so a swapped pair would still compile but would change which view
            // each field holds.
            return new ActivityBidCarPriceDetailBinding((RelativeLayout) rootView, recyclerView,
                    binding_carImgItem, countdown, image, layoutTitle, layoutPrice, binding_carDetailTop,
                    layoutBottom, layoutBottomBg, scrollView, messageText, subtitleText, videoAppText,
                    countText, timeText, freeText, priceText, questionText, answerText, minText, maxText,
                    ageText, depreciationText, levelText, extraText, lastText);
        }
        // For example, if every view up to twelfth_text is found but thirteenth_text is absent, id
        // holds R.id.thirteenth_text and the message names it; the views found earlier are
        // discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
