package unnamed;

/**
 * An entry a picker can list: the text it shows for the entry.
 */
public interface PickItem {
    String getPickerViewText();
}
