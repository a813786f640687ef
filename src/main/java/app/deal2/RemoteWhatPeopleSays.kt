/*
 * Holds a name and text, both defaulting to empty, handled by a hand-written serializer.
 */
package app.deal2

import kotlinx.serialization.Serializable

@Serializable(with = RemoteWhatPeopleSaysSerializer::class)
data class RemoteWhatPeopleSays(
    val name: String = "",
    val text: String = ""
) {
    override fun toString(): String {
        return "RemoteWhatPeopleSays(name=$name, text=$text)"
    }
}
