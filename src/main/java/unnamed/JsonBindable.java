/*
 * Interface for objects that provide one string value through getValue.
 */
package unnamed;

public interface JsonBindable
{
   String getValue();
}
