// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry):
// a part of a chart that can be switched off and has a text size.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
