package net.dalvetor.mobile.content.model

/**
 * The version of some content that we have saved locally.
 *
 * @param [contentType] The type of content.
 * @param [version] The version of the content.
 */
data class LocalContentVersion(
    val contentType: String,
    val version: Int
)
