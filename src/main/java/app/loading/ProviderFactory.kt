package app.loading

import app.defaults.Blank
import app.defaults.Default
import app.defaults.Empty
import app.defaults.Fallback
import app.defaults.Placeholder
import app.list.ItemRegistry
import app.logging.LoggerWrapper
import app.logging.Loggers
import app.logging.android.AndroidLogDelegate
import app.logging.factory.LoggerFactoryHolder
import app.usecase.UseCase
import atd.h.getMessageVersion
import org.slf4j.helpers.e_2

/**
 * Maps a numeric kind to a value; any kind outside 0 to 28 falls to the else branch.
 */
class ProviderFactory(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0, 1, 3, 4, 8 and 13 always throw IllegalStateException through error.
            0 -> error("No SubscriptionViewModel provided")
            1 -> error("No DealListViewModel provided")
            2 -> UseCase()
            3 -> error("No HomePageViewModel provided")
            4 -> error("No WishListViewModel provided")
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> error("No ConnectivityViewModel provided")
            9 -> {
                val logger = Loggers.defaultLogger()
                // Without android.util.Log on the classpath, the plain wrapper is returned at
                // once.
                val logClass = try {
                    Class.forName("android.util.Log")
                } catch (e: ClassNotFoundException) {
                    return LoggerWrapper(logger)
                }
                // The android.util.Log delegate is used only when the logger factory is an e_2
                if (LoggerFactoryHolder.instance().loggerFactory() !is e_2) {
                    LoggerWrapper(logger)
                } else {
                    LoggerWrapper(AndroidLogDelegate(logClass, logger))
                }
            }
            10 -> Unit
            // The size is read on each call, so it reflects the registry at that moment.
            11 -> ItemRegistry.items.size
            12 -> {
                // The list is read, but the result is always 20
                ItemRegistry.items
                20
            }
            13 -> error("No PaymentsViewModel provided")
            // Kinds 14 to 16 return a new empty collection on every call.
            14 -> LinkedHashMap<Any?, Any?>()
            15 -> ArrayList<Any?>()
            16 -> ArrayList<Any?>()
            17 -> Unit
            18 -> Blank.b
            19 -> Empty.b
            20 -> Default.b
            21 -> Fallback.b
            22 -> Placeholder.b
            23 -> getMessageVersion.k()
            24 -> getMessageVersion.Z()
            25 -> getMessageVersion.N()
            26 -> getMessageVersion.R1()
            27 -> getMessageVersion.I1()
            28 -> getMessageVersion.n()
            else -> getMessageVersion.E0()
        }
    }
}
