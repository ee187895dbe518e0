/*
 * Converts an Integer to text by delegating to ResourceUtil.format.
 */
package unnamed;

public class TextFormatter extends BaseFormatter {

    @Override
    public String convert(Integer value) {
        return ResourceUtil.format(value);
    }
}
