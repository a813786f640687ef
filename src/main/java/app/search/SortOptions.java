/*
 * Lists six SortOption entries in a fixed order. Each one pairs a label, an id from 1 to 6 and
 * SortFunction(id - 1), and only the first, "Selected", passes true.
 */
package app.search;

import app.deallist.model.SortOption;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SortOptions {
    public static final List<SortOption> options = CollectionsKt.listOf(new SortOption[]{new SortOption("Selected", 1, new SortFunction(0), true),
            new SortOption("Newest", 2, new SortFunction(1), false), new SortOption("Popular", 3, new SortFunction(2), false),
            new SortOption("Low to high price", 4, new SortFunction(3), false), new SortOption("High to low price", 5, new SortFunction(4), false),
            new SortOption("Expire soon", 6, new SortFunction(5), false)});
}
