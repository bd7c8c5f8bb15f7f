// Stand-in for the translation SDK's fetch result (com.ixmevel.android.sdk, not served).
package translations

sealed class ApiResult {
    data class Success(val version: String) : ApiResult()
    object Failure : ApiResult()
    object Unchanged : ApiResult()
}
