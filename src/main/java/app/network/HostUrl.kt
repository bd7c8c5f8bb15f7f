package app.network

/**
 * Base URL of the app's own REST API, with the trailing slash Retrofit needs. It is read from the
 * system property [PROPERTY], the one setting runs and tests use to point the app at a server
 * (such as the local stub server).
 */
class HostUrl(val baseUrl: String = System.getProperty(PROPERTY, DEFAULT_BASE_URL)) {

    companion object {
        const val PROPERTY = "net.dalvetor.mobile.api.url"

        private const val DEFAULT_BASE_URL = "https://YOUR_API_HOST/"
    }
}
