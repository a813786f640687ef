package app.remote.config

import kotlinx.serialization.Serializable

@Serializable(with = RemoteCampaignThemeSerializer::class)
data class RemoteCampaignTheme(
    val header: RemoteThemeHeader = RemoteThemeHeader(),
    val home: RemoteThemeHome = RemoteThemeHome(),
    val campaign: RemoteThemeCampaign = RemoteThemeCampaign(),
    val deal: RemoteThemeDeal = RemoteThemeDeal()
) {
    /**
     * Unlike its sibling classes, this companion holds no childSerializers.
     * RemoteCampaignThemeSerializer names each nested serializer directly.
     */
    companion object
}
