/*
 * Configuration holder with an insertion-ordered set, an insertion-ordered map and a fixed UTF-8
 * charset.
 */
package net.garrobex.plugins;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.text.Charsets;

public final class PluginConfigBuilder {
    public final LinkedHashSet items = new LinkedHashSet();
    public final LinkedHashMap entries = new LinkedHashMap();
    public final Charset charset = Charsets.UTF_8;
}
