/*
 * Serializable generic envelope for a response payload; toString prints it as
 * DapResponse(data=...).
 */
package core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.syvato.dap.core.model.DapResponse")
public data class ApiResponse<T>(
    val data: T
) {
    override fun toString(): String = "DapResponse(data=$data)"
}
