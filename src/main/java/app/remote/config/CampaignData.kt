/*
 * Maps string keys to the segments of one campaign.
 */
package app.remote.config

data class CampaignData(
    val segments: Map<String, CampaignSegment>
)
