package unnamed

/**
 * Appends the string representation of the specified [element] to this Appendable.
 *
 * @param transform a function that transforms the [element] to its string representation.
 * If `null` is specified, then `element.toString()` is appended.
 */
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    // A supplied transform takes precedence, so even CharSequence and Char elements go through it.
    when {
        transform != null -> append(transform(element))
        // A null element matches this nullable check, so it reaches append rather than toString().
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
