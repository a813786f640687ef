/*
 * Converts RemoteDealItem to and from any kotlinx.serialization format using short serial keys.
 * The descriptor fixes 27 optional elements in index order. deserialize starts from a
 * default-constructed item and overwrites each field whose index the decoder reports. serialize
 * writes a field only when it differs from the constructor default or the format asks for
 * defaults. Both directions fetch non-string serializers from RemoteDealItem.childSerializers by
 * the same index, so the descriptor, that array and the field order in the when branches must
 * change together.
 */
package app.deal2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteDealItemSerializer : GeneratedSerializer<RemoteDealItem> {

    /**
     * The serial name given here is what formats record as the type name, independent of the
     * Kotlin package. Every element is marked optional, matching deserialize, which leaves a field
     * at its default when its key is missing.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.gogroopie.m.features.deal_detail.model.RemoteDealItem") {
        element<String>("a", isOptional = true)
        element<String>("c", isOptional = true)
        element<List<String>>("d", isOptional = true)
        element<String>("dp", isOptional = true)
        element<String>("dt", isOptional = true)
        element<String>("e", isOptional = true)
        element<String>("f", isOptional = true)
        element<String>("ft", isOptional = true)
        element<String>("g", isOptional = true)
        element<List<String>>("i", isOptional = true)
        element<String>("ir", isOptional = true)
        element<List<String>>("kw", isOptional = true)
        element<String>("l", isOptional = true)
        element<List<String>>("ma", isOptional = true)
        element<String>("ml", isOptional = true)
        element<String>("mt", isOptional = true)
        element<Map<String, String>>("mw", isOptional = true)
        element<String>("o", isOptional = true)
        // The list descriptors for p and w come from the same list serializers stored at indices
        // 18 and 25, so the descriptor describes exactly what encoding and decoding use.
        element("p", ListSerializer(RemoteDealPriceSerializer).descriptor, isOptional = true)
        element<String>("q", isOptional = true)
        element<String>("s", isOptional = true)
        element<String>("sd", isOptional = true)
        element<String>("t", isOptional = true)
        element<String>("tc", isOptional = true)
        element<String>("v", isOptional = true)
        element("w", ListSerializer(RemoteWhatPeopleSaysSerializer).descriptor, isOptional = true)
        element<String>("y", isOptional = true)
    }

    /**
     * RemoteDealItem has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    // Elements without a dedicated serializer are plain strings
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = RemoteDealItem.childSerializers
        // Replaces each null entry with String.serializer(), returning 27 non-null serializers in
        // descriptor order. For example, index 0 (a) yields the string serializer and index 16
        // (mw) yields the map serializer.
        return Array<KSerializer<*>>(serializers.size) { index -> serializers[index] ?: String.serializer() }
    }

    /**
     * decodeStructure brackets the loop with beginStructure and endStructure. Starting from
     * RemoteDealItem() means absent keys keep their constructor defaults, such as rating "0". If a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun deserialize(decoder: Decoder): RemoteDealItem = decoder.decodeStructure(descriptor) {
        val deal2 = RemoteDealItem()
        while (true) {
            // The decoder reports element indices in the order the input holds them, not
            // necessarily 0 to 26, so each branch assigns by index on its own.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> deal2.id = decodeStringElement(descriptor, index)
                1 -> deal2.name = decodeStringElement(descriptor, index)
                // The cast is unchecked: it relies on childSerializers[2] being the List<String>
                // serializer, and each indexed lookup below relies on its entry in the same way.
                2 -> deal2.categories = decodeSerializableElement(descriptor, index, RemoteDealItem.childSerializers[index] as KSerializer<List<String>>)
                3 -> deal2.description = decodeStringElement(descriptor, index)
                4 -> deal2.thumbnail = decodeStringElement(descriptor, index)
                5 -> deal2.link = decodeStringElement(descriptor, index)
                6 -> deal2.footer = decodeStringElement(descriptor, index)
                7 -> deal2.headline = decodeStringElement(descriptor, index)
                8 -> deal2.brand = decodeStringElement(descriptor, index)
                9 -> deal2.tags = decodeSerializableElement(descriptor, index, RemoteDealItem.childSerializers[index] as KSerializer<List<String>>)
                10 -> deal2.rating = decodeStringElement(descriptor, index)
                11 -> deal2.options = decodeSerializableElement(descriptor, index, RemoteDealItem.childSerializers[index] as KSerializer<List<String>>)
                12 -> deal2.currency = decodeStringElement(descriptor, index)
                13 -> deal2.photos = decodeSerializableElement(descriptor, index, RemoteDealItem.childSerializers[index] as KSerializer<List<String>>)
                14 -> deal2.price = decodeStringElement(descriptor, index)
                15 -> deal2.pricePrefix = decodeStringElement(descriptor, index)
                16 -> deal2.attributes = decodeSerializableElement(descriptor, index, RemoteDealItem.childSerializers[index] as KSerializer<Map<String, String>>)
                17 -> deal2.startDate = decodeStringElement(descriptor, index)
                // Nested price objects are decoded by RemoteDealPriceSerializer through the list
                // serializer stored at index 18.
                18 -> deal2.schedules = decodeSerializableElement(descriptor, index, RemoteDealItem.childSerializers[index] as KSerializer<List<RemoteDealPrice>>)
                19 -> deal2.timeCode = decodeStringElement(descriptor, index)
                20 -> deal2.upgradeText = decodeStringElement(descriptor, index)
                21 -> deal2.validity = decodeStringElement(descriptor, index)
                22 -> deal2.warning = decodeStringElement(descriptor, index)
                23 -> deal2.extraText = decodeStringElement(descriptor, index)
                24 -> deal2.summary = decodeStringElement(descriptor, index)
                25 -> deal2.prices = decodeSerializableElement(descriptor, index, RemoteDealItem.childSerializers[index] as KSerializer<List<RemoteWhatPeopleSays>>)
                26 -> deal2.ticketCount = decodeStringElement(descriptor, index)
                // DECODE_DONE ends the object. Any other index not matched above is rejected with
                // an exception rather than ignored.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        deal2
    }

    /**
     * encodeStructure wraps the writes in beginStructure and endStructure. Each field is written
     * only when shouldEncodeElementDefault is true for its index or its value differs from the
     * constructor default. With a format that skips defaults, name "" is omitted while name "Spa"
     * is written under c.
     */
    override fun serialize(encoder: Encoder, value: RemoteDealItem): Unit = encoder.encodeStructure(descriptor) {
        // RemoteDealItem.run puts the companion in scope; the lookups below still name it
        // explicitly.
        RemoteDealItem.run {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
                encodeStringElement(descriptor, 1, value.name)
            }
            // Lists and maps compare by content, so an empty categories list equals listOf() and
            // is skipped, while ["food"] is written under d.
            if (shouldEncodeElementDefault(descriptor, 2) || value.categories != listOf<String>()) {
                encodeSerializableElement(descriptor, 2, RemoteDealItem.childSerializers[2] as KSerializer<List<String>>, value.categories)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.description != "") {
                encodeStringElement(descriptor, 3, value.description)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.thumbnail != "") {
                encodeStringElement(descriptor, 4, value.thumbnail)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.link != "") {
                encodeStringElement(descriptor, 5, value.link)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.footer != "") {
                encodeStringElement( descriptor, 6, value.footer)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.headline != "") {
                encodeStringElement(descriptor, 7, value.headline)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.brand != "") {
                encodeStringElement(descriptor, 8, value.brand)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.tags != listOf<String>()) {
                encodeSerializableElement(descriptor, 9, RemoteDealItem.childSerializers[9] as KSerializer<List<String>>, value.tags)
            }
            // This check must match rating's default of "0", not "": "0" is skipped and "" is
            // written, and on decode a missing ir key restores "0".
            if (shouldEncodeElementDefault(descriptor, 10) || value.rating != "0") {
                encodeStringElement(descriptor, 10, value.rating)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.options != listOf<String>()) {
                encodeSerializableElement(descriptor, 11, RemoteDealItem.childSerializers[11] as KSerializer<List<String>>, value.options)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.currency != "") {
                encodeStringElement(descriptor, 12, value.currency)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.photos != listOf<String>()) {
                encodeSerializableElement(descriptor, 13, RemoteDealItem.childSerializers[13] as KSerializer<List<String>>, value.photos)
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.price != "") {
                encodeStringElement(descriptor, 14, value.price)
            }
            if (shouldEncodeElementDefault(descriptor, 15) || value.pricePrefix != "") {
                encodeStringElement(descriptor, 15, value.pricePrefix)
            }
            // An empty attributes map is skipped; a map with any entry is written whole under mw.
            if (shouldEncodeElementDefault(descriptor, 16) || value.attributes != mapOf<String, String>()) {
                encodeSerializableElement(descriptor, 16, RemoteDealItem.childSerializers[16] as KSerializer<Map<String, String>>, value.attributes)
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.startDate != "") {
                encodeStringElement(descriptor, 17, value.startDate)
            }
            if (shouldEncodeElementDefault(descriptor, 18) || value.schedules != listOf<RemoteDealPrice>()) {
                encodeSerializableElement(descriptor, 18, RemoteDealItem.childSerializers[18] as KSerializer<List<RemoteDealPrice>>, value.schedules)
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.timeCode != "") {
                encodeStringElement(descriptor, 19, value.timeCode)
            }
            if (shouldEncodeElementDefault(descriptor, 20) || value.upgradeText != "") {
                encodeStringElement(descriptor, 20, value.upgradeText)
            }
            if (shouldEncodeElementDefault(descriptor, 21) || value.validity != "") {
                encodeStringElement(descriptor, 21, value.validity)
            }
            if (shouldEncodeElementDefault(descriptor, 22) || value.warning != "") {
                encodeStringElement(descriptor, 22, value.warning)
            }
            if (shouldEncodeElementDefault(descriptor, 23) || value.extraText != "") {
                encodeStringElement(descriptor, 23, value.extraText)
            }
            if (shouldEncodeElementDefault(descriptor, 24) || value.summary != "") {
                encodeStringElement(descriptor, 24, value.summary)
            }
            // Element 25 writes the prices list of RemoteWhatPeopleSays items with the serializer
            // at childSerializers[25].
            if (shouldEncodeElementDefault(descriptor, 25) || value.prices != listOf<RemoteWhatPeopleSays>()) {
                encodeSerializableElement(descriptor, 25, RemoteDealItem.childSerializers[25] as KSerializer<List<RemoteWhatPeopleSays>>, value.prices)
            }
            // Elements are written in index order here, but decoding does not depend on that
            // order.
            if (shouldEncodeElementDefault(descriptor, 26) || value.ticketCount != "") {
                encodeStringElement(descriptor, 26, value.ticketCount)
            }
        }
    }
}
