package regex

/**
 * Wraps a raw pattern and the index of the group to extract; the wrapping option changes both
 * values together so they stay consistent.
 */
internal class RegexSpec {

    /**
     * The index of the group to extract. Defaults to 0.
     * If preferRegexGroups is true, the index is shifted by one to account for the
     * capture group wrapped around the pattern.
     */
    val groupIndex: Int

    /**
     * A potentially modified version of the regexRaw that will be compiled into a regular expression.
     * If preferRegexGroups is true, wraps the regexRaw in a capture group. For example, `\\d+`
     * becomes `(\\d+)`.
     */
    val pattern: String

    /**
     * Uses both values as given, with no wrapping and no index shift.
     */
    constructor(groupIndex: Int, pattern: String) {
        this.groupIndex = groupIndex
        this.pattern = pattern
    }

    constructor(
        regexRaw: String,
        groupIndex: Int = 0,
        preferRegexGroups: Boolean = false
    ) {
        this.pattern =
            if (preferRegexGroups) {
                "($regexRaw)"
            } else {
                regexRaw
            }
        // The added outer group is group 1, so every index moves up by one. For example, 0 becomes
        // 1 and 2 becomes 3.
        this.groupIndex = if (preferRegexGroups) groupIndex + 1 else groupIndex
    }
}
