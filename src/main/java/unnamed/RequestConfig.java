package unnamed;

/**
 * The configuration of a permission request, from which an {@link EngineConfig} is built.
 */
public interface RequestConfig {
}
