/*
 * Binds the views of the activity_upload_car_detail layout, whose root must be a LinearLayout, to
 * typed final fields so callers can reach them without searching by id. Either inflate method
 * inflates the layout and hands the root to bind. bind searches the tree for every required id in
 * a fixed order, either throws on the first one that is absent or passes all of them to the
 * constructor, and also binds the included top layout through AppTopLayoutBinding. The constructor
 * then copies a selection of those views into the public fields by argument position. The object
 * holds no other state and changes nothing after construction.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * Holds typed references into one inflated view tree. Every field is final and set once in the
 * constructor. An instance normally comes from bind or inflate, which guarantee each reference was
 * found in the tree. Public construction works too, but then the caller has to supply matching
 * views.
 */
public final class ActivityUploadCarDetailBinding implements ViewBinding {
    /**
     * The tree's root, as handed to bind and cast there to LinearLayout. getRoot returns it.
     */
    @NonNull public final LinearLayout rootLayout;
    /**
     * editText1 through editText8 follow bind's lookup order one to one: edit_car_detail,
     * edit_car_money_other, edit_car_money_zen, edit_car_num, edit_car_price, edit_car_vin,
     * edit_run and edit_set_car_money. For example, editText6 is the view found under
     * R.id.edit_car_vin.
     */
    @NonNull public final EditText editText1;
    @NonNull public final EditText editText2;
    @NonNull public final EditText editText3;
    @NonNull public final EditText editText4;
    @NonNull public final EditText editText5;
    @NonNull public final EditText editText6;
    @NonNull public final EditText editText7;
    @NonNull public final EditText editText8;
    /**
     * The constructor fills imageView1 through imageView7 from the image arguments at positions 4,
     * 15, 16, 19, 20, 21 and 24, not from positions 1 to 7. So imageView1 is R.id.image4,
     * imageView2 is R.id.image_view_third, imageView3 is R.id.image_view_fourth, and imageView4 to
     * imageView7 are R.id.image19, image20, image21 and image24. Check this mapping before relying
     * on the field number.
     */
    @NonNull public final ImageView imageView1;
    @NonNull public final ImageView imageView2;
    @NonNull public final ImageView imageView3;
    @NonNull public final ImageView imageView4;
    @NonNull public final ImageView imageView5;
    @NonNull public final ImageView imageView6;
    @NonNull public final ImageView imageView7;
    /**
     * relativeLayout1 through relativeLayout20 come from the layout arguments at positions 1, 2,
     * 6, 8 to 14, 16 to 18 and 21 to 26, and 28, in that order. For example, relativeLayout3 is
     * R.id.layout6, relativeLayout15 is R.id.content_layout (argument 22) and relativeLayout20 is
     * R.id.bottom_layout (argument 28).
     */
    @NonNull public final RelativeLayout relativeLayout1;
    @NonNull public final RelativeLayout relativeLayout2;
    @NonNull public final RelativeLayout relativeLayout3;
    @NonNull public final RelativeLayout relativeLayout4;
    @NonNull public final RelativeLayout relativeLayout5;
    @NonNull public final RelativeLayout relativeLayout6;
    @NonNull public final RelativeLayout relativeLayout7;
    @NonNull public final RelativeLayout relativeLayout8;
    @NonNull public final RelativeLayout relativeLayout9;
    @NonNull public final RelativeLayout relativeLayout10;
    @NonNull public final RelativeLayout relativeLayout11;
    @NonNull public final RelativeLayout relativeLayout12;
    @NonNull public final RelativeLayout relativeLayout13;
    @NonNull public final RelativeLayout relativeLayout14;
    @NonNull public final RelativeLayout relativeLayout15;
    @NonNull public final RelativeLayout relativeLayout16;
    @NonNull public final RelativeLayout relativeLayout17;
    @NonNull public final RelativeLayout relativeLayout18;
    @NonNull public final RelativeLayout relativeLayout19;
    @NonNull public final RelativeLayout relativeLayout20;
    /**
     * textView1 through textView21 come from the text arguments at positions 7, 10, 12, 17, 20,
     * 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 44, 46 and 54 to 57. For example, textView1 is
     * R.id.tv_car_color, textView2 is tv_car_detail_size, textView12 is tv_new_car_money,
     * textView17 is R.id.text4_2 and textView21 is R.id.text57. In each case it is the view, not a
     * _title id.
     */
    @NonNull public final TextView textView1;
    @NonNull public final TextView textView2;
    @NonNull public final TextView textView3;
    @NonNull public final TextView textView4;
    @NonNull public final TextView textView5;
    @NonNull public final TextView textView6;
    @NonNull public final TextView textView7;
    @NonNull public final TextView textView8;
    @NonNull public final TextView textView9;
    @NonNull public final TextView textView10;
    @NonNull public final TextView textView11;
    @NonNull public final TextView textView12;
    @NonNull public final TextView textView13;
    @NonNull public final TextView textView14;
    @NonNull public final TextView textView15;
    @NonNull public final TextView textView16;
    @NonNull public final TextView textView17;
    @NonNull public final TextView textView18;
    @NonNull public final TextView textView19;
    @NonNull public final TextView textView20;
    @NonNull public final TextView textView21;
    /**
     * A nested binding for the included top section, not a raw view. Reach its children through
     * this object's own fields.
     */
    @NonNull public final AppTopLayoutBinding appTopLayout;


    /**
     * Takes every view that bind looked up, in bind's exact lookup order: 8 EditTexts, 26
     * ImageViews, one View, 28 RelativeLayouts, the StatusBarHeightView, 62 TextViews, then the
     * nested binding. Many neighbouring parameters share a type, so if bind's argument list and
     * this parameter list fall out of step, the code still compiles but stores the wrong view in a
     * field. Change both together.
     */
    public ActivityUploadCarDetailBinding(@NonNull LinearLayout rootView,
                                          @NonNull EditText editText1,
                                          @NonNull EditText editText2,
                                          @NonNull EditText editText3,
                                          @NonNull EditText editText4,
                                          @NonNull EditText editText5,
                                          @NonNull EditText editText6,
                                          @NonNull EditText editText7,
                                          @NonNull EditText editText8,
                                          @NonNull ImageView image1, @NonNull ImageView image2,
                                          @NonNull ImageView image3, @NonNull ImageView image4,
                                          @NonNull ImageView image5, @NonNull ImageView image6,
                                          @NonNull ImageView image7, @NonNull ImageView image8,
                                          @NonNull ImageView image9, @NonNull ImageView image10,
                                          @NonNull ImageView image11, @NonNull ImageView image12,
                                          @NonNull ImageView image13, @NonNull ImageView image14,
                                          @NonNull ImageView image15, @NonNull ImageView image16,
                                          @NonNull ImageView image17, @NonNull ImageView image18,
                                          @NonNull ImageView image19, @NonNull ImageView image20,
                                          @NonNull ImageView image21, @NonNull ImageView image22,
                                          @NonNull ImageView image23, @NonNull ImageView image24,
                                          @NonNull ImageView image25, @NonNull ImageView image26,
                                          @NonNull View view,
                                          @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
                                          @NonNull RelativeLayout layout3, @NonNull RelativeLayout layout4,
                                          @NonNull RelativeLayout layout5, @NonNull RelativeLayout layout6,
                                          @NonNull RelativeLayout layout7, @NonNull RelativeLayout layout8,
                                          @NonNull RelativeLayout layout9, @NonNull RelativeLayout layout10,
                                          @NonNull RelativeLayout layout11, @NonNull RelativeLayout layout12,
                                          @NonNull RelativeLayout layout13, @NonNull RelativeLayout layout14,
                                          @NonNull RelativeLayout layout15, @NonNull RelativeLayout layout16,
                                          @NonNull RelativeLayout layout17, @NonNull RelativeLayout layout18,
                                          @NonNull RelativeLayout layout19, @NonNull RelativeLayout layout20,
                                          @NonNull RelativeLayout layout21, @NonNull RelativeLayout layout22,
                                          @NonNull RelativeLayout layout23, @NonNull RelativeLayout layout24,
                                          @NonNull RelativeLayout layout25, @NonNull RelativeLayout layout26,
                                          @NonNull RelativeLayout layout27, @NonNull RelativeLayout layout28,
                                          @NonNull StatusBarHeightView statusBarHeightView,
                                          @NonNull TextView text1, @NonNull TextView text2,
                                          @NonNull TextView text3, @NonNull TextView text4,
                                          @NonNull TextView text5, @NonNull TextView text6,
                                          @NonNull TextView text7, @NonNull TextView text8,
                                          @NonNull TextView text9, @NonNull TextView text10,
                                          @NonNull TextView text11, @NonNull TextView text12,
                                          @NonNull TextView text13, @NonNull TextView text14,
                                          @NonNull TextView text15, @NonNull TextView text16,
                                          @NonNull TextView text17, @NonNull TextView text18,
                                          @NonNull TextView text19, @NonNull TextView text20,
                                          @NonNull TextView text21, @NonNull TextView text22,
                                          @NonNull TextView text23, @NonNull TextView text24,
                                          @NonNull TextView text25, @NonNull TextView text26,
                                          @NonNull TextView text27, @NonNull TextView text28,
                                          @NonNull TextView text29, @NonNull TextView text30,
                                          @NonNull TextView text31, @NonNull TextView text32,
                                          @NonNull TextView text33, @NonNull TextView text34,
                                          @NonNull TextView text35, @NonNull TextView text36,
                                          @NonNull TextView text37, @NonNull TextView text38,
                                          @NonNull TextView text39, @NonNull TextView text40,
                                          @NonNull TextView text41, @NonNull TextView text42,
                                          @NonNull TextView text43, @NonNull TextView text44,
                                          @NonNull TextView text45, @NonNull TextView text46,
                                          @NonNull TextView text47, @NonNull TextView text48,
                                          @NonNull TextView text49, @NonNull TextView text50,
                                          @NonNull TextView text51, @NonNull TextView text52,
                                          @NonNull TextView text53, @NonNull TextView text54,
                                          @NonNull TextView text55, @NonNull TextView text56,
                                          @NonNull TextView text57, @NonNull TextView text58,
                                          @NonNull TextView text59, @NonNull TextView text60,
                                          @NonNull TextView text61, @NonNull TextView text62,
                                          @NonNull AppTopLayoutBinding appTopLayout
    ) {
        // The root is stored as given. bind has already cast it to LinearLayout, and getRoot
        // returns this reference unchanged.
        this.rootLayout = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.editText7 = editText7;
        this.editText8 = editText8;
        // The field number and the argument number differ from here on. For example, imageView1
        // takes argument image4, which bind filled from R.id.image4.
        this.imageView1 = image4;
        this.imageView2 = image15;
        this.imageView3 = image16;
        this.imageView4 = image19;
        this.imageView5 = image20;
        this.imageView6 = image21;
        this.imageView7 = image24;
        // relativeLayout3 takes argument layout6, so arguments layout3 to layout5 (layout_n1 to
        // layout_n3) and layout7 do not feed a field.
        this.relativeLayout1 = layout1;
        this.relativeLayout2 = layout2;
        this.relativeLayout3 = layout6;
        this.relativeLayout4 = layout8;
        this.relativeLayout5 = layout9;
        this.relativeLayout6 = layout10;
        this.relativeLayout7 = layout11;
        this.relativeLayout8 = layout12;
        this.relativeLayout9 = layout13;
        this.relativeLayout10 = layout14;
        this.relativeLayout11 = layout16;
        this.relativeLayout12 = layout17;
        this.relativeLayout13 = layout18;
        this.relativeLayout14 = layout21;
        this.relativeLayout15 = layout22;
        this.relativeLayout16 = layout23;
        this.relativeLayout17 = layout24;
        this.relativeLayout18 = layout25;
        this.relativeLayout19 = layout26;
        this.relativeLayout20 = layout28;
        // textView1 starts at argument text7, because arguments text1 to text6 (text1_4, text2_3,
        // tv_n2 to tv_n5) are skipped in this mapping.
        this.textView1 = text7;
        this.textView2 = text10;
        this.textView3 = text12;
        this.textView4 = text17;
        this.textView5 = text20;
        this.textView6 = text22;
        this.textView7 = text24;
        this.textView8 = text26;
        this.textView9 = text28;
        this.textView10 = text30;
        this.textView11 = text32;
        this.textView12 = text34;
        this.textView13 = text36;
        this.textView14 = text38;
        this.textView15 = text40;
        this.textView16 = text44;
        this.textView17 = text46;
        this.textView18 = text54;
        this.textView19 = text55;
        this.textView20 = text56;
        this.textView21 = text57;
        // The nested binding is stored as received. It was already bound to the included view
        // inside bind.
        this.appTopLayout = appTopLayout;
    }


    /**
     * Fulfils ViewBinding.getRoot with the covariant LinearLayout type, so callers get the root
     * without casting, for instance to pass it to setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;                  // LinearLayout is used as the root element, use getRoot() to return
    }


    // Looks up every required view in order; the first missing one is reported by its resource name.
    @NonNull
    public static ActivityUploadCarDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it survives a break. It always holds the id of the
        // lookup that just ran, so after a break it names the view that was not found.
        int id;
        // The labeled block ends in a return, so the code after it runs only when some lookup
        // breaks out. A full success never reaches the exception.
        missingId:
        {
            // Each step sets id first, then searches the whole tree under rootView. That order
            // keeps id correct for the error message. Moving a lookup changes which id is reported
            // when several are missing, and it also changes the argument order the constructor
            // expects.
            id = R.id.edit_car_detail;
            EditText editText1 = rootView.findViewById(id);
            // A null result means no view in the tree carries this id, and the break abandons
            // every later lookup at once.
            if (null == editText1) break missingId;
            id = R.id.edit_car_money_other;
            EditText editText2 = rootView.findViewById(id);
            if (null == editText2) break missingId;
            id = R.id.edit_car_money_zen;
            EditText editText3 = rootView.findViewById(id);
            if (null == editText3) break missingId;
            id = R.id.edit_car_num;
            EditText editText4 = rootView.findViewById(id);
            if (null == editText4) break missingId;
            id = R.id.edit_car_price;
            EditText editText5 = rootView.findViewById(id);
            if (null == editText5) break missingId;
            id = R.id.edit_car_vin;
            EditText editText6 = rootView.findViewById(id);
            if (null == editText6) break missingId;
            id = R.id.edit_run;
            EditText editText7 = rootView.findViewById(id);
            if (null == editText7) break missingId;
            id = R.id.edit_set_car_money;
            EditText editText8 = rootView.findViewById(id);
            if (null == editText8) break missingId;

            // The local names follow the position in the constructor, not the id. image1 to
            // image14 match R.id.image1 to image14, but image15 holds R.id.image_view_third,
            // image18 holds R.id.first_image_3 and image22 holds R.id.second_image_3.
            id = R.id.image1;
            ImageView image1 = rootView.findViewById(id);
            if (null == image1) break missingId;
            id = R.id.image2;
            ImageView image2 = rootView.findViewById(id);
            if (null == image2) break missingId;
            id = R.id.image3;
            ImageView image3 = rootView.findViewById(id);
            if (null == image3) break missingId;
            id = R.id.image4;
            ImageView image4 = rootView.findViewById(id);
            if (null == image4) break missingId;
            id = R.id.image5;
            ImageView image5 = rootView.findViewById(id);
            if (null == image5) break missingId;
            id = R.id.image6;
            ImageView image6 = rootView.findViewById(id);
            if (null == image6) break missingId;
            id = R.id.image7;
            ImageView image7 = rootView.findViewById(id);
            if (null == image7) break missingId;
            id = R.id.image8;
            ImageView image8 = rootView.findViewById(id);
            if (null == image8) break missingId;
            id = R.id.image9;
            ImageView image9 = rootView.findViewById(id);
            if (null == image9) break missingId;
            id = R.id.image10;
            ImageView image10 = rootView.findViewById(id);
            if (null == image10) break missingId;
            id = R.id.image11;
            ImageView image11 = rootView.findViewById(id);
            if (null == image11) break missingId;
            id = R.id.image12;
            ImageView image12 = rootView.findViewById(id);
            if (null == image12) break missingId;
            id = R.id.image13;
            ImageView image13 = rootView.findViewById(id);
            if (null == image13) break missingId;
            id = R.id.image14;
            ImageView image14 = rootView.findViewById(id);
            if (null == image14) break missingId;
            // Positions 15 and 16 take differently named ids. These two are what the constructor
            // stores as imageView2 and imageView3.
            id = R.id.image_view_third;
            ImageView image15 = rootView.findViewById(id);
            if (null == image15) break missingId;
            id = R.id.image_view_fourth;
            ImageView image16 = rootView.findViewById(id);
            if (null == image16) break missingId;
            id = R.id.image17;
            ImageView image17 = rootView.findViewById(id);
            if (null == image17) break missingId;
            id = R.id.first_image_3;
            ImageView image18 = rootView.findViewById(id);
            if (null == image18) break missingId;
            id = R.id.image19;
            ImageView image19 = rootView.findViewById(id);
            if (null == image19) break missingId;
            id = R.id.image20;
            ImageView image20 = rootView.findViewById(id);
            if (null == image20) break missingId;
            id = R.id.image21;
            ImageView image21 = rootView.findViewById(id);
            if (null == image21) break missingId;
            id = R.id.second_image_3;
            ImageView image22 = rootView.findViewById(id);
            if (null == image22) break missingId;
            id = R.id.image23;
            ImageView image23 = rootView.findViewById(id);
            if (null == image23) break missingId;
            id = R.id.image24;
            ImageView image24 = rootView.findViewById(id);
            if (null == image24) break missingId;
            id = R.id.third_image_3;
            ImageView image25 = rootView.findViewById(id);
            if (null == image25) break missingId;
            id = R.id.fourth_image_3;
            ImageView image26 = rootView.findViewById(id);
            if (null == image26) break missingId;

            // Looked up as a plain View, so any view type carrying R.id.view satisfies the check.
            // Only a null result fails it.
            id = R.id.view;
            View view = rootView.findViewById(id);
            if (null == view) break missingId;

            // Positions 3 to 5 and 20 use layout_n ids, 22 uses content_layout and 28 uses
            // bottom_layout. Every other position uses the matching layoutN or layoutN_M id, as
            // the lines below show.
            id = R.id.layout1_3;
            RelativeLayout layout1 = rootView.findViewById(id);
            if (null == layout1) break missingId;
            id = R.id.layout2_2;
            RelativeLayout layout2 = rootView.findViewById(id);
            if (null == layout2) break missingId;
            // Arguments layout3 to layout5 are found here. The constructor assigns none of them to
            // a field, but they must still be present or bind throws.
            id = R.id.layout_n1;
            RelativeLayout layout3 = rootView.findViewById(id);
            if (null == layout3) break missingId;
            id = R.id.layout_n2;
            RelativeLayout layout4 = rootView.findViewById(id);
            if (null == layout4) break missingId;
            id = R.id.layout_n3;
            RelativeLayout layout5 = rootView.findViewById(id);
            if (null == layout5) break missingId;
            id = R.id.layout6;
            RelativeLayout layout6 = rootView.findViewById(id);
            if (null == layout6) break missingId;
            id = R.id.layout7;
            RelativeLayout layout7 = rootView.findViewById(id);
            if (null == layout7) break missingId;
            id = R.id.layout8;
            RelativeLayout layout8 = rootView.findViewById(id);
            if (null == layout8) break missingId;
            id = R.id.layout9;
            RelativeLayout layout9 = rootView.findViewById(id);
            if (null == layout9) break missingId;
            id = R.id.layout10;
            RelativeLayout layout10 = rootView.findViewById(id);
            if (null == layout10) break missingId;
            id = R.id.layout11;
            RelativeLayout layout11 = rootView.findViewById(id);
            if (null == layout11) break missingId;
            id = R.id.layout12;
            RelativeLayout layout12 = rootView.findViewById(id);
            if (null == layout12) break missingId;
            id = R.id.layout13;
            RelativeLayout layout13 = rootView.findViewById(id);
            if (null == layout13) break missingId;
            id = R.id.layout14;
            RelativeLayout layout14 = rootView.findViewById(id);
            if (null == layout14) break missingId;
            id = R.id.layout15;
            RelativeLayout layout15 = rootView.findViewById(id);
            if (null == layout15) break missingId;
            id = R.id.layout16;
            RelativeLayout layout16 = rootView.findViewById(id);
            if (null == layout16) break missingId;
            id = R.id.layout17;
            RelativeLayout layout17 = rootView.findViewById(id);
            if (null == layout17) break missingId;
            id = R.id.layout18;
            RelativeLayout layout18 = rootView.findViewById(id);
            if (null == layout18) break missingId;
            id = R.id.layout19;
            RelativeLayout layout19 = rootView.findViewById(id);
            if (null == layout19) break missingId;
            id = R.id.layout_n4;
            RelativeLayout layout20 = rootView.findViewById(id);
            if (null == layout20) break missingId;
            id = R.id.layout21;
            RelativeLayout layout21 = rootView.findViewById(id);
            if (null == layout21) break missingId;
            // Argument layout22 comes from R.id.content_layout. The constructor stores it as
            // relativeLayout15.
            id = R.id.content_layout;
            RelativeLayout layout22 = rootView.findViewById(id);
            if (null == layout22) break missingId;
            id = R.id.layout23;
            RelativeLayout layout23 = rootView.findViewById(id);
            if (null == layout23) break missingId;
            id = R.id.layout24;
            RelativeLayout layout24 = rootView.findViewById(id);
            if (null == layout24) break missingId;
            id = R.id.layout25;
            RelativeLayout layout25 = rootView.findViewById(id);
            if (null == layout25) break missingId;
            id = R.id.layout26;
            RelativeLayout layout26 = rootView.findViewById(id);
            if (null == layout26) break missingId;
            id = R.id.layout27;
            RelativeLayout layout27 = rootView.findViewById(id);
            if (null == layout27) break missingId;
            // Argument layout28 comes from R.id.bottom_layout. It becomes relativeLayout20, the
            // last RelativeLayout field.
            id = R.id.bottom_layout;
            RelativeLayout layout28 = rootView.findViewById(id);
            if (null == layout28) break missingId;

            // findViewById is generic, so the cast to StatusBarHeightView happens at this
            // assignment. If the id belongs to a different view type, a ClassCastException is
            // thrown here instead of the missing-view path. The same holds for every typed lookup
            // in this method.
            id = R.id.status_bar_view;
            StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
            if (null == statusBarHeightView) break missingId;

            // The 62 TextView lookups run in the constructor's parameter order. Value views and
            // their _title labels alternate for most car fields, for example tv_car_color at
            // position 7 and tv_car_color_title at position 8.
            id = R.id.text1_4;
            TextView text1 = rootView.findViewById(id);
            if (null == text1) break missingId;
            id = R.id.text2_3;
            TextView text2 = rootView.findViewById(id);
            if (null == text2) break missingId;
            id = R.id.tv_n2;
            TextView text3 = rootView.findViewById(id);
            if (null == text3) break missingId;
            id = R.id.tv_n3;
            TextView text4 = rootView.findViewById(id);
            if (null == text4) break missingId;
            id = R.id.tv_n4;
            TextView text5 = rootView.findViewById(id);
            if (null == text5) break missingId;
            id = R.id.tv_n5;
            TextView text6 = rootView.findViewById(id);
            if (null == text6) break missingId;
            // Position 7 is the first one the constructor keeps, as textView1.
            id = R.id.tv_car_color;
            TextView text7 = rootView.findViewById(id);
            if (null == text7) break missingId;
            id = R.id.tv_car_color_title;
            TextView text8 = rootView.findViewById(id);
            if (null == text8) break missingId;
            id = R.id.tv_car_detail_all;
            TextView text9 = rootView.findViewById(id);
            if (null == text9) break missingId;
            id = R.id.tv_car_detail_size;
            TextView text10 = rootView.findViewById(id);
            if (null == text10) break missingId;
            id = R.id.tv_car_detail_title;
            TextView text11 = rootView.findViewById(id);
            if (null == text11) break missingId;
            id = R.id.tv_car_mode;
            TextView text12 = rootView.findViewById(id);
            if (null == text12) break missingId;
            id = R.id.tv_car_model_title;
            TextView text13 = rootView.findViewById(id);
            if (null == text13) break missingId;
            id = R.id.tv_car_money;
            TextView text14 = rootView.findViewById(id);
            if (null == text14) break missingId;
            id = R.id.tv_car_money_other;
            TextView text15 = rootView.findViewById(id);
            if (null == text15) break missingId;
            id = R.id.tv_car_money_zen;
            TextView text16 = rootView.findViewById(id);
            if (null == text16) break missingId;
            id = R.id.tv_car_now_address;
            TextView text17 = rootView.findViewById(id);
            if (null == text17) break missingId;
            id = R.id.tv_car_now_address_title;
            TextView text18 = rootView.findViewById(id);
            if (null == text18) break missingId;
            id = R.id.tv_car_num_title;
            TextView text19 = rootView.findViewById(id);
            if (null == text19) break missingId;
            id = R.id.tv_car_safe_time;
            TextView text20 = rootView.findViewById(id);
            if (null == text20) break missingId;
            id = R.id.tv_car_safe_time_title;
            TextView text21 = rootView.findViewById(id);
            if (null == text21) break missingId;
            id = R.id.tv_car_stock_status;
            TextView text22 = rootView.findViewById(id);
            if (null == text22) break missingId;
            id = R.id.tv_car_stock_status_title;
            TextView text23 = rootView.findViewById(id);
            if (null == text23) break missingId;
            id = R.id.tv_car_to_address;
            TextView text24 = rootView.findViewById(id);
            if (null == text24) break missingId;
            id = R.id.tv_car_to_address_title;
            TextView text25 = rootView.findViewById(id);
            if (null == text25) break missingId;
            id = R.id.tv_car_up;
            TextView text26 = rootView.findViewById(id);
            if (null == text26) break missingId;
            id = R.id.tv_car_up_title;
            TextView text27 = rootView.findViewById(id);
            if (null == text27) break missingId;
            id = R.id.tv_car_year_time;
            TextView text28 = rootView.findViewById(id);
            if (null == text28) break missingId;
            id = R.id.tv_car_year_time_title;
            TextView text29 = rootView.findViewById(id);
            if (null == text29) break missingId;
            id = R.id.tv_driving_licence;
            TextView text30 = rootView.findViewById(id);
            if (null == text30) break missingId;
            id = R.id.tv_driving_licence_title;
            TextView text31 = rootView.findViewById(id);
            if (null == text31) break missingId;
            id = R.id.tv_emission_standard;
            TextView text32 = rootView.findViewById(id);
            if (null == text32) break missingId;
            id = R.id.tv_emission_standard_title;
            TextView text33 = rootView.findViewById(id);
            if (null == text33) break missingId;
            id = R.id.tv_new_car_money;
            TextView text34 = rootView.findViewById(id);
            if (null == text34) break missingId;
            id = R.id.tv_new_car_money_title;
            TextView text35 = rootView.findViewById(id);
            if (null == text35) break missingId;
            id = R.id.tv_number_transfers;
            TextView text36 = rootView.findViewById(id);
            if (null == text36) break missingId;
            id = R.id.tv_number_transfers_title;
            TextView text37 = rootView.findViewById(id);
            if (null == text37) break missingId;
            id = R.id.tv_on_car_time;
            TextView text38 = rootView.findViewById(id);
            if (null == text38) break missingId;
            id = R.id.tv_on_car_time_title;
            TextView text39 = rootView.findViewById(id);
            if (null == text39) break missingId;
            id = R.id.tv_registration_certificate;
            TextView text40 = rootView.findViewById(id);
            if (null == text40) break missingId;
            id = R.id.tv_registration_certificate_title;
            TextView text41 = rootView.findViewById(id);
            if (null == text41) break missingId;
            id = R.id.tv_run_title;
            TextView text42 = rootView.findViewById(id);
            if (null == text42) break missingId;
            // From here on several ids reuse the text name pattern, while others such as text4_2,
            // first_text_3 and title_text_2 do not. Each local still follows its position: text46
            // holds R.id.text4_2.
            id = R.id.text43;
            TextView text43 = rootView.findViewById(id);
            if (null == text43) break missingId;
            id = R.id.text44;
            TextView text44 = rootView.findViewById(id);
            if (null == text44) break missingId;
            id = R.id.text45;
            TextView text45 = rootView.findViewById(id);
            if (null == text45) break missingId;
            id = R.id.text4_2;
            TextView text46 = rootView.findViewById(id);
            if (null == text46) break missingId;
            id = R.id.first_text_3;
            TextView text47 = rootView.findViewById(id);
            if (null == text47) break missingId;
            id = R.id.second_text_3;
            TextView text48 = rootView.findViewById(id);
            if (null == text48) break missingId;
            id = R.id.title_text_2;
            TextView text49 = rootView.findViewById(id);
            if (null == text49) break missingId;
            id = R.id.text50;
            TextView text50 = rootView.findViewById(id);
            if (null == text50) break missingId;
            id = R.id.text51;
            TextView text51 = rootView.findViewById(id);
            if (null == text51) break missingId;
            id = R.id.text52;
            TextView text52 = rootView.findViewById(id);
            if (null == text52) break missingId;
            id = R.id.third_text_3;
            TextView text53 = rootView.findViewById(id);
            if (null == text53) break missingId;
            // Positions 54 to 57 map straight onto textView18 to textView21 in the constructor.
            id = R.id.text54;
            TextView text54 = rootView.findViewById(id);
            if (null == text54) break missingId;
            id = R.id.text55;
            TextView text55 = rootView.findViewById(id);
            if (null == text55) break missingId;
            id = R.id.text56;
            TextView text56 = rootView.findViewById(id);
            if (null == text56) break missingId;
            id = R.id.text57;
            TextView text57 = rootView.findViewById(id);
            if (null == text57) break missingId;
            id = R.id.text58;
            TextView text58 = rootView.findViewById(id);
            if (null == text58) break missingId;
            id = R.id.text59;
            TextView text59 = rootView.findViewById(id);
            if (null == text59) break missingId;
            // The last three text lookups use the fourth_text_2, fifth_text_2 and subtitle_text_2
            // ids for positions 60 to 62.
            id = R.id.fourth_text_2;
            TextView text60 = rootView.findViewById(id);
            if (null == text60) break missingId;
            id = R.id.fifth_text_2;
            TextView text61 = rootView.findViewById(id);
            if (null == text61) break missingId;
            id = R.id.subtitle_text_2;
            TextView text62 = rootView.findViewById(id);
            if (null == text62) break missingId;

            // The included layout is found by the id given to its include, and its own children
            // are resolved by its binding, not here.
            id = R.id.app_top_layout_view;
            View appTopLayoutView = rootView.findViewById(id);   // included layout, bound through its own binding
            if (null == appTopLayoutView) break missingId;
            // This runs only after every earlier lookup succeeded, so a missing included view is
            // still reported through the shared id and exception path above.
            AppTopLayoutBinding appTopLayout = AppTopLayoutBinding.bind(appTopLayoutView);
            // The cast of rootView to LinearLayout comes after all lookups. A root of another type
            // passes every search and then throws ClassCastException here instead of the
            // missing-view exception. The argument order must match the constructor exactly.
            return new ActivityUploadCarDetailBinding((LinearLayout) rootView,
                    editText1, editText2, editText3, editText4, editText5, editText6, editText7, editText8,
                    image1, image2, image3, image4, image5, image6, image7, image8, image9, image10,
                    image11, image12, image13, image14, image15, image16, image17, image18, image19, image20,
                    image21, image22, image23, image24, image25, image26,
                    view,
                    layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9, layout10,
                    layout11, layout12, layout13, layout14, layout15, layout16, layout17, layout18, layout19, layout20,
                    layout21, layout22, layout23, layout24, layout25, layout26, layout27, layout28,
                    statusBarHeightView,
                    text1, text2, text3, text4, text5, text6, text7, text8, text9, text10,
                    text11, text12, text13, text14, text15, text16, text17, text18, text19, text20,
                    text21, text22, text23, text24, text25, text26, text27, text28, text29, text30,
                    text31, text32, text33, text34, text35, text36, text37, text38, text39, text40,
                    text41, text42, text43, text44, text45, text46, text47, text48, text49, text50,
                    text51, text52, text53, text54, text55, text56, text57, text58, text59, text60,
                    text61, text62,
                    appTopLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing id in readable form instead of as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view surfaces as a NullPointerException carrying that name. Callers that
        // want to handle an incomplete layout must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates with no parent and no attachment. Because LayoutInflater gets no parent, it ignores
     * the layout_ attributes on the layout's root element, which matters only if the caller later
     * adds the root to a container itself.
     */
    @NonNull
    public static ActivityUploadCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater so that parent, when given, only supplies layout
     * parameters for the root. Adding the root is left to this method. If attachToParent is true,
     * parent must not be null, otherwise addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityUploadCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_upload_car_detail, parent, false);
        // The view is attached before bind runs. If bind then throws for a missing id, the root
        // stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so an inflated layout that lacks a required id fails the
        // same way as calling bind directly.
        return bind(root);
    }
}
