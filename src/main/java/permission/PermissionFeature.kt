package permission

/**
 * The permission part of the application component, built by AppComponent.getPermissionFeature.
 */
interface PermissionFeature
