package l1

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps obfuscated l1.f_2 to what room-ktx's CoroutinesRoom.execute does (room-ktx is not on the
 * class path): p = a query on the IO dispatcher, q = a write in a transaction on the IO dispatcher.
 */
object f_2 {
    suspend fun <R> p(db: RoomDatabase, @Suppress("UNUSED_PARAMETER") signal: CancellationSignal, callable: Callable<R>): R =
        withContext(Dispatchers.IO) { callable.call() }

    suspend fun <R> q(db: RoomDatabase, callable: Callable<R>): R =
        withContext(Dispatchers.IO) { db.runInTransaction(callable) }
}
