/*
 * Plain value type for one campaign segment, compared and copied by all five fields.
 */
package app.remote.config

data class CampaignSegment(
    val name: String,
    val keywords: List<String>,
    val match: String,
    val id: Int,
    val listMenuSort: Int,
)
