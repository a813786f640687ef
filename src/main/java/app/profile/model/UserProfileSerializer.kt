/*
 * Reads and writes a UserProfile as a two-element structure: index 0 is the profile data and index
 * 1 is the orders list. Both directions reuse the list serializer kept at
 * UserProfile.childSerializers[1], so that slot must stay non-null. Missing elements decode to an
 * empty UserProfileData or an empty list.
 */
@file:OptIn(InternalSerializationApi::class)

package app.profile.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import X7.g0_2 as PluginGeneratedSerialDescriptor

object UserProfileSerializer : GeneratedSerializer<UserProfile> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.gogroopie.m.features.profile.model.UserProfile", this, 2).apply {
            addElement("profile", true)
            addElement("orders", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * The !! throws if slot 1 of UserProfile.childSerializers is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UserProfileData.serializer(), UserProfile.childSerializers[1]!!)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): UserProfile {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var shouldDecode = true
        var index: Int
        // Nullable locals mark elements that never arrived; defaults are filled in after the loop
        // rather than up front.
        var profile: UserProfileData? = null
        var orders: List<UserOrder>? = null
        while (shouldDecode) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> shouldDecode = false
                // The value read so far is passed as the previous value, so a repeated element is
                // decoded with the earlier one available to the decoder.
                0 -> profile = compositeDecoder.decodeSerializableElement(descriptor, 0, UserProfileData.serializer(), profile)
                1 -> orders = compositeDecoder.decodeSerializableElement(descriptor, 1, UserProfile.childSerializers[1] as KSerializer<List<UserOrder>>, orders)
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Substitutes defaults for absent elements, so input with neither key yields
        // UserProfile(UserProfileData(), emptyList()).
        val tempprofile = profile ?: UserProfileData()
        return UserProfile(tempprofile, orders ?: emptyList())
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, `value`: UserProfile) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Omits the profile when it equals a freshly built UserProfileData() and the encoder does
        // not request defaults; the orders check does the same against an empty list.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || `value`.profile != UserProfileData()) {
            compositeEncoder.encodeSerializableElement(descriptor, 0, UserProfileData.serializer(), `value`.profile)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || `value`.orders != emptyList<app.profile.model.UserOrder>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 1, UserProfile.childSerializers[1] as KSerializer<List<UserOrder>>, `value`.orders)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
