/*
 * Converts RemoteSocialRequestData to and from a structured format by hand, using three optional
 * string elements whose indices are fixed by the descriptor. Decoding reads elements in whatever
 * order the decoder reports them and fills absent ones with empty strings. Encoding writes each
 * element only when it is non-empty or the format asks for defaults.
 */
package app.auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import X7.g0_2 as PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RemoteSocialRequestDataSerializer : GeneratedSerializer<RemoteSocialRequestData> {
    /**
     * The order of these calls sets the indices 0, 1 and 2 that deserialize and serialize use, and
     * the true flag marks each element optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.gogroopie.m.features.auth.model.RemoteSocialRequestData", this, 3).apply {
        addElement("code", true)
        addElement("id_token", true)
        addElement("access_token", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers() =
        arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): RemoteSocialRequestData {
        var code: String? = null
        var idToken: String? = null
        var accessToken: String? = null
        val dec = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Index 1 maps to the id_token key and index 2 to access_token, and any other index
            // throws UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> code = dec.decodeStringElement(descriptor, 0)
                1 -> idToken = dec.decodeStringElement(descriptor, 1)
                2 -> accessToken = dec.decodeStringElement(descriptor, 2)
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // Keys that were never read stay null and become empty strings here, which matches the
        // constructor defaults.
        return RemoteSocialRequestData(code ?: "", idToken ?: "", accessToken ?: "")
    }

    override fun serialize(encoder: Encoder, value: RemoteSocialRequestData) {
        val enc = encoder.beginStructure(descriptor)
        // For example, code "abc" with both tokens empty writes only code, unless the encoder
        // requests defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.code != "") enc.encodeStringElement(descriptor, 0, value.code)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.idToken != "") enc.encodeStringElement(descriptor, 1, value.idToken)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.accessToken != "") enc.encodeStringElement(descriptor, 2, value.accessToken)
        enc.endStructure(descriptor)
    }
}
