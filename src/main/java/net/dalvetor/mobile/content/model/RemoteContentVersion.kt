package net.dalvetor.mobile.content.model

/**
 * The version of some content that we have fetched from the
 * remote API.
 *
 * @param [contentType] The type of content.
 * @param [version] The version of the content.
 */
data class RemoteContentVersion(
    val contentType: String,
    val version: Long
)
