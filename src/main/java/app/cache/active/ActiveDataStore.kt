/*
 * Narrows ActiveRepository to the store type that DelegatingActiveStore forwards its calls to.
 */
package app.cache.active

import activestate.ActiveRepository

interface ActiveDataStore : ActiveRepository
