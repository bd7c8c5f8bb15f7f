package net.dalvetor.mobile.content.model

import com.google.gson.annotations.SerializedName

/**
 * The content API update response data type.
 *
 * Response data hierarchy:
 *
 * ```
 * ContentUpdateResponse                    // This class
 *   |- Data
 *        |- Update
 *             |- Diff
 * ```
 *
 * For example:
 *
 * ```json
 * {
 *   "data": {
 *     "update": {
 *       "new_version": 1234,
 *       "update": {
 *         ...
 *       }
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
data class ContentUpdateResponse<T>(
    @SerializedName("data") val data: Data<T>,
    @SerializedName("status") val status: Status
) {
    /**
     * A data object.
     *
     * @param [T] content-item type.
     */
    data class Data<T>(
        @SerializedName("update") val update: Update<T>
    ) {
        /**
         * An update object.
         *
         * @param [T] content-item type.
         */
        data class Update<T>(
            @SerializedName("base_version") val baseVersion: Long,
            @SerializedName("new_version") val newVersion: Long,
            @SerializedName("update") val update: Diff<T>
        ) {
            /**
             * Diff object, describes an update.
             *
             * @param [T] content-item type.
             */
            data class Diff<T>(
                @SerializedName("add") val add: List<T>,
                @SerializedName("update") val update: List<ContentFieldUpdate>,
                @SerializedName("delete") val delete: List<String>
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
