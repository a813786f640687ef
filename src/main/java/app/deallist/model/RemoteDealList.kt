/*
 * Wire form of a deal list, with keywords in kw and items in dl, encoded by
 * RemoteDealListSerializer.
 */
package app.deallist.model

import X7.d_2
import X7.r0_2
import T7.a_2
import T7.f_2
import kotlinx.serialization.Serializable

@f_2
@Serializable(with = RemoteDealListSerializer::class)
data class RemoteDealList(

    val kw: List<String> = emptyList(),

    val dl: List<RemoteDealListItem> = emptyList()
) {

    companion object {
        /**
         * Index 0 serves kw and index 1 serves dl, the same order as the serializer's descriptor.
         */
        val childSerializers: Array<a_2<*>> =
            arrayOf(
                d_2(r0_2.a, 0),
                d_2(RemoteDealListItemSerializer, 0)
            )
    }
}
