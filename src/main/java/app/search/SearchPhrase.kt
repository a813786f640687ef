package app.search

import java.net.URLDecoder

/**
 * The search of route `find/{phrase}`: [text] as typed (the route argument decoded), [phrase] the
 * text the deals are searched by.
 */
data class SearchPhrase(val text: String) {
    val phrase: String get() = text.trim()

    companion object {
        fun fromPhrase(phrase: String): SearchPhrase {
            val text = try {
                URLDecoder.decode(phrase, "UTF-8")
            } catch (e: IllegalArgumentException) {
                phrase
            }
            return SearchPhrase(text)
        }
    }
}
