/*
 * Implements many small configuration callbacks as one Function1 whose invoke switches on the kind
 * fixed at construction. Each branch casts its argument to the type it works on, such as a
 * navigation argument, a JSON builder, a Ktor logging or content negotiation config, a default
 * request, a pop-up-to builder, a map entry or a draw scope, so passing the wrong type throws
 * ClassCastException. Most branches mutate the argument and return Unit, while kinds 23 to 26
 * return a converted key or entry. Kinds 17 and 20 build nested instances to set up their JSON.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.CaseInsensitiveString
import io.ktor.util.caseInsensitive
import java.util.AbstractMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Shared body of several small configuration lambdas; [kind] selects which one runs.
 */
class NavigationConfigLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Any kind outside 0 to 28, including negative ones, reaches the else branch and is treated as
     * a draw call.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Kinds 0 to 11 all do the same thing: a route argument read as a string.
            0 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                // Returning Unit matches the value a Kotlin lambda with a Unit result would give.
                return Unit
            }
            1 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            2 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            3 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            4 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            5 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            6 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            7 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            8 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            9 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            10 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            11 -> {
                (obj as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            12 -> {
                // Only the cast runs here, so this branch fails only when obj is not a converter.
                obj as KotlinxSerializationConverter
                return Unit
            }
            13 -> {
                // Kinds 13, 15 and 19 set the same three flags to true.
                val Json = obj as JsonBuilder
                // prettyPrint indents output, isLenient accepts relaxed input such as unquoted
                // strings, and ignoreUnknownKeys skips input properties with no matching field
                // instead of failing.
                Json.prettyPrint = true
                Json.isLenient = true
                Json.ignoreUnknownKeys = true
                return Unit
            }
            14 -> {
                // Kinds 14 and 18 both set the default logger and the level ALL.
                val config = obj as LoggingConfig
                // Logger.DEFAULT is the built-in Ktor logger, and LogLevel.ALL records request and
                // response lines, headers and bodies.
                val logger = Logger.DEFAULT
                config.logger = logger
                config.level = LogLevel.ALL
                return Unit
            }
            15 -> {
                val json = obj as JsonBuilder
                json.prettyPrint = true
                json.isLenient = true
                json.ignoreUnknownKeys = true
                return Unit
            }
            16 -> {
                // takeFrom parses the fixed base address into the builder's URL. Because that base
                // ends in a slash, a relative path such as "items" is appended after its last
                // segment rather than replacing that segment.
                val client = obj as DefaultRequest.DefaultRequestBuilder
                client.url.takeFrom("https://www.app-backend.example/request/")
                return Unit
            }
            17 -> {
                // This nests kind 19, so the JSON converter gets the three-flag setup from that
                // branch.
                (obj as ContentNegotiationConfig).json(Json { NavigationConfigLambda(19).invoke(this) })
                return Unit
            }
            18 -> {
                val config2 = obj as LoggingConfig
                val logger2 = Logger.DEFAULT
                config2.logger = logger2
                config2.level = LogLevel.ALL
                return Unit
            }
            19 -> {
                val Json2 = obj as JsonBuilder
                Json2.prettyPrint = true
                Json2.isLenient = true
                Json2.ignoreUnknownKeys = true
                return Unit
            }
            // Like kind 17, but this nests kind 15, which sets the same three flags, so both kinds
            // produce converters with identical JSON settings.
            20 -> {
                (obj as ContentNegotiationConfig).json(Json { NavigationConfigLambda(15).invoke(this) })
                return Unit
            }
            21 -> {
                // Unlike kinds 13, 15 and 19, this leaves prettyPrint and useArrayPolymorphism
                // false and turns on encodeDefaults, isLenient and the special floats and
                // structured map keys.
                val Json3 = obj as JsonBuilder
                // encodeDefaults writes properties even when they hold their default values,
                // allowSpecialFloatingPointValues permits NaN and Infinity, and
                // allowStructuredMapKeys lets maps with non-primitive keys be encoded as arrays of
                // key-value pairs.
                Json3.encodeDefaults = true
                Json3.isLenient = true
                Json3.allowSpecialFloatingPointValues = true
                Json3.allowStructuredMapKeys = true
                Json3.prettyPrint = false
                Json3.useArrayPolymorphism = false
                return Unit
            }
            22 -> {
                val popUpTo = obj as PopUpToBuilder
                // inclusive removes the popUpTo destination itself from the back stack, as well as
                // the entries above it.
                popUpTo.inclusive = true
                return Unit
            }
            23 -> {
                // Rebuilds the entry keyed by the case-insensitive key's content, with the value
                // unchanged.
                val entry = obj as Map.Entry<*, *>
                // The cast requires a CaseInsensitiveString key, so an entry with a plain String
                // key throws ClassCastException here.
                return AbstractMap.SimpleEntry((entry.key as CaseInsensitiveString).content, entry.value)
            }
            24 -> {
                val entry2 = obj as Map.Entry<*, *>
                // String keys are made case-insensitive before pairing.
                return AbstractMap.SimpleEntry((entry2.key as String).caseInsensitive(), entry2.value)
            }
            // The single-key counterpart of kind 23: it returns the original string content of a
            // case-insensitive key.
            25 -> {
                val it = obj as CaseInsensitiveString
                return it.content
            }
            // The counterpart of kind 24 for a bare string; afterwards, two keys that differ only
            // in letter case compare equal.
            26 -> {
                val it2 = obj as String
                return it2.caseInsensitive()
            }
            // Only the cast runs, so the argument must be a Map of any key and value types, or
            // this throws.
            27 -> {
                obj as Map<*, *>
                return Unit
            }
            28 -> {
                obj as Map<*, *>
                return Unit
            }
            else -> {
                // White check mark stroke
                val Canvas = obj as DrawScope
                // Points are fractions of the canvas size: on a 100 by 100 canvas the path runs
                // from (30, 50) down to (45, 65), then up to (75, 35), and is drawn as a 2-pixel
                // stroke.
                val path = Path()
                path.moveTo(Canvas.size.width * 0.3f, Canvas.size.height * 0.5f)
                path.lineTo(Canvas.size.width * 0.45f, Canvas.size.height * 0.65f)
                path.lineTo(Canvas.size.width * 0.75f, Canvas.size.height * 0.35f)
                Canvas.drawPath(path, Color.White, style = Stroke(2.0f))
                return Unit
            }
        }
    }
}
