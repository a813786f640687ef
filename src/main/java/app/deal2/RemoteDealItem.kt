/*
 * Holds one deal record as a mutable data class whose fields all have defaults, so an instance can
 * be built empty and filled in field by field. RemoteDealItemSerializer reads and writes it under
 * short serial keys. That serializer looks up the non-string serializers in the companion array by
 * element index, so field order, key order and array order must stay aligned.
 */
package app.deal2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The hand-written serializer skips writing a field whose value equals the default given here, so
 * changing a default changes what gets omitted. rating defaults to "0" rather than "", so a record
 * whose rating is "0" leaves out the ir key.
 */
@Serializable(with = RemoteDealItemSerializer::class)
data class RemoteDealItem(
    var id: String = "",
    var name: String = "",
    var categories: List<String> = listOf(),
    var description: String = "",
    var thumbnail: String = "",
    var link: String = "",
    var footer: String = "",
    var headline: String = "",
    var brand: String = "",
    var tags: List<String> = listOf(),
    var rating: String = "0",
    var options: List<String> = listOf(),
    var currency: String = "",
    var photos: List<String> = listOf(),
    var price: String = "",
    var pricePrefix: String = "",
    var attributes: Map<String, String> = mapOf(),
    var startDate: String = "",
    var schedules: List<RemoteDealPrice> = listOf(),
    var timeCode: String = "",
    var upgradeText: String = "",
    var validity: String = "",
    var warning: String = "",
    var extraText: String = "",
    var summary: String = "",
    var prices: List<RemoteWhatPeopleSays> = listOf(),
    var ticketCount: String = ""
) {

    // Printed with the serial keys as field names
    override fun toString(): String =
        "RemoteDealItem(a=$id, c=$name, d=$categories, dp=$description, dt=$thumbnail, e=$link, f=$footer, " +
            "ft=$headline, g=$brand, i=$tags, ir=$rating, kw=$options, l=$currency, ma=$photos, ml=$price, " +
            "mt=$pricePrefix, mw=$attributes, o=$startDate, p=$schedules, q=$timeCode, s=$upgradeText, " +
            "sd=$validity, t=$warning, tc=$extraText, v=$summary, w=$prices, y=$ticketCount)"

    /**
     * Indices follow the descriptor order: 2 is d (categories), 16 is mw (attributes), 18 is p
     * (schedules) and 25 is w (prices). The 27 entries must stay in step with the serializer's
     * descriptor.
     */
    companion object {
        // Serializers per element index; null entries are plain strings
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ListSerializer(String.serializer()),
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(String.serializer()),
            null,
            ListSerializer(String.serializer()),
            null,
            ListSerializer(String.serializer()),
            null,
            null,
            MapSerializer(String.serializer(), String.serializer()),
            null,
            ListSerializer(RemoteDealPriceSerializer),
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(RemoteWhatPeopleSaysSerializer),
            null,
        )
    }

}
