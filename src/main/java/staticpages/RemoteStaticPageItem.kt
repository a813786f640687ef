/*
 * holds a serialized static page; the JSON key page_id fills pageId, and absent fields get
 * defaults.
 */
package staticpages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteStaticPageItem(
    @SerialName("page_id")
    val pageId: Int = 0,
    val title: String = "",
    val body: String = ""
)
