package unnamed;

public abstract class ScopedCharReader implements CharSource {
    public final static ThreadLocal<ParserContext> currentContext = new ThreadLocal<>();
    public final static ThreadLocal<Character> currentChar = new ThreadLocal<>();

    /**
     * Publishes ctx and value in thread-locals for readValue, then returns currentChar, which
     * readValue may replace. Only the context is cleared afterwards.
     */
    public final char readChar(ParserContext ctx, Object context, char value) {
        currentContext.set(ctx);
        currentChar.set(value);
        this.readValue(context);
        currentContext.set(null);
        return currentChar.get();
    }

    public abstract void readValue(Object context);

}
