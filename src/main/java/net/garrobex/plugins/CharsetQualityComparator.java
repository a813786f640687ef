/*
 * Comparator with a mode fixed at construction: order 0 sorts Charsets by name ascending, and any
 * other order sorts Pairs by their Float second value.
 */
package net.garrobex.plugins;

import io.ktor.utils.io.charsets.CharsetJVMKt;

import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class CharsetQualityComparator implements Comparator {

    public final int order;

    public CharsetQualityComparator(int i) {
        this.order = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (order) {
            case 0:
                // compareValues puts a null name before any non-null one.
                return ComparisonsKt.compareValues(CharsetJVMKt.getName((Charset) a), CharsetJVMKt.getName((Charset) b));
            default:
                // Descending by the pair's second value.
                return ComparisonsKt.compareValues((Float) ((Pair) b).getSecond(), (Float) ((Pair) a).getSecond());
        }
    }
}
