/*
 * holds a static page; @JvmField exposes title to Java as a plain field.
 */
package staticpages

data class StaticPageItem(val pageId: Int, @JvmField val title: String, val body: String)
