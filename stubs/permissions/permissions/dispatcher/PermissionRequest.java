package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's runtime library, which no registry serves: the request a
 * rationale prompt answers.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
