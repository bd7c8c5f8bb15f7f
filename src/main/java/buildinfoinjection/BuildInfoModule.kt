package buildinfoinjection

/**
 * Module of the build info screen; it provides nothing beyond what the application component
 * holds.
 */
class BuildInfoModule
