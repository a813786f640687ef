/*
 * Filters deals by a search text and the options' filters, then orders the matches.
 * loadPhraseParams turns the URL-encoded text into a raw phrase and a list of search words.
 * filterDeals sorts a copy of the deals with the sort callback, then keeps deals that pass the
 * expiry, exclusion, segment and price checks and match the text. It may then re-sort the matches.
 */
package app.search

import app.deallist.model.DealListItem
import app.deallist.model.SearchDealOptions
import app.search.Prepositions.prepositions
import java.net.URLDecoder
import java.util.Locale

/**
 * Joins city and country with a comma when both are set, so Rome and Italy give "Rome, Italy";
 * otherwise it uses whichever one is non-empty.
 */
fun formatLocation(segmentId: Int, city: String, country: String) = when {
    // No location is shown for segment 3.
    segmentId == 3 -> ""
    city.isNotEmpty() && country.isNotEmpty() -> "${city}, $country"
    city.isNotEmpty() -> city
    country.isNotEmpty() -> country
    else -> ""
}

private fun loadPhraseParams(searchedText: String): PhraseParams {
    val decodedText = try {
        URLDecoder.decode(searchedText, "UTF-8")
    } catch (e: Exception) {
        // If decoding throws, the characters %, ^, $ and # are removed and the rest is decoded
        // again.
        URLDecoder.decode(Regex("[%^$]").replace(searchedText, "").replace("#", ""), "UTF-8")
    }
    if (decodedText.isEmpty()) {
        return PhraseParams("", emptyList(), "")
    }
    // For example, "Spa%20Day in Rome" decodes to "Spa Day in Rome" and yields spa, day and rome;
    // "in" is dropped because it is shorter than three characters.
    val words = Regex("[^0-9a-zA-Z. ]").replace(decodedText.lowercase(Locale.ROOT), "")
        .split(" ")
        .filter { it.isNotEmpty() && it.length >= 3 && !prepositions.contains(it) }
    // The text is kept as given and matched as a literal substring.
    val phrase = searchedText
    return PhraseParams(phrase, words, decodedText)
}

fun filterDeals(
    deals: List<DealListItem>,
    dealKeywordIndexes: List<Set<String>>,
    options: SearchDealOptions
): List<DealListItem> {
    val searchText = options.searchText
    // A missing or empty search text gives an empty result, not the whole list.
    if (searchText.isNullOrEmpty() || deals.isEmpty()) {
        return emptyList()
    }

    val phraseParams = loadPhraseParams(searchText)
    val phrase = phraseParams.phrase
    val sort = options.searchSort
    val sortCallback = sort?.sortCallback
    val sortedDeals = deals.toMutableList()
    if (sortCallback != null) {
        sortedDeals.sortWith(ComparatorAdapter(sortCallback))
    }
    var filteredDeals = mutableListOf<DealListItem>()
    val rootLocale = Locale.ROOT

    for (deal in sortedDeals) {
        // Current time in seconds, compared against expiryTime; a deal expiring at exactly this
        // second is dropped.
        val currentTime = System.currentTimeMillis() / 1000
        val dealKeys = options.excludeDealKeys
        val segments = options.segments
        val minRange = options.minRange
        val maxRange = options.maxRange
        // Null or empty segments allow every segment; both price bounds are inclusive, so amount
        // 10 passes minRange 10.
        val matches = deal.expiryTime > currentTime &&
            !(dealKeys != null && dealKeys.contains(deal.dealKey)) &&
            !(segments != null && segments.isNotEmpty() && !segments.contains(deal.segmentId)) &&
            !(minRange != null && minRange > deal.amount) &&
            !(maxRange != null && deal.amount > maxRange) &&
            run {
                val title = deal.shortTitle
                val segmentId = deal.segmentId

                // The whole phrase inside the title, then single words, then keyword prefixes.
                (!phrase.isBlank() &&
                    phrase.length >= 3 &&
                    !prepositions.contains(phrase.lowercase(rootLocale)) &&
                    run {
                        val lowerPhrase = phrase.lowercase(rootLocale)
                        val text = formatLocation(segmentId, deal.city, deal.country).run {
                            // Only segment 4 deals put their location in front of the title, as
                            // "city, country: title".
                            if (segmentId == 4) {
                                "$this: $title".lowercase(rootLocale)
                            } else {
                                title.lowercase(rootLocale)
                            }
                        }
                        text.contains(lowerPhrase)
                    }) ||
                    run {
                        val phrases = phraseParams.phrases
                        val words = "$title ${formatLocation(segmentId, deal.city, deal.country)}".lowercase(
                            Locale.ROOT
                        ).split("\\s+".toRegex()).toSet()
                        if (phrases.intersect(words).isNotEmpty()) {
                            true
                        } else {
                            deal.keywords.any { search ->
                                phrases.any { search.startsWith(it) }
                            }
                        }
                    }
            }
        if (matches) {
            filteredDeals.add(deal)
        }
    }
    // Matches keep the callback order when the sort does not follow priority or the phrase is
    // empty; otherwise they are sorted again, newest startTime first when there is no callback.
    if ((sort != null && !sort.followPriority) || phrase.isEmpty()) {
        return filteredDeals
    }
    val compareBy: Comparator<DealListItem> = if (sortCallback != null) {
        ComparatorAdapter(sortCallback)
    } else {
        compareByDescending { it.startTime }
    }
    return filteredDeals.sortedWith(compareBy)
}
