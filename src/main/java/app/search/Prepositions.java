/*
 * Holds a fixed list of 25 lowercase words in one static list. No lookup or matching logic lives
 * here.
 */
package app.search;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Prepositions {
    public static final List<String> prepositions = CollectionsKt.listOf(new String[]{"until", "about", "across", "above", "among",
            "along", "aside", "down", "left", "right", "since", "beside", "under", "beyond", "than", "into", "upon",
            "onto", "over", "from", "despite", "without", "with", "near", "next"});
}
