/*
 * Reads one property of a JSON object through a ValueConverter and stores the result. The
 * converter for the declared type is found once and cached in converter. When a call supplies a
 * parameterized context type, the field type is first resolved against it with
 * PropertyInfo.resolveType, and a converter for that concrete type is used for this call only. The
 * value read then goes to one of three places: the target object, tempMap when there is no target
 * yet, or, when the context is in state 1, a newly pushed frame.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class ConvertedFieldBinding extends FieldBinding {
    public ValueConverter converter;


    public ConvertedFieldBinding(ConverterRegistry registry, Class<?> ownerClass, PropertyInfo info) {
        super(ownerClass, info, 2);

    }

    /**
     * Fills the same cache that deserializeField uses, so whichever of the two runs first decides
     * the cached converter.
     */
    public ValueConverter resolveConverter(ConverterRegistry registry) {
        if (this.converter == null) {
            this.converter = registry.findConverter(info.rawType, info.genericType);
        }
        return this.converter;
    }


    @Override
    public void deserializeField(DeserializeContext context, Object target, Type contextType, Map<String, Object> tempMap) {

        // The cached converter is reused across calls. A parameterized contextType below uses
        // one found for the resolved field type for this call only.
        if (converter == null) {
            converter = context.registry.findConverter(info.rawType, info.genericType);
        }
        ValueConverter fieldConverter = converter;


        Object fieldValue = null;
        Type actualFieldType = info.genericType;

        // Example: a field declared as T in Box<T>, read with contextType Box<String>, resolves to
        // String and uses String's converter.
        if (contextType instanceof ParameterizedType) {
            if (context.contextInfo != null) {
                context.contextInfo.type = contextType;
            }

            actualFieldType = PropertyInfo.resolveType(this.ownerClass, contextType, info.genericType);
            fieldConverter = context.registry.findConverter(actualFieldType);
        }

        if (actualFieldType instanceof ParameterizedType && contextType instanceof ParameterizedType) {
            ParameterizedType fieldType = (ParameterizedType) actualFieldType;
            ParameterizedType ctxFieldType = (ParameterizedType) contextType;

            Type[] actualTypes = fieldType.getActualTypeArguments();
            Type ownerType = ctxFieldType.getRawType();
            // The type is rebuilt only when the context's raw type is a Class and
            // TypeUtils.matchTypeArguments accepts the field's arguments against that class's type
            // parameters and the context's arguments.
            if (ownerType instanceof Class && TypeUtils.matchTypeArguments(actualTypes, ((Class<?>) ownerType).getTypeParameters(), ctxFieldType.getActualTypeArguments())) {
                actualFieldType = new ParameterizedTypeImpl(actualTypes, fieldType.getOwnerType(), fieldType.getRawType());
            }
        }

        // A format string is used only by converters that implement NamedValueConverter; any other
        // converter reads the value without it.
        if (info.format != null && fieldConverter instanceof NamedValueConverter) {
            fieldValue = ((NamedValueConverter) fieldConverter).readNamed(context, actualFieldType, info.name, info.format);
        } else {
            fieldValue = fieldConverter.read(context, actualFieldType, info.name);
        }

        // state 1: record this binding for later and reset the state
        if (context.state == 1) {
            // On this path the value just read is not stored; the frame keeps only this binding
            // and the current context info.
            DeserializeContext.Frame frame = context.pushFrame();
            frame.binding = this;
            frame.context = context.contextInfo;
            context.state = 0;
        } else {

            // With no target object yet, values are collected by property name, and a later value
            // overwrites an earlier one of the same name.
            if (target == null) {
                tempMap.put(info.name, fieldValue);
            } else if (fieldValue != null || !(info.rawType == byte.class || info.rawType == short.class || info.rawType == float.class || info.rawType == double.class)) {
                setFieldValue(target, fieldValue);
            }
        }


    }
}
