/*
 * Input filter that caps an edit field at maxLength characters, trimming or rejecting typed text
 * and showing toastMessage whenever input is cut.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import www.youcku.com.youcheku.application.YouCheKuApplication;

public class LengthLimitFilter implements InputFilter{

    public final String toastMessage;

    public final int maxLength;

    public LengthLimitFilter(final int maxLength, final String toastMessage) {
        this.maxLength = maxLength;
        this.toastMessage = toastMessage;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // Empty input, such as a deletion, goes through as empty replacement text.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        // When the field is already full, the replaced range is returned as is, so the edit
        // changes nothing.
        if (destText.length() >= maxLength) {
            ToastUtil.show(YouCheKuApplication.getAppContext(), toastMessage);
            return dest.subSequence(dstart, dend);
        } else {
            // Room left once the replaced range is removed: maxLength 10, 8 chars, none replaced,
            // 5 typed gives keep 2. Returning null accepts input that fits; otherwise only the
            // first keep chars are inserted.
            int keep = maxLength - (destText.length() - (dend - dstart));
            if (keep >= end - start) {
                return null;
            }
            ToastUtil.show(YouCheKuApplication.getAppContext(), toastMessage);
            return source.subSequence(start, start + keep);
        }
    }


}
