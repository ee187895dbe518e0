// Stand-in for Android-PickerView (com.contrarywind, not served by a registry): an item that
// gives the text a picker wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
