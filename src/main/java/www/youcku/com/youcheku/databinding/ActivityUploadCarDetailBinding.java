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
 * View binding for the activity_upload_car_detail layout. bind only constructs an instance after
 * every lookup has succeeded, so each field holds a view found under the root.
 */
public final class ActivityUploadCarDetailBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final EditText editText1;
    @NonNull public final EditText editText2;
    @NonNull public final EditText editText3;
    @NonNull public final EditText editText4;
    @NonNull public final EditText editText5;
    @NonNull public final EditText editText6;
    @NonNull public final EditText editText7;
    @NonNull public final EditText editText8;
    @NonNull public final ImageView imageView1;
    @NonNull public final ImageView imageView2;
    @NonNull public final ImageView imageView3;
    @NonNull public final ImageView imageView4;
    @NonNull public final ImageView imageView5;
    @NonNull public final ImageView imageView6;
    @NonNull public final ImageView imageView7;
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
     * This is a nested binding for an included layout, not a View. Its own views are reached
     * through it, for example appTopLayout.getRoot().
     */
    @NonNull public final AppTopLayoutBinding appTopLayout;


    /**
     * The constructor does no checks of its own. Arguments must be passed in exactly the order
     * bind looks them up: the edit texts, then the 26 images, the plain view, the 28 relative
     * layouts, the status bar view, the 62 text views and finally the nested binding. Because so
     * many neighbouring parameters share a type, a swap compiles silently and only shows up as the
     * wrong view on screen.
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
        // This same LinearLayout is what getRoot returns. It is the view a caller attaches or
        // passes to setContentView.
        this.rootLayout = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.editText7 = editText7;
        this.editText8 = editText8;
        // Field numbers do not follow argument numbers. Each field is matched to a specific
        // argument, so imageView1 holds image4 (the fourth ImageView bind finds) and imageView2
        // holds image15. Renumbering or reordering lookups in bind changes which view every later
        // field receives.
        this.imageView1 = image4;
        this.imageView2 = image15;
        this.imageView3 = image16;
        this.imageView4 = image19;
        this.imageView5 = image20;
        this.imageView6 = image21;
        this.imageView7 = image24;
        // Same rule for the layouts: relativeLayout3 holds layout6 and relativeLayout20 holds
        // layout28.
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
        // Same rule for the text views: textView1 holds text7, and textView18 through textView21
        // hold the consecutive arguments text54 through text57.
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
        // The nested binding is built in bind before this constructor runs, so it is never null
        // here.
        this.appTopLayout = appTopLayout;
    }


    /**
     * This is the ViewBinding contract method. Returning the stored field keeps the root identical
     * to the view that bind was given.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;                  // LinearLayout is used as the root element, use getRoot() to return
    }


    // Looks up every required view in order; the first missing one is reported by its resource name.
    @NonNull
    public static ActivityUploadCarDetailBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the failure path after the block can still
        // read the last id that was tried.
        int id;
        // Every failed lookup leaves this block with break. Only a complete run reaches the
        // return, so the code after the block runs only for a missing view.
        missingId:
        {
            // Each id is assigned before its lookup, not after. A break therefore always leaves id
            // holding the id of the view that came back null, which is the one named in the
            // exception.
            id = 2131231147;
            // findViewById is generic, so the cast to EditText happens at this assignment. A view
            // with this id but of another type throws ClassCastException here rather than the
            // missing-view exception.
            EditText editText1 = rootView.findViewById(id);
            // The checks stop at the first null. Views after it are not searched, and only that
            // first missing id is reported even if several are absent.
            if (null == editText1) break missingId;
            id = 2131231148;
            EditText editText2 = rootView.findViewById(id);
            if (null == editText2) break missingId;
            id = 2131231149;
            EditText editText3 = rootView.findViewById(id);
            if (null == editText3) break missingId;
            id = 2131231151;
            EditText editText4 = rootView.findViewById(id);
            if (null == editText4) break missingId;
            id = 2131231153;
            EditText editText5 = rootView.findViewById(id);
            if (null == editText5) break missingId;
            id = 2131231155;
            EditText editText6 = rootView.findViewById(id);
            if (null == editText6) break missingId;
            id = 2131231161;
            EditText editText7 = rootView.findViewById(id);
            if (null == editText7) break missingId;
            id = 2131231162;
            EditText editText8 = rootView.findViewById(id);
            if (null == editText8) break missingId;

            // The ImageView lookups run in rising id order. Keeping the constructor call in the
            // same order is what keeps the argument-to-field mapping correct.
            id = 2131231378;
            ImageView image1 = rootView.findViewById(id);
            if (null == image1) break missingId;
            id = 2131231383;
            ImageView image2 = rootView.findViewById(id);
            if (null == image2) break missingId;
            id = 2131231384;
            ImageView image3 = rootView.findViewById(id);
            if (null == image3) break missingId;
            id = 2131231386;
            ImageView image4 = rootView.findViewById(id);
            if (null == image4) break missingId;
            id = 2131231397;
            ImageView image5 = rootView.findViewById(id);
            if (null == image5) break missingId;
            id = 2131231400;
            ImageView image6 = rootView.findViewById(id);
            if (null == image6) break missingId;
            id = 2131231401;
            ImageView image7 = rootView.findViewById(id);
            if (null == image7) break missingId;
            id = 2131231404;
            ImageView image8 = rootView.findViewById(id);
            if (null == image8) break missingId;
            id = 2131231405;
            ImageView image9 = rootView.findViewById(id);
            if (null == image9) break missingId;
            id = 2131231433;
            ImageView image10 = rootView.findViewById(id);
            if (null == image10) break missingId;
            id = 2131231435;
            ImageView image11 = rootView.findViewById(id);
            if (null == image11) break missingId;
            id = 2131231476;
            ImageView image12 = rootView.findViewById(id);
            if (null == image12) break missingId;
            id = 2131231477;
            ImageView image13 = rootView.findViewById(id);
            if (null == image13) break missingId;
            id = 2131231505;
            ImageView image14 = rootView.findViewById(id);
            if (null == image14) break missingId;
            id = 2131231516;
            ImageView image15 = rootView.findViewById(id);
            if (null == image15) break missingId;
            id = 2131231517;
            ImageView image16 = rootView.findViewById(id);
            if (null == image16) break missingId;
            id = 2131231529;
            ImageView image17 = rootView.findViewById(id);
            if (null == image17) break missingId;
            id = 2131231536;
            ImageView image18 = rootView.findViewById(id);
            if (null == image18) break missingId;
            id = 2131231540;
            ImageView image19 = rootView.findViewById(id);
            if (null == image19) break missingId;
            id = 2131231541;
            ImageView image20 = rootView.findViewById(id);
            if (null == image20) break missingId;
            id = 2131231542;
            ImageView image21 = rootView.findViewById(id);
            if (null == image21) break missingId;
            id = 2131231543;
            ImageView image22 = rootView.findViewById(id);
            if (null == image22) break missingId;
            id = 2131231544;
            ImageView image23 = rootView.findViewById(id);
            if (null == image23) break missingId;
            id = 2131231551;
            ImageView image24 = rootView.findViewById(id);
            if (null == image24) break missingId;
            id = 2131231555;
            ImageView image25 = rootView.findViewById(id);
            if (null == image25) break missingId;
            id = 2131231556;
            ImageView image26 = rootView.findViewById(id);
            if (null == image26) break missingId;

            // This one is typed as plain View, so any view class with this id passes the check.
            // Only its presence is required.
            id = 2131231722;
            View view = rootView.findViewById(id);
            if (null == view) break missingId;

            id = 2131232224;
            RelativeLayout layout1 = rootView.findViewById(id);
            if (null == layout1) break missingId;
            id = 2131232240;
            RelativeLayout layout2 = rootView.findViewById(id);
            if (null == layout2) break missingId;
            id = 2131232241;
            RelativeLayout layout3 = rootView.findViewById(id);
            if (null == layout3) break missingId;
            id = 2131232242;
            RelativeLayout layout4 = rootView.findViewById(id);
            if (null == layout4) break missingId;
            id = 2131232243;
            RelativeLayout layout5 = rootView.findViewById(id);
            if (null == layout5) break missingId;
            id = 2131232245;
            RelativeLayout layout6 = rootView.findViewById(id);
            if (null == layout6) break missingId;
            id = 2131232246;
            RelativeLayout layout7 = rootView.findViewById(id);
            if (null == layout7) break missingId;
            id = 2131232252;
            RelativeLayout layout8 = rootView.findViewById(id);
            if (null == layout8) break missingId;
            id = 2131232257;
            RelativeLayout layout9 = rootView.findViewById(id);
            if (null == layout9) break missingId;
            id = 2131232259;
            RelativeLayout layout10 = rootView.findViewById(id);
            if (null == layout10) break missingId;
            id = 2131232265;
            RelativeLayout layout11 = rootView.findViewById(id);
            if (null == layout11) break missingId;
            id = 2131232268;
            RelativeLayout layout12 = rootView.findViewById(id);
            if (null == layout12) break missingId;
            id = 2131232301;
            RelativeLayout layout13 = rootView.findViewById(id);
            if (null == layout13) break missingId;
            id = 2131232303;
            RelativeLayout layout14 = rootView.findViewById(id);
            if (null == layout14) break missingId;
            id = 2131232363;
            RelativeLayout layout15 = rootView.findViewById(id);
            if (null == layout15) break missingId;
            id = 2131232372;
            RelativeLayout layout16 = rootView.findViewById(id);
            if (null == layout16) break missingId;
            id = 2131232373;
            RelativeLayout layout17 = rootView.findViewById(id);
            if (null == layout17) break missingId;
            id = 2131232455;
            RelativeLayout layout18 = rootView.findViewById(id);
            if (null == layout18) break missingId;
            id = 2131232465;
            RelativeLayout layout19 = rootView.findViewById(id);
            if (null == layout19) break missingId;
            id = 2131232476;
            RelativeLayout layout20 = rootView.findViewById(id);
            if (null == layout20) break missingId;
            id = 2131232491;
            RelativeLayout layout21 = rootView.findViewById(id);
            if (null == layout21) break missingId;
            id = 2131232500;
            RelativeLayout layout22 = rootView.findViewById(id);
            if (null == layout22) break missingId;
            id = 2131232519;
            RelativeLayout layout23 = rootView.findViewById(id);
            if (null == layout23) break missingId;
            id = 2131232520;
            RelativeLayout layout24 = rootView.findViewById(id);
            if (null == layout24) break missingId;
            id = 2131232521;
            RelativeLayout layout25 = rootView.findViewById(id);
            if (null == layout25) break missingId;
            id = 2131232524;
            RelativeLayout layout26 = rootView.findViewById(id);
            if (null == layout26) break missingId;
            id = 2131232530;
            RelativeLayout layout27 = rootView.findViewById(id);
            if (null == layout27) break missingId;
            id = 2131232536;
            RelativeLayout layout28 = rootView.findViewById(id);
            if (null == layout28) break missingId;

            // This lookup needs a StatusBarHeightView specifically. Another view type under this
            // id fails with ClassCastException at the assignment.
            id = 2131232596;
            StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
            if (null == statusBarHeightView) break missingId;

            // The text views are looked up in the same rising id order as they are passed to the
            // constructor.
            id = 2131232936;
            TextView text1 = rootView.findViewById(id);
            if (null == text1) break missingId;
            id = 2131232972;
            TextView text2 = rootView.findViewById(id);
            if (null == text2) break missingId;
            id = 2131232973;
            TextView text3 = rootView.findViewById(id);
            if (null == text3) break missingId;
            id = 2131232974;
            TextView text4 = rootView.findViewById(id);
            if (null == text4) break missingId;
            id = 2131232975;
            TextView text5 = rootView.findViewById(id);
            if (null == text5) break missingId;
            id = 2131232976;
            TextView text6 = rootView.findViewById(id);
            if (null == text6) break missingId;
            id = 2131232998;
            TextView text7 = rootView.findViewById(id);
            if (null == text7) break missingId;
            id = 2131232999;
            TextView text8 = rootView.findViewById(id);
            if (null == text8) break missingId;
            id = 2131233006;
            TextView text9 = rootView.findViewById(id);
            if (null == text9) break missingId;
            id = 2131233009;
            TextView text10 = rootView.findViewById(id);
            if (null == text10) break missingId;
            id = 2131233010;
            TextView text11 = rootView.findViewById(id);
            if (null == text11) break missingId;
            id = 2131233029;
            TextView text12 = rootView.findViewById(id);
            if (null == text12) break missingId;
            id = 2131233030;
            TextView text13 = rootView.findViewById(id);
            if (null == text13) break missingId;
            id = 2131233031;
            TextView text14 = rootView.findViewById(id);
            if (null == text14) break missingId;
            id = 2131233034;
            TextView text15 = rootView.findViewById(id);
            if (null == text15) break missingId;
            id = 2131233035;
            TextView text16 = rootView.findViewById(id);
            if (null == text16) break missingId;
            id = 2131233038;
            TextView text17 = rootView.findViewById(id);
            if (null == text17) break missingId;
            id = 2131233039;
            TextView text18 = rootView.findViewById(id);
            if (null == text18) break missingId;
            id = 2131233041;
            TextView text19 = rootView.findViewById(id);
            if (null == text19) break missingId;
            id = 2131233080;
            TextView text20 = rootView.findViewById(id);
            if (null == text20) break missingId;
            id = 2131233081;
            TextView text21 = rootView.findViewById(id);
            if (null == text21) break missingId;
            id = 2131233092;
            TextView text22 = rootView.findViewById(id);
            if (null == text22) break missingId;
            id = 2131233093;
            TextView text23 = rootView.findViewById(id);
            if (null == text23) break missingId;
            id = 2131233096;
            TextView text24 = rootView.findViewById(id);
            if (null == text24) break missingId;
            id = 2131233097;
            TextView text25 = rootView.findViewById(id);
            if (null == text25) break missingId;
            id = 2131233107;
            TextView text26 = rootView.findViewById(id);
            if (null == text26) break missingId;
            id = 2131233110;
            TextView text27 = rootView.findViewById(id);
            if (null == text27) break missingId;
            id = 2131233113;
            TextView text28 = rootView.findViewById(id);
            if (null == text28) break missingId;
            id = 2131233114;
            TextView text29 = rootView.findViewById(id);
            if (null == text29) break missingId;
            id = 2131233264;
            TextView text30 = rootView.findViewById(id);
            if (null == text30) break missingId;
            id = 2131233267;
            TextView text31 = rootView.findViewById(id);
            if (null == text31) break missingId;
            id = 2131233282;
            TextView text32 = rootView.findViewById(id);
            if (null == text32) break missingId;
            id = 2131233283;
            TextView text33 = rootView.findViewById(id);
            if (null == text33) break missingId;
            id = 2131233470;
            TextView text34 = rootView.findViewById(id);
            if (null == text34) break missingId;
            id = 2131233471;
            TextView text35 = rootView.findViewById(id);
            if (null == text35) break missingId;
            id = 2131233497;
            TextView text36 = rootView.findViewById(id);
            if (null == text36) break missingId;
            id = 2131233498;
            TextView text37 = rootView.findViewById(id);
            if (null == text37) break missingId;
            id = 2131233509;
            TextView text38 = rootView.findViewById(id);
            if (null == text38) break missingId;
            id = 2131233510;
            TextView text39 = rootView.findViewById(id);
            if (null == text39) break missingId;
            id = 2131233783;
            TextView text40 = rootView.findViewById(id);
            if (null == text40) break missingId;
            id = 2131233784;
            TextView text41 = rootView.findViewById(id);
            if (null == text41) break missingId;
            id = 2131233817;
            TextView text42 = rootView.findViewById(id);
            if (null == text42) break missingId;
            id = 2131233863;
            TextView text43 = rootView.findViewById(id);
            if (null == text43) break missingId;
            id = 2131233901;
            TextView text44 = rootView.findViewById(id);
            if (null == text44) break missingId;
            id = 2131233902;
            TextView text45 = rootView.findViewById(id);
            if (null == text45) break missingId;
            id = 2131233919;
            TextView text46 = rootView.findViewById(id);
            if (null == text46) break missingId;
            id = 2131233924;
            TextView text47 = rootView.findViewById(id);
            if (null == text47) break missingId;
            id = 2131233927;
            TextView text48 = rootView.findViewById(id);
            if (null == text48) break missingId;
            id = 2131233928;
            TextView text49 = rootView.findViewById(id);
            if (null == text49) break missingId;
            id = 2131233963;
            TextView text50 = rootView.findViewById(id);
            if (null == text50) break missingId;
            id = 2131233964;
            TextView text51 = rootView.findViewById(id);
            if (null == text51) break missingId;
            id = 2131233965;
            TextView text52 = rootView.findViewById(id);
            if (null == text52) break missingId;
            id = 2131233977;
            TextView text53 = rootView.findViewById(id);
            if (null == text53) break missingId;
            id = 2131234010;
            TextView text54 = rootView.findViewById(id);
            if (null == text54) break missingId;
            id = 2131234015;
            TextView text55 = rootView.findViewById(id);
            if (null == text55) break missingId;
            id = 2131234016;
            TextView text56 = rootView.findViewById(id);
            if (null == text56) break missingId;
            id = 2131234028;
            TextView text57 = rootView.findViewById(id);
            if (null == text57) break missingId;
            id = 2131234029;
            TextView text58 = rootView.findViewById(id);
            if (null == text58) break missingId;
            id = 2131234055;
            TextView text59 = rootView.findViewById(id);
            if (null == text59) break missingId;
            id = 2131234110;
            TextView text60 = rootView.findViewById(id);
            if (null == text60) break missingId;
            id = 2131234111;
            TextView text61 = rootView.findViewById(id);
            if (null == text61) break missingId;
            id = 2131234112;
            TextView text62 = rootView.findViewById(id);
            if (null == text62) break missingId;

            id = 2131234122;
            // The include's root is found first. Only then is its own binding created from it, so
            // a missing include is reported with this id.
            View appTopLayoutView = rootView.findViewById(id);   // included layout, bound through its own binding
            if (null == appTopLayoutView) break missingId;
            // Any view missing inside the included layout is checked by AppTopLayoutBinding.bind,
            // not by the chain above.
            AppTopLayoutBinding appTopLayout = AppTopLayoutBinding.bind(appTopLayoutView);
            // This cast requires bind to be handed the layout's own LinearLayout root. Passing an
            // ancestor or a view of another type throws ClassCastException even though every
            // lookup succeeded.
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
        // This line is reached only after a break, with id set to the failed lookup.
        // getResourceName turns it into a readable name in the form package:type/entry, so the
        // message points at the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as NullPointerException, matching the @NonNull
        // promise on every field. The binding is never returned half-filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Inflates without a parent and without attaching. The root's layout parameters are not
     * resolved against any container, which suits setContentView use.
     */
    @NonNull
    public static ActivityUploadCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent. The attachToParent value of false is what keeps the null
        // parent from being used.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or parent.addView fails with
     * NullPointerException. With a non-null parent and false, the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityUploadCarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, whatever the caller asked for. Inflating with
        // attach set to true would return the parent instead of the layout root, and bind needs
        // the layout root for its LinearLayout cast.
        View root = inflater.inflate(R.layout.activity_upload_car_detail, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so root stays the layout's own view. It
            // is added with the layout parameters generated from parent during inflation.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view surfaces as the exception above even
        // though root is already in the parent's hierarchy.
        return bind(root);
    }
}
