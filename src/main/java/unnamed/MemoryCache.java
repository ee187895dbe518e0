/*
 * Keeps one shared LRU store of Lottie compositions, reached through instance or getInstance. A
 * null key is ignored: get returns null and put stores nothing.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

/** An LRU cache keyed by string. */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MemoryCache {
  /**
   * LruCache counts each entry as size 1 by default, so the cache holds 20 compositions and evicts
   * the least recently used one when a 21st is added.
   */
  private static final int MAX_MEMORY_CACHE_SIZE = 20;

  public static final MemoryCache instance = new MemoryCache();

  public static MemoryCache getInstance() {
    return instance;
  }

  public final LruCache<String, LottieComposition> cache = new LruCache<>(MAX_MEMORY_CACHE_SIZE);

  @VisibleForTesting
  public MemoryCache() {}

  @Nullable
  public LottieComposition get(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void put(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
