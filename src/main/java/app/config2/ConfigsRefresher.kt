/*
 * Loads the remote campaign config and writes it into the owner's state flow. The active campaign
 * name and segment are left unchanged.
 */
package app.config2

import app.common.CommonUtils
import kotlinx.coroutines.flow.update

class ConfigsRefresher(private val owner: ConfigStore) {

    suspend fun refresh() {
        val campaignResponse = CommonUtils.loadRemoteConfig2()
        owner.state.update {
            it.copy(
                campaignConfig = campaignResponse,
            )
        }
    }
}
