/*
 * Snapshot of the campaign config request together with the names of the active campaign and
 * segment. The banner list and the active segment are derived from these.
 */
package app.config2

import app.remote.config.CampaignConfig
import app.remote.config.CampaignData
import app.remote.config.CampaignSegment
import state.RequestState

data class ConfigsState(
    val campaignConfig: RequestState,
    val activeCampaignName: String,
    val activeCampaignSegment: String,
) {
    @JvmField
    val campaigns = (campaignConfig.data as CampaignConfig?)?.banners?.values?.toList() ?: emptyList()

    val isShow = activeCampaignName == "show"

    /**
     * Returns null unless both the campaign name and the segment name are keys in the config. A
     * key mapped to null also gives null through the nullable casts.
     */
    fun findActiveEntry(): CampaignSegment? {
        val campaigns = (campaignConfig.data as CampaignConfig?)?.campaigns ?: emptyMap()
        return if (campaigns.containsKey(activeCampaignName)) {
            val segments = (campaigns[activeCampaignName] as CampaignData?)?.segments ?: emptyMap()
            if (segments.containsKey(activeCampaignSegment)) {
                segments[activeCampaignSegment] as CampaignSegment?
            } else {
                null
            }
        } else {
            null
        }
    }
}
