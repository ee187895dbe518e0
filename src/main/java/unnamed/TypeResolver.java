package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver extends TypeProvider
{
   /**
    * Resolves the named type variable in the context of owner.
    */
   public abstract Type resolveType(final Object owner, final String typeVariable);
}
