// Stand-in for Android-PickerView (com.contrarywind, not served by a registry): the wheel's
// divider styles.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }
}
