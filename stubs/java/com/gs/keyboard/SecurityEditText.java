// Stand-in for com.gs.keyboard.SecurityEditText (a private keyboard module, not served by a
// registry): an EditText that types through its own on-screen keyboard instead of the system
// input method. The keyboards are the app's gs_keyboard_* xml files (letters, symbols, numbers,
// each with a landscape form): -1 shifts, -2 switches letters and symbols, -4 closes, -5 deletes.
package com.gs.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;

import www.youcku.com.youcheku.R;

public class SecurityEditText extends AppCompatEditText {
    private PopupWindow popup;
    private KeyboardView keyboardView;
    private boolean symbols;
    private boolean shifted;

    public SecurityEditText(Context context) {
        super(context);
        init();
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setShowSoftInputOnFocus(false);
    }

    @Override
    public boolean performClick() {
        showKeyboard();
        return super.performClick();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) showKeyboard();
        else hideKeyboard();
    }

    private boolean landscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private Keyboard keyboard() {
        boolean land = landscape();
        int cls = getInputType() & InputType.TYPE_MASK_CLASS;
        int id;
        if (cls == InputType.TYPE_CLASS_NUMBER || cls == InputType.TYPE_CLASS_PHONE) {
            id = land ? R.xml.gs_keyboard_number_land : R.xml.gs_keyboard_number;
        } else if (symbols) {
            id = land ? R.xml.gs_keyboard_symbols_shift_land : R.xml.gs_keyboard_symbols_shift;
        } else {
            id = land ? R.xml.gs_keyboard_english_land : R.xml.gs_keyboard_english;
        }
        Keyboard keyboard = new Keyboard(getContext(), id);
        keyboard.setShifted(shifted);
        return keyboard;
    }

    /** shows the keyboard under the window */
    public void showKeyboard() {
        if (popup != null && popup.isShowing()) return;
        if (keyboardView == null) {
            keyboardView = new KeyboardView(getContext(), null);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onKey(int primaryCode, int[] keyCodes) {
                    onKeyPressed(primaryCode);
                }

                @Override
                public void onPress(int primaryCode) {
                }

                @Override
                public void onRelease(int primaryCode) {
                }

                @Override
                public void onText(CharSequence text) {
                    insert(text);
                }

                @Override
                public void swipeLeft() {
                }

                @Override
                public void swipeRight() {
                }

                @Override
                public void swipeDown() {
                }

                @Override
                public void swipeUp() {
                }
            });
            popup = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        keyboardView.setKeyboard(keyboard());
        if (getWindowToken() != null) popup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
    }

    /** hides the keyboard */
    public void hideKeyboard() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    public boolean isKeyboardShowing() {
        return popup != null && popup.isShowing();
    }

    private void insert(CharSequence text) {
        Editable editable = getText();
        if (editable == null) return;
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        editable.replace(start, end, text);
    }

    private void onKeyPressed(int code) {
        Editable editable = getText();
        switch (code) {
            case Keyboard.KEYCODE_SHIFT:
                shifted = !shifted;
                keyboardView.setKeyboard(keyboard());
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                symbols = !symbols;
                keyboardView.setKeyboard(keyboard());
                break;
            case Keyboard.KEYCODE_DONE:
                hideKeyboard();
                break;
            case Keyboard.KEYCODE_DELETE:
                if (editable == null) break;
                int start = getSelectionStart();
                int end = getSelectionEnd();
                if (start != end) editable.delete(Math.min(start, end), Math.max(start, end));
                else if (start > 0) editable.delete(start - 1, start);
                break;
            default:
                char c = (char) code;
                insert(String.valueOf(shifted ? Character.toUpperCase(c) : c));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hideKeyboard();
        super.onDetachedFromWindow();
    }
}
