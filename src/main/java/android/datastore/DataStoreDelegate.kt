package android.datastore

import android.content.Context
import app.util3.AppHelpers
import app.misc.TaggedWrapper
import app.nav.compose.CleanupActionLambda
import store.KeyValueStore
import app.coroutines.H_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val fileName: String,
    val serializer: TaggedWrapper?,
    val produceMigrations: (Context) -> List<*>,
    val scope: H_2
) : ReadOnlyProperty<Context, KeyValueStore> {
    @Volatile
    var instance: KeyValueStore? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): KeyValueStore {
        // The volatile read skips the lock once the store exists. The second null check inside the
        // lock stops two threads that raced past the first read from each creating a store.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                // The application context is kept rather than the given Context, so the store does
                // not hold on to a shorter-lived context.
                val applicationContext = thisRef.applicationContext
                instance = AppHelpers.createDataStore(
                    serializer = serializer,
                    produceMigrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = CleanupActionLambda(2, applicationContext, this)
                )
            }
            instance!!
        }
    }
}
