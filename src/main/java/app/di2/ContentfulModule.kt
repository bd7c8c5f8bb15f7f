package app.di2

import android.content.Context
import com.contentful.java.cda.CDAClient
import com.contentful.vault.SyncConfig
import com.contentful.vault.Vault
import dagger.Module
import dagger.Provides
import net.dalvetor.mobile.contentful.ContentSpace
import net.dalvetor.mobile.contentful.`ContentSpace$$SpaceHelper`

/**
 * Contentful: the delivery API client of the app's space, the Vault store of [ContentSpace] and the
 * sync config that fills the store through that client. The client's endpoint is the system
 * property net.dalvetor.mobile.contentful.url when set, else the client's own default.
 */
@Module
class ContentfulModule(private val accessToken: String = "") {

    @Provides
    fun provideCdaClient(): CDAClient = CDAClient.builder()
        .setSpace(`ContentSpace$$SpaceHelper`().spaceId)
        .setToken(accessToken)
        .apply { System.getProperty(ENDPOINT_PROPERTY)?.let { setEndpoint(it) } }
        .build()

    @Provides
    fun provideVault(context: Context): Vault = Vault.with(context, ContentSpace::class.java)

    @Provides
    fun provideSyncConfig(cdaClient: CDAClient): SyncConfig = SyncConfig.builder().setClient(cdaClient).build()

    companion object {
        const val ENDPOINT_PROPERTY = "net.dalvetor.mobile.contentful.url"
    }
}
