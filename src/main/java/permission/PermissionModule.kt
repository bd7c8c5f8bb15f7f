package permission

/**
 * Module of the permission-requesting screens (the main navigation activity); it provides nothing
 * beyond what the application component holds.
 */
class PermissionModule
