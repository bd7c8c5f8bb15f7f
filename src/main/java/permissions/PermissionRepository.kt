package permissions

/**
 * Injected into MainNavigationActivity, which reads no member of it yet; the permission state
 * itself is read by GetPermissionsState.
 */
class PermissionRepository
