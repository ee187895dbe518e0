/*
 * Defines a fixed set of blend-mode constants, each pairing an int code with two flags. The values
 * array lists the five constants in code order, so values[i].value equals i for each of them.
 */
package unnamed;

public class BlendModeType {
    /**
     * The second argument is stored as enabled and the third as inverted.
     */
    public BlendModeType(int value, boolean supportsBlendEnabled, boolean requiresOffscreen) {
        this.value = value;
        this.enabled = supportsBlendEnabled;
        this.inverted = requiresOffscreen;
    }

    public static final BlendModeType DEFAULT = new BlendModeType(0, true, false);

    @Deprecated
    public static final BlendModeType LEGACY = new BlendModeType(1, true, true);

    public static final BlendModeType ADD = new BlendModeType(2, false, false);

    public static final BlendModeType SUBTRACT = new BlendModeType(3, true, false);

    public static final BlendModeType INTERSECT = new BlendModeType(4, true, false);

    public final boolean enabled;

    public final int value;

    public final boolean inverted;

    public static final BlendModeType[] values = {
            DEFAULT, LEGACY, ADD, SUBTRACT, INTERSECT
    };
}
