package app.remote.config

import kotlinx.serialization.KSerializer

/**
 * RemoteThemeHome is a plain @Serializable class whose @SerialName keys are its wire keys, so its
 * serializer is the plugin's, named like those of its sibling sections.
 */
object RemoteThemeHomeSerializer : KSerializer<RemoteThemeHome> by RemoteThemeHome.serializer()
