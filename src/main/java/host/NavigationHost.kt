package host

/**
 * An activity that hosts the main navigation; NavigationModule.provideHost hands the activity out
 * under this type.
 */
interface NavigationHost
