/*
 * Marks a type with JSON mapping settings kept at runtime, so they can be read by reflection. It
 * covers field order, ignored names, type name and key, a mapping target, related subtypes,
 * fastjson serializer and parser features, and a naming style. The defaults are empty arrays,
 * empty strings, Void.class and CamelCase.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonTypeConfig { 
 
    String[] orders() default {};
    
    String[] ignores() default {};
    
    String typeName() default "";

    String typeKey() default "";

    Class<?> mappingTo() default Void.class;

    Class<?>[] seeAlso() default {};
    
    SerializerFeature[] serialzeFeatures() default {};
    
    Feature[] parseFeatures() default {};
    
    NamingStyle naming() default NamingStyle.CamelCase;
}
