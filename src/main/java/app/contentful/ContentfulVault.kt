package app.contentful

import com.contentful.vault.FetchQuery
import com.contentful.vault.Resource
import com.contentful.vault.SyncCallback
import com.contentful.vault.SyncConfig
import com.contentful.vault.SyncResult
import com.contentful.vault.Vault
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass

/**
 * The app's Contentful store: queries read the local Vault database, sync brings it up to date from
 * the delivery API the sync config's client points at.
 */
class ContentfulVault(private val vault: Vault, private val syncConfig: SyncConfig) {

    fun <T : Resource> query(type: KClass<T>): FetchQuery<T> = vault.fetch(type.java)

    /**
     * Suspends until Vault reports the sync's result; a failed sync throws its error.
     */
    suspend fun sync() = suspendCancellableCoroutine { continuation ->
        val callback = object : SyncCallback() {
            override fun onResult(result: SyncResult) {
                if (result.isSuccessful) continuation.resume(Unit)
                else continuation.resumeWithException(result.error())
            }
        }
        continuation.invokeOnCancellation { Vault.cancel(callback) }
        vault.requestSync(syncConfig, callback, Executor { it.run() })
    }
}
