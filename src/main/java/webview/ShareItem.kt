/*
 * Holds one share target entry. Equality and hashCode use only the title, so two items with the
 * same title count as equal whatever their intent, order or priority.
 */
package webview

import android.content.Intent

class ShareItem {
    var intent: Intent? = null
    var order: Int = 0
    var priority: Int = 0
    var text: String? = null
    var title: CharSequence? = null

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ShareItem) {
            return false
        }
        return title == other.title
    }

    override fun hashCode(): Int {
        return title.hashCode() + 770
    }
}
