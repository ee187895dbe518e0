/*
 * Writes an enum value through the context's writer, either as its toString text or as its ordinal
 * number, depending on the feature bits set on that writer.
 */
package unnamed;

import java.lang.reflect.Type;

public class EnumWriter
    implements ObjectWriter
{

    public EnumWriter()
    {
    }

    @Override
    public void write(ParserContext parsercontext, Object value, Object key, Type type)
    {
        SerializeWriter serializewriter = parsercontext.writer;
        // Features are bit flags packed into one int, so a nonzero AND with a mask means that
        // feature is on.
        if((serializewriter.features & SerializerFeature.WriteEnumUsingToString.mask) != 0)
        {
            String s = ((Enum)value).toString();
            if((serializewriter.features & SerializerFeature.UseSingleQuotes.mask) != 0)
                serializewriter.writeSingleQuoted(s);
            else
                serializewriter.writeQuoted(s, '\0', false);
        } else
        {
            // The ordinal follows declaration order, so reordering enum constants changes the
            // written numbers.
            serializewriter.writeInt(((Enum)value).ordinal());
        }
    }
}
