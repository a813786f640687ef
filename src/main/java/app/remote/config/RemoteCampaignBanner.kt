/*
 * Banner record of six strings that each default to "". The secondary constructor lets the
 * serializer build it from a presence mask and nullable values, using "" for any field whose bit
 * is clear.
 */
package app.remote.config

import T7.f_2
import kotlinx.serialization.Serializable

/**
 * Serialization goes through RemoteCampaignBannerSerializer rather than a generated serializer.
 */
@f_2
@Serializable(with = RemoteCampaignBannerSerializer::class)
data class RemoteCampaignBanner(
    val place: String = "",
    val url: String = "",
    val code: String = "",
    val imageUrl: String = "",
    val imageHoverUrl: String = "",
    val alt: String = "",
) {
    // Bits in seen mark the fields present in the decoded input; missing ones take their defaults.
    constructor(
        seen: Int,
        place: String?,
        url: String?,
        code: String?,
        imageUrl: String?,
        imageHoverUrl: String?,
        alt: String?,
    ) : this(
        if ((seen and 1) == 0) "" else place!!,
        if ((seen and 2) == 0) "" else url!!,
        if ((seen and 4) == 0) "" else code!!,
        if ((seen and 8) == 0) "" else imageUrl!!,
        if ((seen and 0x10) == 0) "" else imageHoverUrl!!,
        if ((seen and 0x20) == 0) "" else alt!!,
    )

    companion object
}
