/*
 * Holds one subscriber's record, with every field defaulted so an instance can be built from any
 * subset. It is serialized through RemoteSubscriptionsSerializer, and the companion lists one
 * matching serializer per field.
 */
package subscriptions.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Unlike the response and request models, summary and categories here are strings rather than
 * ints.
 */
@Serializable(with = RemoteSubscriptionsSerializer::class)
data class RemoteSubscriptions(
    val mid: String = "",
    val email: String = "",
    val summary: String = "",
    val segments: Map<Int, Int> = emptyMap(),
    val categories: List<String> = emptyList(),
    val gender: String = "",
    val affiliate: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val hbq: String = "",
    val breakUntil: Int = 0,
    val noIntend: Int = 0
) {
    /**
     * The twelve entries line up by index with the twelve constructor parameters, so adding,
     * removing, reordering or retyping a field requires changing the matching entry too.
     */
    companion object {
        /** Serializers in declaration order, one per field. */
        @JvmField
        val serializers: Array<KSerializer<*>> = arrayOf(
            String.serializer(), String.serializer(), String.serializer(),
            MapSerializer(Int.serializer(), Int.serializer()),
            ListSerializer(String.serializer()),
            String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(),
            Int.serializer(), Int.serializer(),
        )
    }
}
