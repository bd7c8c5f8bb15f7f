package net.dalvetor.mobile.content

/**
 * Resolves the name under which the versions of a content type are stored.
 */
interface ContentVersionTypeResolver {
    /**
     * Types resolving to the same name share their stored versions.
     */
    fun <T : Any> getContentTypeName(type: Class<T>): String
}
