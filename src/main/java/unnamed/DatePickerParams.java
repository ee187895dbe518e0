package unnamed;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The settings a {@link DatePickerBuilder} collects: the picker's own, and the theme, layout and
 * item height it is given.
 */
public class DatePickerParams extends PickerOptions {
    public final int buildType;
    public int themeResource;
    public int layoutResource;
    public int itemHeight;

    public DatePickerParams(int buildType) {
        this.buildType = buildType;
    }
}
