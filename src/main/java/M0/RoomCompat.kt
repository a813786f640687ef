package M0

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Maps obfuscated M0.H_2 to Room's RoomSQLiteQuery: t(argCount, sql) = acquire, j = bindString. */
object H_2 {
    fun t(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}

fun RoomSQLiteQuery.j(index: Int, value: String) = bindString(index, value)

/**
 * M0.D_2.a(db, block) runs a suspend block given as its compiled (Continuation) -> Any? form. The
 * block (ListContentLambda kind 14, AppHelpers.execute) opens its own transaction on the IO
 * dispatcher, so it is not wrapped in another one here.
 */
object D_2 {
    suspend fun a(@Suppress("UNUSED_PARAMETER") db: RoomDatabase, block: (Any?) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { block(it) }
}
