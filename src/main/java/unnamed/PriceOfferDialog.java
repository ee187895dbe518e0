/*
 * Shows a dialog where the user enters a desired price, which is checked against an optional
 * reference price and passed, scaled, to a listener; a tip text turns the phone number into a link
 * that asks before calling. onCreate inflates and wires the views, sizes the window, then fills
 * the title and tip, so setReferencePrice and setPhone must be called before the dialog is first
 * shown. Confirm calls the listener without a null check, so setListener must also come before
 * that.
 */
package unnamed;

import www.youcku.com.youcheku.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class PriceOfferDialog extends AlertDialog {

    public interface PriceListener{
        void onConfirm(String price);
    }

    public View dialogView;
    public TextView titleText;
    public EditText priceInput;
    public TextView tipText;
    public RelativeLayout closeArea;
    public RelativeLayout inputLayout;
    public TextView cancelButton;
    public TextView confirmButton;
    public final Activity activity;

    public String referencePrice;

    public PriceListener listener;
    public String phone;

    public PriceOfferDialog(Activity context) {
        super(context, R.style.price_offer_dialog);
        this.activity=context;
    }

    public View createView() {
        // Inflated with a null parent, so layout params declared on the root element are not
        // applied.
        View view=getLayoutInflater().inflate(R.layout.price_offer_view, null);
        titleText =view.findViewById(R.id.textTitle);
        priceInput =view.findViewById(R.id.inputPrice);
        tipText =view.findViewById(R.id.textTip);
        closeArea =view.findViewById(R.id.areaClose);
        inputLayout =view.findViewById(R.id.areaInput);
        cancelButton =view.findViewById(R.id.textCancel);
        confirmButton =view.findViewById(R.id.textConfirm);
        closeArea.setOnClickListener(this::onViewClick);
        // The input area is routed to onViewClick too, but it matches no case there, so tapping it
        // does nothing.
        inputLayout.setOnClickListener(this::onViewClick);
        cancelButton.setOnClickListener(this::onViewClick);
        confirmButton.setOnClickListener(this::onViewClick);
        return view;
    }

    public void fillContent() {
        // referencePrice is shown as given, while onViewClick compares it with the input only
        // after multiplying the input by 10000.
        titleText.setText(PriceFormatUtils.orDefault(referencePrice,""));
        String msg = "拨打电话<a href='"+this.phone+"'>" + this.phone + "</a>可直接与商家联系～<br>联系商家时告知商家易行网来源！";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //for 24 api and more
            tipText.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY));
        } else {
            //for below 24 api
            tipText.setText(Html.fromHtml(msg));
        }
        // Without a movement method the text view ignores taps on its spans, so the phone link
        // would never fire.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());//must setMovementMethod

        // Replace the html links with spans that ask before calling the number
        CharSequence text = tipText.getText();
        if(text instanceof Spannable){
            int end = text.length();
            Spannable sp = (Spannable) tipText.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The copy starts with no spans, so each URLSpan range is re-marked with a
            // PhoneLinkSpan whose number is the link target, that is the phone; positions are read
            // from sp, which still holds the original spans.
            style.clearSpans();
            for(URLSpan url : urls){
                PhoneLinkSpan myUnderLineNoneSpan = new PhoneLinkSpan(url.getURL(), activity);
                style.setSpan(myUnderLineNoneSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tipText.setText(style);
        }
    }


    @SuppressLint("NonConstantResourceId")
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.areaClose:
            case R.id.textCancel:
                dismiss();
                break;
            case R.id.textConfirm:
                // The input is trimmed and rejected when empty or not a number, then multiplied by
                // 10000 with scale 2, so it is read in units of ten thousand: 12.5 becomes 125000.
                String priceDesired = priceInput.getText().toString().trim();
                if (TextUtils.isEmpty(priceDesired)) {
                    ToastUtil.show(getContext(), "请填写你的理想价格");
                    return;
                }
                if (!PriceFormatUtils.isValidNumber(priceDesired)) {
                    ToastUtil.show(getContext(), "请输入正确的价格");
                    return;
                }
                priceDesired = PriceFormatUtils.multiply(priceDesired, "10000", 2);
                // With a reference price of 200000 the band is 180000 to 220000; each compare call
                // checks one side, and a price beyond either shows a toast and keeps the dialog
                // open. An empty reference skips this check.
                if (!TextUtils.isEmpty(referencePrice)) {
                    String reference = referencePrice;
                    String tenPercentUp = PriceFormatUtils.multiply(reference, "1.10", 2);
                    String tenPercentDown = PriceFormatUtils.multiply(reference, "0.90", 2);
                    if (PriceFormatUtils.compare(tenPercentDown, priceDesired)
                        || PriceFormatUtils.compare(priceDesired, tenPercentUp)) {
                        ToastUtil.show(getContext(), "请输入定价10%内浮动的价格");
                        return;
                    }
                }
                // Reached only after every check passes; the listener receives the scaled string.
                listener.onConfirm(priceDesired);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public void setListener(PriceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dialogView = this.createView();
        setContentView(dialogView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning rather than OR-ing replaces every flag the window already had with dimming
        // alone.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = DensityUtil.getScreenHeight(getContext()) - DensityUtil.getStatusBarHeight(getContext());
        window.setAttributes(wl);

        // Runs after createView so the text views exist; calling fillContent earlier would hit
        // null fields.
        fillContent();
    }

    public void setPhone(String phone) {
        this.phone=phone;
    }


    /**
     * Used in place of a plain link so that a tap asks for confirmation before dialing; it keeps
     * the host activity to show the prompt, check the permission and start the call.
     */
    public static class PhoneLinkSpan extends ClickableSpan {
        public final String phone;
        public final Activity activity;

        public PhoneLinkSpan(String phone, Activity activity) {
            this.phone = phone;
            this.activity=activity;
        }

        @Override
        public void onClick(View widget) {
            DialogUtils.showConfirmDialog(activity, "提示", "确定呼叫：" + phone,
                "取消", "呼叫", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // Without CALL_PHONE the number is stored under "tel" and the permission
                        // is requested with request code 1, so no call starts on this tap; with
                        // the permission, the call intent starts right away.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Remember the number so the call can be made once the permission is granted
                            SharedPreferences.Editor editor = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
                            editor.putString("tel", phone);
                            editor.apply();

                            PermissionHelper.checkAndRequestPermission(
                                activity, Manifest.permission.CALL_PHONE, 1);
                        } else {
                            //直接拨打电话
                            Intent intent = DateUtil.createCallIntent(phone);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
        }
    }
}
