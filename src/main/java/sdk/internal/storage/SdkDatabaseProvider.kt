/*
 * Supplies a lambda that builds the Room database "st_sdk_db" from the SdkController's application
 * context, creating the controller singleton first if it is missing. Each call of the lambda
 * builds a new database object. It throws IllegalStateException while the controller has no
 * context.
 */
package sdk.internal.storage

import androidx.room.Room
import android.content.Context
import app.marigold.inapp.SdkController
import com.belmefen.sdk.internal.database.SdkDatabase
import java.util.concurrent.TimeUnit

object SdkDatabaseProvider {
    val instance: () -> SdkDatabase = {
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val instance2: SdkController = SdkController.instance!!
        val applicationContext: Context = instance2.context ?: throw IllegalStateException(
            "Marigold has not been initialised. Make sure startEngine() is being called from your Application#onCreate() method"
        )
        val builder = Room.databaseBuilder(applicationContext, SdkDatabase::class.java, "st_sdk_db")
        val unit = TimeUnit.SECONDS
        // auto-close timeout of one second
        builder.setAutoCloseTimeout(1L, unit)
        builder.build()
    }
}
