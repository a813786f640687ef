/*
 * Answers platform-version questions from `Build.VERSION`. It treats SDK 31 and above, or SDK 30
 * with a preview codename at or past "S", as Android 12 or later.
 */
package version

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildVersion {

    val zeroLevel: Int = 0

    init {
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /**
     * A "REL" codename means a final release and never matches. Otherwise the codenames are
     * compared case-insensitively in lexicographic order, so "t" against "S" gives true and "R"
     * gives false.
     */
    fun isCodenameAtLeast(codename: String, buildCodename: String): Boolean {
        if ("REL" == buildCodename) {
            return false
        }
        val locale = Locale.ROOT
        return buildCodename.uppercase(locale).compareTo(codename.uppercase(locale)) >= 0
    }

    /**
     * Below SDK 31, only an SDK 30 build with a preview codename of "S" or later qualifies.
     */
    fun isAndroid12OrLater(): Boolean {
        if (Build.VERSION.SDK_INT < 31) {
            return (Build.VERSION.SDK_INT >= 30 && isCodenameAtLeast("S", Build.VERSION.CODENAME))
        }
        return true
    }

}
