/*
 * Maps string keys to RemoteSolteTiaItem lists; a payload without segments decodes to an empty
 * map.
 */
package soltetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gogroopie.m.features.segment_categories.model.RemoteSegments")
data class RemoteSegments(
    val segments: Map<String, List<RemoteSolteTiaItem>> = emptyMap()
)
