/*
 * Runs one of three no-argument actions chosen by kind: removing capture1 from a
 * ViewModelInstance's holders, popping a dialog entry, or building a DataStore preferences file;
 * kinds 0 and 1 return Unit, and any other kind returns a File.
 */
package app.nav.compose

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import java.io.File
import kotlin.jvm.internal.Lambda

class CleanupActionLambda(val kind: Int, val capture0: Any?, val capture1: Any?) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Remove the entry from the owning instance.
        0 -> {
            (capture0 as ViewModelInstance).holders.remove(capture1)
            Unit
        }
        1 -> {
            (capture0 as DialogNavigator).popBackStack(capture1 as NavBackStackEntry, false)
            Unit
        }

        // Compute the DataStore preferences file for the given name.
        else -> {
            val context = capture0 as Context
            val name = capture1 as String
            // A name of "settings" gives filesDir/datastore/settings.preferences_pb.
            val fileName = name + ".preferences_pb"
            File(
                context.applicationContext.filesDir,
                "datastore/" + fileName,
            )
        }
    }
}
