package search

/** A search suggestion offered under the search field; choosing it searches for [text]. */
class SearchSuggestion(val text: String)
