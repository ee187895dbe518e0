package unnamed

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : w90(start, endInclusive, 1) {

    fun isEmpty(): Boolean = a() > b()

    /**
     * All empty ranges are equal whatever their bounds, and hashCode gives them all -1 to agree.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                a() == other.a() && b() == other.b())

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * a().toInt() + b().toInt())

    override fun toString(): String = "${a()}..${b()}"

    companion object {
        init {
            // An empty range of values of type Char, built once when the class loads.
            CharRange(1.toChar(), 0.toChar())
        }
    }
}
