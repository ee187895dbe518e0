/*
 * Defines a pluggable host-name lookup that returns every address for a name. SYSTEM delegates to
 * InetAddress.getAllByName, turns a null name into an UnknownHostException, and wraps a
 * NullPointerException from the platform lookup in an UnknownHostException that keeps the original
 * as its cause.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public interface HostResolver {
  /**
   * Resolves host names through {@link InetAddress#getAllByName}.
   */
  HostResolver SYSTEM = new HostResolver() {
    @Override public List<InetAddress> lookup(String hostname) {
      try {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
          // Arrays.asList returns a fixed-size list backed by the returned array.
          return Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (NullPointerException e) {
          UnknownHostException unknownHostException =
              new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
          unknownHostException.initCause(e);
          throw unknownHostException;
        }
      } catch (Throwable thrown) {
        // Every throwable, including the checked UnknownHostException, is rethrown unchanged
        // through sneakyThrow, so callers receive it even though lookup declares no checked
        // exception.
        throw sneakyThrow(thrown);
      }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  };

  List<InetAddress> lookup(String hostname);
}
