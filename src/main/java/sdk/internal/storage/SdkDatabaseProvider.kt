package sdk.internal.storage

import M0.w_2
import R4.b_2
import android.content.Context
import app.marigold.inapp.SdkController
import com.belmefen.sdk.internal.database.SdkDatabase
import java.util.concurrent.TimeUnit

object SdkDatabaseProvider {
    /**
     * Every call builds a new database and creates SdkController if absent; it throws
     * IllegalStateException while that controller has no context.
     */
    val instance: () -> SdkDatabase = {
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val instance2: SdkController = SdkController.instance!!
        val applicationContext: Context = instance2.context ?: throw IllegalStateException(
            "Marigold has not been initialised. Make sure startEngine() is being called from your Application#onCreate() method"
        )
        val builder: w_2 = b_2.y(applicationContext, SdkDatabase::class.java, "st_sdk_db")
        val unit = TimeUnit.SECONDS
        // auto-close timeout of one second
        builder.n = 1L
        builder.o = unit
        builder.b() as SdkDatabase
    }
}
