package config

/**
 * The app's settings as one injectable value. MainNavigationActivity takes it injected and reads
 * no member of it yet.
 */
class AppConfig
