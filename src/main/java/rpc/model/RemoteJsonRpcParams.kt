/*
 * Generic serializable request parameters that pair required metadata with an optional payload of
 * type T, which may be null.
 */
package rpc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gogroopie.m.features.shared.model.RemoteJsonRpcParams")
data class RemoteJsonRpcParams<T : Any>(
    val meta: RemoteJsonRpcMetaParams,
    val data: T?,
)
