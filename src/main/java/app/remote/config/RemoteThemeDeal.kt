/*
 * Describes a deal theme as four optional strings, each empty when absent, encoded and decoded
 * through RemoteThemeDealSerializer, whose descriptor supplies the key names.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RemoteThemeDealSerializer::class)
data class RemoteThemeDeal(
    @SerialName("sub_title") val subTitle: String = "",
    @SerialName("sub_title_right_image") val subTitleRightImage: String = "",
    @SerialName("background_image") val backgroundImage: String = "",
    @SerialName("background_color") val backgroundColor: String = "",
) {

    companion object {
        fun default() = RemoteThemeDeal()
    }
}
