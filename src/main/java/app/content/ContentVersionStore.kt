/*
 * Declares storage for version numbers keyed by content type, kept separately for local and remote
 * content.
 */
package app.content

import io.reactivex.Single

import net.dalvetor.mobile.content.model.LocalContentVersion
import net.dalvetor.mobile.content.model.RemoteContentVersion

public interface ContentVersionStore {
    /**
     * Reads are RxJava Singles, which emit one Long or an error.
     */
    public fun observeLocalVersion(contentType: String): Single<Long>

    public fun observeRemoteVersion(contentType: String): Single<Long>

    public fun saveLocalVersion(localContentVersion: LocalContentVersion)

    public fun saveRemoteVersion(remoteContentVersion: RemoteContentVersion)
}
