package app.deallist.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Wire form of a deal list, using the short keys "kw" and "dl".
 */
@Serializable(with = RemoteDealListSerializer::class)
data class RemoteDealList(

    val kw: List<String> = emptyList(),

    val dl: List<RemoteDealListItem> = emptyList()
) {

    companion object {
        /**
         * Order is fixed: index 0 is "kw", index 1 is "dl", as both serializer methods read it.
         */
        val childSerializers: Array<KSerializer<*>> =
            arrayOf(
                ListSerializer(String.serializer()),
                ListSerializer(RemoteDealListItemSerializer)
            )
    }
}
