package soltetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Short property names double as the JSON keys of the remote payload.
@Serializable
@SerialName("com.gogroopie.m.features.segment_categories.model.RemoteSolteTiaItem")
data class RemoteSolteTiaItem(
    val c: String = "",
    val t: String = "",
    val d: String = "",
    val i: String = "",
    val s: Int = 0
)
