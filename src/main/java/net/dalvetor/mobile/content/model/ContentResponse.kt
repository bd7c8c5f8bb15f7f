package net.dalvetor.mobile.content.model

import com.google.gson.annotations.SerializedName

/**
 * The content API response data type.
 *
 * Response data hierarchy:
 *
 * ```
 * ContentResponse                          // This class
 *   |- Data
 *        |- Content
 *             |- Items
 * ```
 *
 * For example:
 *
 * ```json
 * {
 *   "data": {
 *     "content": {
 *       "items": {...},
 *       "version": 1234
 *     }
 *   },
 *   "status": {
 *     "code": 200,
 *     "message": "OK"
 *   }
 * }
 * ```
 *
 * @param [T] The type of content-item to expect in the response.
 */
data class ContentResponse<T>(
    @SerializedName("data") val data: Data<T>,
    @SerializedName("status") val status: Status
) {
    /**
     * A data object.
     *
     * @param [T] content-item type.
     */
    data class Data<T>(
        @SerializedName("content") val content: Content<T>
    ) {
        /**
         * A content object.
         *
         * @param [T] content-item type.
         */
        data class Content<T>(
            @SerializedName("items") val items: Items<T>,
            @SerializedName("version") val version: Long
        ) {
            /**
             * All of the content items from our response.
             *
             * @param [T] content-item type.
             */
            data class Items<T>(
                @SerializedName("items") val items: List<T>
            )
        }
    }

    /**
     * A status object.
     */
    data class Status(
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String
    )
}
