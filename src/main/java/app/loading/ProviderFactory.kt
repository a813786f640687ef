package app.loading

import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.MessageLengthLimitingLogger
import org.slf4j.LoggerFactory
import org.slf4j.helpers.NOPLoggerFactory

/**
 * Maps a numeric kind to a value; any kind outside 0 to 28 falls to the else branch.
 * Kinds 2, 11, 12 and 18 to 29 were lambdas of other libraries that the shrinker merged into this
 * class: a new `UseCase`, the size of `ItemRegistry.items`, 20 after reading that list, the `b`
 * fields of `Blank`, `Empty`, `Default`, `Fallback` and `Placeholder`, and the factories `k`, `Z`,
 * `N`, `R1`, `I1`, `n` and `E0` of `getMessageVersion`. Those libraries are not known and nothing
 * in the app asks for these kinds, so they fail naming what they stood for.
 */
class ProviderFactory(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0, 1, 3, 4, 8 and 13 always throw IllegalStateException through error.
            0 -> error("No SubscriptionViewModel provided")
            1 -> error("No DealListViewModel provided")
            2 -> unknown("UseCase()")
            3 -> error("No HomePageViewModel provided")
            4 -> error("No WishListViewModel provided")
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> error("No ConnectivityViewModel provided")
            9 -> {
                val logger = Logger.DEFAULT
                // Without android.util.Log on the classpath, the plain wrapper is returned at
                // once.
                val logClass = try {
                    Class.forName("android.util.Log")
                } catch (e: ClassNotFoundException) {
                    return MessageLengthLimitingLogger(delegate = logger)
                }
                // The android.util.Log delegate is used only when SLF4J has no provider (NOP).
                // Ktor's own Android logger is built this same way and keeps that delegate private.
                if (LoggerFactory.getILoggerFactory() !is NOPLoggerFactory) {
                    MessageLengthLimitingLogger(delegate = logger)
                } else {
                    Logger.ANDROID
                }
            }
            10 -> Unit
            11 -> unknown("ItemRegistry.items.size")
            12 -> unknown("20 after reading ItemRegistry.items")
            13 -> error("No PaymentsViewModel provided")
            // Kinds 14 to 16 return a new empty collection on every call.
            14 -> LinkedHashMap<Any?, Any?>()
            15 -> ArrayList<Any?>()
            16 -> ArrayList<Any?>()
            17 -> Unit
            18 -> unknown("Blank.b")
            19 -> unknown("Empty.b")
            20 -> unknown("Default.b")
            21 -> unknown("Fallback.b")
            22 -> unknown("Placeholder.b")
            23 -> unknown("getMessageVersion.k()")
            24 -> unknown("getMessageVersion.Z()")
            25 -> unknown("getMessageVersion.N()")
            26 -> unknown("getMessageVersion.R1()")
            27 -> unknown("getMessageVersion.I1()")
            28 -> unknown("getMessageVersion.n()")
            else -> unknown("getMessageVersion.E0()")
        }
    }

    private fun unknown(value: String): Nothing =
        error("ProviderFactory kind $kind stood for $value of an unknown library")
}
