/*
 * Serializer filter that lets a subclass inspect and replace one char. readChar puts the
 * serializer and the char into thread locals and calls readValue. It then clears the serializer
 * and returns whatever char readValue left in currentChar.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeFilter;

public abstract class ScopedCharReader implements SerializeFilter {
    public final static ThreadLocal<JSONSerializer> currentContext = new ThreadLocal<>();
    public final static ThreadLocal<Character> currentChar = new ThreadLocal<>();

    public final char readChar(JSONSerializer ctx, Object context, char value) {
        currentContext.set(ctx);
        currentChar.set(value);
        this.readValue(context);
        currentContext.set(null);
        return currentChar.get();
    }

    public abstract void readValue(Object context);

}
