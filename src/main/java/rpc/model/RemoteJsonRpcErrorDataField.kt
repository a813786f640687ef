/*
 * Serializable single error entry; any key missing from the JSON decodes as empty text, marker 1
 * and style "danger".
 */
package rpc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gogroopie.m.features.shared.model.RemoteJsonRpcErrorDataField")
data class RemoteJsonRpcErrorDataField(
    val text: String = "",
    val marker: Int = 1,
    val style: String = "danger",
)
