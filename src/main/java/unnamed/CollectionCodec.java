/*
 * Reads JSON arrays into Java collections and writes collections back as JSON arrays, through one
 * shared instance. deserialize resolves the declared type to a raw class, picks a concrete
 * collection for it, and lets the parser fill it with items of the element type that TypeUtils
 * gives. write emits the brackets and commas itself, writes Integer and Long items directly, and
 * hands other items to the serializer registered for their class. It swaps in its own serializer
 * context while writing.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public class CollectionCodec implements ObjectSerializer, ValueConverter {

    public final static CollectionCodec instance = new CollectionCodec();

    @Override
    public <T> T deserialize(DeserializeContext parser, Type type, Object fieldName) {

        // Token 8 yields null after the lexer is advanced with 16, before any type handling
        // happens.
        if (parser.lexer.token() == 8) {
            parser.lexer.nextToken(16);
            return null;
        }
        if (type == JsonArray.class) {
            final JsonArray array = new JsonArray();
            parser.parseJsonArray(array);
            return (T) array;
        }

        {
            Class<?> clazz;

            if (type instanceof Class<?>) {
                clazz = (Class<?>) type;
            } else {
                Type rawType = type;
                // Unwraps nested parameterized types down to their raw class. Any other Type kind,
                // such as a wildcard or a type variable, is rejected.
                while (true) {
                    if (rawType instanceof Class<?>) {
                        clazz = (Class<?>) rawType;
                        break;
                    } else if (rawType instanceof ParameterizedType) {
                        rawType = ((ParameterizedType) rawType).getRawType();
                    } else {
                        throw new JsonException("TODO");
                    }
                }
            }

            Collection list;
            // Candidates are tried in order, and the first concrete class the declared type
            // accepts wins: Set gives HashSet, SortedSet gives TreeSet and List gives ArrayList.
            // Collection and AbstractCollection map straight to ArrayList.
            if (clazz != AbstractCollection.class && clazz != Collection.class) {
                if (clazz.isAssignableFrom(HashSet.class)) {
                    list = new HashSet();
                } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
                    list = new LinkedHashSet();
                } else if (clazz.isAssignableFrom(TreeSet.class)) {
                    list = new TreeSet();
                } else if (clazz.isAssignableFrom(ArrayList.class)) {
                    list = new ArrayList();
                } else if (clazz.isAssignableFrom(EnumSet.class)) {
                    Type itemType;
                    // The enum class comes from the first type argument, and Object.class is used
                    // when there is none.
                    if (type instanceof ParameterizedType) {
                        itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    } else {
                        itemType = Object.class;
                    }
                    list = EnumSet.noneOf((Class) itemType);
                } else {
                    try {
                        // Any other class needs an accessible no-arg constructor, and a failure
                        // becomes a JsonException naming the class.
                        list = (Collection) clazz.newInstance();
                    } catch (Exception ex) {
                        throw new JsonException("create instane error, class " + clazz.getName());
                    }
                }
            } else {
                list = new ArrayList();
            }

            Type itemtoken = TypeUtils.getCollectionItemType(type);
            parser.parseCollection(itemtoken, list, fieldName);

            return (T) list;
        }
    }

    @Override
    public void write(ParserContext serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeOutput out = serializer.out;

        Type elementType = null;

        if (object == null) {
            // A null collection writes [] only when WriteNullListAsEmpty is set, and null
            // otherwise.
            if ((out.features & (SerializeFeature.WriteNullListAsEmpty.mask)) != 0) {
                out.write("[]");
            } else {
                out.writeNull();
            }
            return;
        }

        if ((out.features & (SerializeFeature.WriteClassName.mask)) != 0) {
            elementType = TypeUtils.getCollectionItemType(fieldType);
        }

        Collection<?> collection = (Collection<?>) object;

        SerialContext context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);
        if ((out.features & (SerializeFeature.WriteClassName.mask)) != 0) {
            // Only the exact HashSet and TreeSet classes get a type prefix, so a LinkedHashSet or
            // a subclass is written without one.
            Class<?> clazz = collection.getClass();
            if (HashSet.class == clazz) {
                out.appendText("Set");
            } else {
                clazz = collection.getClass();
                if (TreeSet.class == clazz) {
                    out.appendText("TreeSet");
                }
            }
        }

        try {
            int size = 0;

            out.write('[');
            for (Object item: collection) {
                size++;
                // size counts the items seen so far, so a comma precedes every item but the first,
                // and size - 1 is the item's index, passed on as fieldName.
                if (size != 1) {
                    out.write(',');
                }

                if (item == null) {
                    out.writeNull();
                } else {
                    Class<?> itemClass = item.getClass();
                    if (itemClass == Integer.class) {
                        out.writeInt((int)item);
                    } else if (itemClass == Long.class) {
                        out.writeLong((long)item);
                        // Under WriteClassName a Long gets an L suffix, so 5 is written as 5L.
                        if ((out.features & (SerializeFeature.WriteClassName.mask)) != 0) {
                            out.write('L');
                        }
                    } else {
                        ObjectSerializer itemSerializer = serializer.config.getObjectSerializer(itemClass);
                        itemSerializer.write(serializer, item, size - 1, elementType);
                    }
                }
            }
            out.write(']');
        } finally {
            // The previous context is restored even when an item write throws.
            serializer.context = context;
        }
    }


}
