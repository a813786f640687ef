/*
 * Serializable request metadata, with device_id, last_update and device_type taken from snake_case
 * JSON keys. None of the primary constructor's eight fields has a default, so decoding fails
 * unless every key is present.
 */
package rpc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *     "debug": 0,
 *     "source": "",
 *     "token": "",
 *     "ver": 2024121801,
 *     "device_id": "",
 *     "last_update": 0,
 *     "lang": "en",
 *     "device_type": "android"
 * }
 */

@Serializable
@SerialName("com.gogroopie.m.features.shared.model.RemoteJsonRpcMetaParams")
data class RemoteJsonRpcMetaParams constructor(
    val debug: Int,
    val token: String,
    val source: String,
    val lang: String,
    val ver: Int,
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("last_update")
    val lastUpdate: Int,
    @SerialName("device_type")
    val deviceType: String
) {
    /**
     * Lets callers supply only token, source and lang; it fills debug 0, the fixed ver value, an
     * empty device id, last update 0 and device type "android".
     */
    constructor(
        token: String,
        source: String,
        lang: String,
    ) : this(
        debug = 0,
        token = token,
        source = source,
        lang = lang,
        ver = 2024121801,
        deviceId = "",
        lastUpdate = 0,
        deviceType = "android"
    )
}
