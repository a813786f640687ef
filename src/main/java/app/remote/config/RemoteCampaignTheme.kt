/*
 * Groups four nested theme sections (header, home, campaign and deal), each defaulting to its own
 * no-argument instance.
 */
package app.remote.config

import T7.f_2
import kotlinx.serialization.Serializable

@f_2
@Serializable(with = RemoteCampaignThemeSerializer::class)
data class RemoteCampaignTheme(
    val header: RemoteThemeHeader = RemoteThemeHeader(),
    val home: RemoteThemeHome = RemoteThemeHome(),
    val campaign: RemoteThemeCampaign = RemoteThemeCampaign(),
    val deal: RemoteThemeDeal = RemoteThemeDeal()
) {
    companion object
}
