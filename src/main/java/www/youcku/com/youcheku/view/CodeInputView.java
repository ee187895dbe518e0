/*
 * Six-box code entry widget: one edit text takes the typed characters and six text views each show
 * one of them. Every text change rebuilds codeDigits from the whole input, redraws the boxes, then
 * tells the listener either that input is incomplete or, at exactly six characters, passes a value
 * derived from the code. That value is the joined code run twice through DateUtil.hash with
 * lowercasing, then through TripleDesUtil.encryptWithDateKey. bindViews must run before
 * addTextWatcher, because the watcher is added to the field that bindViews sets.
 */
package www.youcku.com.youcheku.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.keyboard.SecurityEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.TripleDesUtil;
import www.youcku.com.youcheku.R;

public class CodeInputView extends RelativeLayout {

    public InputListener inputListener;
    /**
     * Holds one single-character string per typed character, in order, and is rebuilt from scratch
     * on each change.
     */
    public final List<String> codeDigits = new ArrayList<>();

    public TextView codeDigit1, codeDigit2, codeDigit3, codeDigit4, codeDigit5, codeDigit6;

    public SecurityEditText inputEditText;
    public final Context context;

    public CodeInputView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_code_input ,this);

        bindViews(view);
        addTextWatcher();
    }

    /**
     * Bind views
     */
    public final void bindViews(View view) {
        // FLAG_SECURE on the host window stops screenshots and non-secure displays from showing
        // its content; it is only set when the context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        codeDigit1 = view.findViewById(R.id.code_char_1);
        codeDigit2 = view.findViewById(R.id.code_char_2);
        codeDigit3 = view.findViewById(R.id.code_char_3);
        codeDigit4 = view.findViewById(R.id.code_char_4);
        codeDigit5 = view.findViewById(R.id.code_char_5);
        codeDigit6 = view.findViewById(R.id.code_char_6);
        inputEditText = view.findViewById(R.id.view_code_input);
    }

    public final void addTextWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String charStr = s.toString();
                // Clearing first means deleted characters do not linger; an empty input leaves the
                // list empty, so every box is blanked.
                codeDigits.clear();
                if (!"".equals(charStr)) {
                    for (int i = 0; i < charStr.length(); i++) {
                        codeDigits.add(charStr.substring(i, i + 1));
                    }
                }
                updateDigits();
            }
        });
    }

    /**
     * Show each entered character in its own box
     */
    public final void updateDigits() {
        String[] digits = new String[6];

        // Boxes beyond the typed length get an empty string, and characters past the sixth stay in
        // the list but are never shown. For example, "123" fills boxes 1 to 3 and clears boxes 4
        // to 6.
        digits[0] = codeDigits.size() >= 1 ? codeDigits.get(0) : "";
        digits[1] = codeDigits.size() >= 2 ? codeDigits.get(1) : "";
        digits[2] = codeDigits.size() >= 3 ? codeDigits.get(2) : "";
        digits[3] = codeDigits.size() >= 4 ? codeDigits.get(3) : "";
        digits[4] = codeDigits.size() >= 5 ? codeDigits.get(4) : "";
        digits[5] = codeDigits.size() >= 6 ? codeDigits.get(5) : "";

        codeDigit1.setText(digits[0]);
        codeDigit2.setText(digits[1]);
        codeDigit3.setText(digits[2]);
        codeDigit4.setText(digits[3]);
        codeDigit5.setText(digits[4]);
        codeDigit6.setText(digits[5]);

        notifyInputListener();
    }

    /**
     * Tell the listener whether the input is complete
     */
    public final void notifyInputListener() {
        if (null == inputListener) {
            return;
        }

        // Only exactly six characters counts as complete; seven or more characters report
        // incomplete.
        if (codeDigits.size() == 6) {
            inputListener.onInputCompleted(getPhoneCode());
        } else {
            inputListener.onInputIncomplete();
        }
    }

    public String getPhoneCode() {
        StringBuilder code = new StringBuilder();

        for(String strCode : codeDigits){
            code.append(strCode);
        }

        String strCode = code.toString();

        strCode = DateUtil.hash(strCode);

        // The second pass lowercases the first hash result before hashing it again, and the output
        // is then lowercased as well.
        strCode = DateUtil.hash(strCode.toLowerCase());
        strCode = strCode.toLowerCase();

        try {
            strCode = TripleDesUtil.encryptWithDateKey(strCode);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return strCode;
    }

    /**
     * Listener for the code input
     */
    public interface InputListener {
        /**
         * The input is not completed
         */
        void onInputIncomplete();

        /**
         * Input completed
         */
        void onInputCompleted(String strCode);
    }

    /**
     * Set the input listener
     */
    public void setOnInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Request input focus
     */
    public void requestInputFocus() {
        if (null != inputEditText) {
            // Posting with a 200 ms delay runs showKeyboard later on the UI thread instead of
            // immediately.
            inputEditText.postDelayed(this::showKeyboard, 200);
        }
    }

    private void showKeyboard() {
        inputEditText.showKeyboard();
    }
}
