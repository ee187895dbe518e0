/*
 * Fastjson parse hook whose resolveType returns a Type for an owner object and a name.
 */
package unnamed;

import java.lang.reflect.Type;
import com.alibaba.fastjson.parser.deserializer.ParseProcess;

public interface TypeResolver extends ParseProcess
{
   public abstract Type resolveType(final Object owner, final String typeVariable);
}
