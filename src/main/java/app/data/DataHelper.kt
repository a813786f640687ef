package app.data

import app.campaign.CampaignConfigDto
import app.remote.config.CampaignConfig
import app.util2.AppUtils3

/** Small helpers of the config and join loaders (app/common/CommonUtils.kt). */
object DataHelper {
    fun toCampaignConfig(dto: CampaignConfigDto): CampaignConfig = AppUtils3.toCampaignData(dto.config)

    fun savePreference(key: String, value: String) = AppUtils3.putPreference(key, value)
}
