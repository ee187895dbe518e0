/*
 * Describes one JSON property of a Java class: its name, the field and/or method behind it, its
 * raw and generic types, its ordering and its format options. The first constructor builds a plain
 * field-backed entry. The second derives everything from a field or method plus optional FieldSpec
 * annotations. It also resolves type variables against the owning class and its parameterized
 * type, so a field declared as T in a generic base gets a concrete type. resolveType does that
 * substitution for other callers too. compareTo orders entries by order, then by name. getValue
 * and setValue work through the field or method chosen at construction.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class PropertyInfo implements Comparable<PropertyInfo> {
    public final Method getterMethod;
    public final String name;
    public final Field field;
    /**
     * 64-bit FNV-1a hash over the chars of name, computed the same way in both constructors.
     */
    public final long nameHash;
    /**
     * When true, getValue reads field directly instead of calling getterMethod.
     */
    public final boolean fieldAccessible;
    public final boolean isTransient;
    /**
     * In the second constructor this is true when the method takes no single parameter or, with no
     * method, when the field is final. The first constructor always sets it false.
     */
    public final boolean isFinal;
    /**
     * True for enum types, except those that implement JsonBindable.
     */
    public final boolean isEnumType;
    /**
     * The active annotation's format, or null when there is no annotation or the format is blank.
     */
    public final String format;
    public final String[] alternateNames;
    public final Class<?> rawType;
    public final Type genericType;
    public final int index;
    /**
     * Holds the constructor's anno2 argument. getActiveAnnotation prefers it over
     * secondaryAnnotation, which holds anno1.
     */
    public final FieldSpec primaryAnnotation;
    public final FieldSpec secondaryAnnotation;


    /**
     * Never negative, because both constructors clamp a negative order to 0.
     */
    public int order = 0;
    public final Class<?> declaringClass;

    public PropertyInfo(String name,
                        Class<?> declaringClass,
                        Class<?> rawType,
                        Type genericType,
                        Field field,
                        int order,
                        int index
    ) {
        // A negative order is clamped to 0, so -3 becomes 0 and the entry sorts by name among
        // default-ordered entries.
        order = order < 0 ? 0 : order;

        this.name = name;
        this.declaringClass = declaringClass;
        this.rawType = rawType;
        this.genericType = genericType;
        this.getterMethod = null;
        this.field = field;
        this.order = order;
        this.index = index;

        this.isEnumType = rawType.isEnum() && !JsonBindable.class.isAssignableFrom(rawType);
        this.primaryAnnotation = null;
        this.secondaryAnnotation = null;

        if (field != null) {
            int modifiers = field.getModifiers();
            // Here any non-null field is read directly, whatever its modifiers.
            this.fieldAccessible = true;
            this.isTransient = Modifier.isTransient(modifiers);
        } else {
            this.fieldAccessible = false;
            this.isTransient = false;
        }
        this.isFinal = false;

        // FNV-1a: XOR each char into the hash, then multiply by the 64-bit FNV prime, letting the
        // product wrap. For "a" this gives (offset ^ 0x61) * prime.
        long hashCode = 0xcbf29ce484222325L;
        for (int i = 0; i < name.length(); ++i) {
            char ch = name.charAt(i);
            hashCode ^= ch;
            hashCode *= 0x100000001b3L;
        }
        this.nameHash = hashCode;

        this.format = null;
        this.alternateNames = new String[0];
    }

    public PropertyInfo(String name,
                        Method getterMethod,
                        Field field,
                        Class<?> ownerClass,
                        Type ownerType,
                        int order,
                        int index,
                        FieldSpec anno1,
                        FieldSpec anno2,
                        boolean genericSupport
    ) {
        order = order < 0 ? 0 : order;

        this.name = name;
        this.getterMethod = getterMethod;
        this.field = field;
        this.order = order;
        // The arguments cross over: anno2 becomes primary and anno1 secondary, so anno2 wins
        // whenever both are present.
        this.primaryAnnotation = anno2;
        this.secondaryAnnotation = anno1;
        this.index = index;

        FieldSpec code = getActiveAnnotation();

        if (code != null) {
            String pattern = code.format();
            // An all-whitespace format counts as none, so converters see null rather than " ".
            if (pattern.trim().length() == 0) {
                pattern = null;
            }
            this.format = pattern;
            this.alternateNames = code.alternateNames();
        } else {
            this.alternateNames = new String[0];
            this.format = null;
        }

        if (field != null) {
            int modifiers = field.getModifiers();
            // The field is used directly when there is no method, or when the field is public and
            // the method's return type equals the field type.
            this.fieldAccessible = getterMethod == null
                    || ((modifiers & Modifier.PUBLIC) != 0 && getterMethod.getReturnType() == field.getType())
            ;
            this.isTransient = (modifiers & Modifier.TRANSIENT) != 0;
        } else {
            this.fieldAccessible = false;
            this.isTransient = false;
        }

        long hashCode = 0xcbf29ce484222325L;
        for (int i = 0; i < name.length(); ++i) {
            char ch = name.charAt(i);
            hashCode ^= ch;
            hashCode *= 0x100000001b3L;
        }
        this.nameHash = hashCode;

        Class<?> type = null;
        Type genericType = null;
        // The do/while(false) is a breakable block. The method branch breaks out, so the field
        // branch runs only when getterMethod is null.
        do {
            if (getterMethod != null) {
                Class<?>[] paramTypes = getterMethod.getParameterTypes();
                // A one-parameter method sets the property: its parameter type becomes the
                // property type and isFinal is false. Any other method is read through its return
                // type and marks the property final.
                if (paramTypes.length == 1) {
                    this.isFinal = false;
                    type = paramTypes[0];
                    genericType = type;
                    // The generic parameter type is kept only when genericSupport is on and the
                    // type is not Class, String or primitive. Otherwise genericType is the raw
                    // class.
                    if (type != Class.class && type != String.class
                            && !type.isPrimitive()
                            && genericSupport) {
                        Type[] ptypes = getterMethod.getGenericParameterTypes();
                        genericType = ptypes[0];
                    }
                } else {
                    this.isFinal = true;
                    type = getterMethod.getReturnType();
                    genericType = type;
                    if (type != Class.class && genericSupport) {
                        genericType = getterMethod.getGenericReturnType();
                    }
                }
                this.declaringClass = getterMethod.getDeclaringClass();
                break;
            }

            // Reached only when there is no method, so field must be non-null here.
            type = field.getType();

            genericType = type;
            // Primitives, String and enum types keep their raw class as the generic type, since
            // none of them can carry type arguments.
            if (!type.isPrimitive() && type != String.class && !type.isEnum() && genericSupport) {
                genericType = field.getGenericType();
            }

            this.declaringClass = field.getDeclaringClass();
            this.isFinal = (field.getModifiers() & Modifier.FINAL) != 0;
        } while (false);

        // A raw type of Object with a TypeVariable generic type is an unbounded variable such as
        // T. It is replaced by its concrete argument when one can be traced.
        if (ownerClass != null && type == Object.class && genericType instanceof TypeVariable) {
            TypeVariable<?> typeVar = (TypeVariable<?>) genericType;

            Type[] actualTypeArguments = null;
            if (ownerType instanceof ParameterizedType) {
                actualTypeArguments = ((ParameterizedType) ownerType).getActualTypeArguments();
            }
            final Class<?> declClass = this.declaringClass;
            // Walks from ownerClass up to, but not including, the declaring class. At each
            // parameterized superclass, TypeUtils.matchTypeArguments relates that class's
            // parameters to the arguments found so far, and the superclass's arguments are then
            // carried upward.
            for (Class<?> objClass = ownerClass;
                 objClass != null && objClass != Object.class && objClass != declClass;
                 objClass = objClass.getSuperclass()) {
                Type superClass = objClass.getGenericSuperclass();
                if (superClass instanceof ParameterizedType) {
                    Type[] superTypeArguments = ((ParameterizedType) superClass).getActualTypeArguments();
                    TypeUtils.matchTypeArguments(superTypeArguments, objClass.getTypeParameters(), actualTypeArguments);
                    actualTypeArguments = superTypeArguments;
                }
            }
            if (actualTypeArguments != null) {
                Type actualType = null;
                final TypeVariable<?>[] typeVars = declClass.getTypeParameters();
                for (int i = 0; i < typeVars.length; ++i) {
                    // Example: for class Box<T> { T value; } with ownerType Box<String>,
                    // ownerClass is the declaring class, so the walk is skipped. T is at index 0,
                    // and the property becomes String.
                    if (typeVar.equals(typeVars[i])) {
                        actualType = actualTypeArguments[i];
                        break;
                    }
                }

                if (actualType != null) {
                    this.rawType = TypeUtils.getRawClass(actualType);
                    this.genericType = actualType;
                    this.isEnumType = this.rawType.isEnum() && !JsonBindable.class.isAssignableFrom(this.rawType);
                    // Returns early and skips resolveType below. The enum test here has no array
                    // check.
                    return;
                }
            }
        }

        // Other non-Class generic types, such as List<T> or T[], go through resolveType. The raw
        // type changes only if the result is a ParameterizedType or a Class.
        if (!(genericType instanceof Class)) {
            Type type2 = resolveType(
                    ownerClass,
                    ownerType != null ? ownerType : ownerClass,
                    genericType
            );
            if (type2 != genericType) {
                genericType = type2;

                if (type2 instanceof ParameterizedType) {
                    type = TypeUtils.getRawClass(genericType);
                } else if (type2 instanceof Class) {
                    type = TypeUtils.getRawClass(genericType);
                }
            }

        }

        this.genericType = genericType;
        this.rawType = type;
        // Arrays are excluded before the enum test.
        this.isEnumType = !type.isArray() && type.isEnum() && !JsonBindable.class.isAssignableFrom(type);
    }

    /**
     * Substitutes type variables in fieldType using ownerType. It returns fieldType itself when
     * nothing applies or when dclass or ownerType is null.
     */
    public static Type resolveType(Class<?> dclass, Type ownerType, Type fieldType) {
        if (dclass != null && ownerType != null) {
            if (fieldType instanceof GenericArrayType) {
                Type type = ((GenericArrayType) fieldType).getGenericComponentType();
                Type type2 = resolveType(dclass, ownerType, type);
                if (type != type2) {
                    // A generic array whose component was resolved becomes a plain array class of
                    // the raw component, so T[] under Box<String> becomes String[].class. Any type
                    // arguments of the component are dropped.
                    fieldType = Array.newInstance(TypeUtils.getRawClass(type2), 0).getClass();
                }
            } else if (TypeUtils.isParameterized(ownerType)) {
                if (fieldType instanceof TypeVariable) {
                    ParameterizedType paramType = (ParameterizedType) TypeUtils.asParameterized(ownerType);
                    Class<?> startClass = TypeUtils.getRawClass(paramType);
                    TypeVariable<?> typeVar = (TypeVariable<?>) fieldType;

                    // A bare type variable is matched by name against the parameters of the
                    // owner's raw class. For example, T in Box<T> under Box<Integer> returns
                    // Integer.
                    for (int i = 0; i < startClass.getTypeParameters().length; ++i) {
                        TypeVariable tv = startClass.getTypeParameters()[i];
                        if (tv.getName().equals(typeVar.getName())) {
                            return paramType.getActualTypeArguments()[i];
                        }
                    }
                }

                if (fieldType instanceof ParameterizedType) {
                    ParameterizedType ptype = (ParameterizedType) fieldType;
                    Type[] ptypeArgs = ptype.getActualTypeArguments();

                    ParameterizedType superClassParamType = null;
                    TypeVariable[] typeVars = null;
                    // A parameterized owner supplies arguments for dclass's own parameters.
                    // Otherwise dclass's generic superclass supplies arguments for the
                    // superclass's parameters.
                    if (ownerType instanceof ParameterizedType) {
                        superClassParamType = (ParameterizedType) ownerType;
                        typeVars = dclass.getTypeParameters();
                    } else if (dclass.getGenericSuperclass() instanceof ParameterizedType) {
                        superClassParamType = (ParameterizedType) dclass.getGenericSuperclass();
                        Class superClass = dclass.getSuperclass();
                        typeVars = superClass.getTypeParameters();
                    }

                    boolean hasTypeVar = false;
                    Type[] actualTypeArguments = null;
                    // Only direct arguments that are type variables are replaced. List<T> under
                    // Box<String> becomes List<String>, but variables nested deeper, as in
                    // List<Map<K, V>>, stay as they are.
                    for (int i = 0; i < ptypeArgs.length && superClassParamType != null; ++i) {
                        Type arg = ptypeArgs[i];
                        if (arg instanceof TypeVariable) {
                            TypeVariable typeVar = (TypeVariable) arg;
                            for (int j = 0; j < typeVars.length; ++j) {
                                if (typeVars[j].getName().equals(typeVar.getName())) {
                                    if (actualTypeArguments == null) {
                                        actualTypeArguments = superClassParamType.getActualTypeArguments();
                                    }

                                    ptypeArgs[i] = actualTypeArguments[j];
                                    hasTypeVar = true;
                                }
                            }
                        }
                    }

                    // A new ParameterizedTypeImpl is built only when at least one argument was
                    // replaced. An unchanged type therefore keeps its identity, which the
                    // constructor's type2 != genericType check relies on.
                    if (hasTypeVar) {
                        fieldType = new ParameterizedTypeImpl(ptypeArgs, ptype.getOwnerType(), ptype.getRawType());
                    }
                }
            }
        }

        return fieldType;
    }

    @Override
    public int compareTo(PropertyInfo o) {
        // Lower order comes first, then name in String order. Two entries with equal order and
        // name compare as 0 even if they are different objects.
        if (this.order < o.order) {
            return -1;
        } else if (this.order > o.order) {
            return 1;
        } else {
            return this.name.compareTo(o.name);
        }
    }

    /**
     * Also true for distinct entries that share the same order and name.
     */
    public boolean sameOrder(PropertyInfo o) {
        if (o == this) {
            return true;
        } else {
            return this.compareTo(o) == 0;
        }
    }


    /**
     * Reads through the field when fieldAccessible is true; otherwise calls getterMethod with no
     * arguments.
     */
    public Object getValue(Object object) throws IllegalAccessException, InvocationTargetException {
        Object value;
        if (this.fieldAccessible) {
            value = this.field.get(object);
        } else {
            value = this.getterMethod.invoke(object);
        }

        return value;
    }

    public FieldSpec getActiveAnnotation() {
        return this.primaryAnnotation != null ? this.primaryAnnotation : this.secondaryAnnotation;
    }

    /**
     * Unlike getValue, this uses the method whenever one is present, passing the value as its
     * single argument.
     */
    public void setValue(Object javaObject, Object fieldValue) throws IllegalAccessException, InvocationTargetException {
        if (this.getterMethod != null) {
            this.getterMethod.invoke(javaObject, fieldValue);
        } else {
            this.field.set(javaObject, fieldValue);
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
