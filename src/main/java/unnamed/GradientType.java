package unnamed;

/**
 * The type of gradient.
 */
public enum GradientType {
	/**
	 * Declaration order fixes the ordinal values.
	 */
	LINEAR,
	RADIAL
}
