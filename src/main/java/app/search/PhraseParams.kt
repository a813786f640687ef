package app.search

// Search phrase, its single words and the decoded search text.
data class PhraseParams(
    val phrase: String,
    val phrases: List<String>,
    val originalText: String
)
