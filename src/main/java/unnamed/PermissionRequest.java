package unnamed;

/**
 * A request for permissions, from which an {@link EngineConfig} is built.
 */
public interface PermissionRequest {
}
