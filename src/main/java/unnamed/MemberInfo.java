/*
 * Formats a member that has a return type as one signature string. The string joins the modifiers,
 * an optional return type, the declaring type, a dot, the name, the parameter types and the
 * exception types, all in the FormatOptions' style.
 */
package unnamed;

public class MemberInfo extends BaseMember implements Describable
{
    public Class returnType;

    public MemberInfo(
            int modifiers,
            String name,
            Class declaringClass,
            Class[] parameterTypes,
            String[] attributes,
            Class[] annotations,
            Class returnType)
    {
        super(modifiers, name, declaringClass,
                parameterTypes, attributes, annotations);
        this.returnType = returnType;
    }

    @Override
	public String format(FormatOptions options)
    {
        StringBuffer returnValue = new StringBuffer();
        returnValue.append(options.formatModifiers(getModifiers()));
        // With includeReturnType set, the return type is followed by one space, separating it from
        // the declaring type, e.g. "int Foo.bar".
        if (options.includeReturnType)
        {
            returnValue.append(options.formatType(getReturnType()));
        }
        if (options.includeReturnType)
        {
            returnValue.append(" ");
        }
        returnValue.append(options.formatDeclaringType(getDeclaringType(), getDeclaringTypeName()));
        returnValue.append(".");
        returnValue.append(getName());
        options.appendParameterTypes(returnValue, getParameterTypes());
        options.appendExceptionTypes(returnValue, getExceptionTypes());
        return returnValue.toString();
    }

    /**
     * A null return type, including one passed to the constructor, is filled by extractType(6) on
     * first call and then kept.
     */
    public Class getReturnType()
    {
        if (returnType == null)
            returnType = extractType(6);
        return returnType;
    }

}
