/*
 * Converts RemoteFingerPrintRequestData to and from a kotlinx.serialization format as a
 * five-element structure. The descriptor built in init fixes element names and indexes 0 to 4, and
 * deserialize, serialize and childSerializers all rely on that order. Decoding stores each element
 * in a local, records which ones arrived in a bit set and passes both to the data class
 * constructor. Encoding leaves out the four string elements when they are empty, unless the format
 * asks for defaults.
 */
package payments.model

import Y7.n_2
import Y7.p_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import X7.g0_2 as PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object RemoteFingerPrintRequestDataSerializer : GeneratedSerializer<RemoteFingerPrintRequestData> {
    /**
     * Assigned once in init and read by every method, so the element order set there is the shared
     * contract.
     */
    override val descriptor: SerialDescriptor

    /**
     * Entry n serves element n, so this array must stay in step with the descriptor. Entry 2 is
     * the same p_2 used for element 2 when reading and writing.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        p_2,
        String.serializer(),
        String.serializer(),
    )

    public override fun deserialize(decoder: Decoder): RemoteFingerPrintRequestData {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var sdkAppID: String? = null
        var sdkEncData: String? = null
        var sdkEphemPubKey: n_2? = null
        var sdkReferenceNumber: String? = null
        var sdkTransID: String? = null
        // Bit n is set once element n has been read.
        var i = 0
        var reading = true
        while (reading) {
            // Returns the index of the next element in input order, or -1 once the structure ends.
            // Any other index is rejected by the exception imported as UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    sdkAppID = compositeDecoder.decodeStringElement(descriptor, 0)
                    i = i or 0x1
                }
                1 -> {
                    sdkEncData = compositeDecoder.decodeStringElement(descriptor, 1)
                    i = i or 0x2
                }
                2 -> {
                    // The earlier value is passed back in, so a repeated element is decoded
                    // against what was already read.
                    sdkEphemPubKey = compositeDecoder.decodeSerializableElement(descriptor, 2, p_2, sdkEphemPubKey)
                    i = i or 0x4
                }
                3 -> {
                    sdkReferenceNumber = compositeDecoder.decodeStringElement(descriptor, 3)
                    i = i or 0x8
                }
                4 -> {
                    sdkTransID = compositeDecoder.decodeStringElement(descriptor, 4)
                    i = i or 0x10
                }
                -1 -> reading = false
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Unread elements are still null here. For example, input with only sdkEphemPubKey and
        // sdkTransID gives i = 0x4 or 0x10 = 0x14.
        return RemoteFingerPrintRequestData(i, sdkAppID, sdkEncData, sdkEphemPubKey, sdkReferenceNumber, sdkTransID)
    }

    public override fun serialize(encoder: Encoder, value: RemoteFingerPrintRequestData) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // An empty string is skipped unless the format encodes defaults, matching the optional
        // flag set in init.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.sdkAppID != "") compositeEncoder.encodeStringElement(descriptor, 0, value.sdkAppID)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.sdkEncData != "") compositeEncoder.encodeStringElement(descriptor, 1, value.sdkEncData)
        // Written every time, since init marks element 2 as required.
        compositeEncoder.encodeSerializableElement(descriptor, 2, p_2, value.sdkEphemPubKey)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.sdkReferenceNumber != "") compositeEncoder.encodeStringElement(descriptor, 3, value.sdkReferenceNumber)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.sdkTransID != "") compositeEncoder.encodeStringElement(descriptor, 4, value.sdkTransID)
        compositeEncoder.endStructure(descriptor)
    }

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.gogroopie.m.features.payments.model.RemoteFingerPrintRequestData", this, 5)
        pluginGeneratedSerialDescriptor.addElement("sdkAppID", true)
        pluginGeneratedSerialDescriptor.addElement("sdkEncData", true)
        pluginGeneratedSerialDescriptor.addElement("sdkEphemPubKey", false)
        pluginGeneratedSerialDescriptor.addElement("sdkReferenceNumber", true)
        pluginGeneratedSerialDescriptor.addElement("sdkTransID", true)
        descriptor = pluginGeneratedSerialDescriptor.apply {}
    }
}
