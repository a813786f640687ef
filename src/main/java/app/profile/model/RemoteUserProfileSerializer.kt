/*
 * Converts RemoteUserProfile to and from a structured format as two optional elements, profile and
 * orders. Each is delegated to the profile-data serializer or to a list wrapper around
 * RemoteUserOrderSerializer. Elements equal to their defaults are skipped on write unless the
 * encoder wants defaults, and missing ones fall back to those defaults on read.
 */
package app.profile.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import T7.j_2 as UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RemoteUserProfileSerializer : GeneratedSerializer<RemoteUserProfile> {
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.gogroopie.m.features.profile.model.RemoteUserProfile") {
    element("profile", RemoteUserProfileDataSerializer.descriptor, isOptional = true)
    element("orders", ListSerializer(RemoteUserOrderSerializer).descriptor, isOptional = true)
  }

  override fun serialize(encoder: Encoder, `value`: RemoteUserProfile) {
    val output = encoder.beginStructure(descriptor)
    // The comparison uses equals against a newly built default RemoteUserProfileData, so a profile
    // matching it is omitted.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.profile !=
        RemoteUserProfileData()) {
      output.encodeSerializableElement(descriptor, 0, RemoteUserProfileDataSerializer,
          value.profile)
    }
    // Any empty list equals emptyList(), so zero orders are omitted unless defaults are requested.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.orders !=
        emptyList<RemoteUserOrder>()) {
      output.encodeSerializableElement(descriptor, 1, ListSerializer(RemoteUserOrderSerializer),
          value.orders)
    }
    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): RemoteUserProfile {
    val input = decoder.beginStructure(descriptor)

    // Nullable locals mark whether an element was read. The current value is passed back in, so a
    // repeated key is decoded with the earlier result as its previous value.
    var profile: RemoteUserProfileData? = null
    var orders: List<RemoteUserOrder>? = null

    loop@ while (true) {
      when (val i = input.decodeElementIndex(descriptor)) {
      CompositeDecoder.DECODE_DONE -> break@loop

      0 -> {
        profile = input.decodeSerializableElement(descriptor, 0, RemoteUserProfileDataSerializer,
            profile)
      }
      1 -> {
        orders = input.decodeSerializableElement(descriptor, 1,
            ListSerializer(RemoteUserOrderSerializer), orders)
      }
      else -> throw UnknownFieldException(i)
      }
    }
    input.endStructure(descriptor)
    // Absent elements become a default profile and an empty list.
    return RemoteUserProfile(profile = profile ?: RemoteUserProfileData(), orders = orders ?:
        emptyList())
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(RemoteUserProfileDataSerializer, ListSerializer(RemoteUserOrderSerializer))
}
