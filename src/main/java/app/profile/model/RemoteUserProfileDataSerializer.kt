package app.profile.model

import kotlinx.serialization.KSerializer

/**
 * RemoteUserProfileData is a plain @Serializable class, so its serializer is the plugin's, under the
 * name RemoteUserProfileSerializer uses.
 */
object RemoteUserProfileDataSerializer : KSerializer<RemoteUserProfileData> by RemoteUserProfileData.serializer()
