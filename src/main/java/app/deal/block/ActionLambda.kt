/*
 * Runs one of fifteen actions when invoked, chosen by the integer tag. The tags cover navigating
 * to deal, banner and map routes, forwarding a field to a callback, logging analytics events,
 * extracting a URL path, building serial descriptors, collecting JSON names and toggling state.
 * The two secondary constructors fix a tag and place their arguments in the untyped slots for it.
 * No tag has a check of its own: each branch casts `t` and `d` to the types it expects.
 */
package app.deal.block

import app.analytics.Analytics
import androidx.compose.runtime.MutableState
import app.auth2.AuthViewModel
import app.deallist.model.DealListItem
import app.nav.RouteNavigator
import payments.model.PaymentCard
import app.remote.config.CampaignBanner
import soltetia.model.SolteTiaTile
import soltetia.model.SegmentGroup
import app.wishlist.WishListBlockItem
import builders.ClassBuilder
import builders.EnumDescriptor
import builders.EnumElementBuilder
import builders.ObjectSchema
import app.deal2.DealCoordinate
import app.deal2.DealItem
import io.ktor.http.Url
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import io.ktor.client.engine.cio.e_2
import jsonnames.JsonNamesMap
import lambdas.BuilderLambda

// One of several actions, picked by [i]; [t] and [d] hold what the chosen action works on.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ActionLambda(val i: Int, val t: Any?, val d: Any?) : Function0<Any?> {
    /**
     * Tag 1 expects the navigator in `t` and the banner in `d`, which is the reverse of this
     * constructor's parameter order.
     */
    constructor(banner: CampaignBanner, navigator: RouteNavigator) : this(1, navigator, banner)

    /**
     * Tag 8 reads `t` as the serial name, so this constructor fixes the descriptor name to
     * "kotlin.Unit" and stores the schema in `d`.
     */
    constructor(schema: ObjectSchema) : this(8, "kotlin.Unit", schema)

    /**
     * A `t` or `d` of the wrong type for the chosen tag throws ClassCastException at the cast.
     * Tags 6 to 9 return computed values and every other branch returns Unit.
     */
    override fun invoke(): Any? = when (i) {
        0 -> {
            // The key is substituted into the route template, so dealKey "abc" becomes "deal/abc".
            val k = (d as DealListItem).dealKey
            (t as RouteNavigator).onScreenChange("deal/{dealKey}".replace("{dealKey}", k))
            Unit
        }
        1 -> {
            // The event logs the raw URL, and only the copy in `route` is trimmed afterwards.
            val bn = d as CampaignBanner
            var route = bn.url
            Analytics.logEvent(mapOf(
                "ename" to "banner_click",
                "etype" to "click",
                "banner_url" to bn.url
            ))
            // At most one slash is removed at each end, so "/deals/summer/" becomes "deals/summer"
            // but "//x" becomes "/x".
            if (route.startsWith("/")) {
                route = route.removePrefix("/")
            }
            if (route.endsWith("/")) {
                route = route.dropLast(1)
            }
            (t as RouteNavigator).onScreenChange(route)
            Unit
        }
        2 -> {
            val k = (d as WishListBlockItem).dealKey
            (t as RouteNavigator).onScreenChange("deal/{dealKey}".replace("{dealKey}", k))
            Unit
        }
        3 -> {
            (t as Function1<String, Unit>).invoke((d as WishListBlockItem).parentId)
            Unit
        }
        4 -> {
            (t as Function1<String, Unit>).invoke((d as PaymentCard).reference)
            Unit
        }
        // The callback runs before the purchase event is logged, so an exception thrown by the
        // callback means no event is logged.
        5 -> {
            (t as Function0<Unit>).invoke()
            val item = d as DealItem
            Analytics.logEvent(mapOf(
                "ename" to "bp_clickBuy",
                "etype" to "click",
                "payment_type" to "paypal",
                "deal_key" to item.dealKey,
                "is_ir" to item.isInstantRedeem.toString(),
                "pipe_id" to item.parentRealId.toString()
            ))
            Unit
        }
        6 -> {
            // An empty list yields "" without reading the URL.
            val list = t as List<*>
            if (list.isNotEmpty()) {
                // Path part of the URL: from the first '/' after the scheme up to the query or fragment
                val url = d as Url
                val urlString = url.toString()
                val start = urlString.indexOf('/', url.protocol.name.length + 3)
                if (start != -1) {
                    val end = urlString.indexOfAny(charArrayOf('?', '#'), start)
                    if (end == -1) urlString.substring(start) else urlString.substring(start, end)
                } else ""
            } else ""
        }
        7 -> {
            val values = (t as EnumElementBuilder).values
            // The descriptor is sized to the number of values before each value's name is added in
            // order.
            val descriptor: ClassBuilder = EnumDescriptor(d as String, values.size)
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }
        8 -> {
            // The result is an OBJECT-kind descriptor named by `t`, with no type-parameter
            // descriptors, and its elements come from the builder.
            val builder = BuilderLambda(d as ObjectSchema, 10)
            buildSerialDescriptor(t as String, StructureKind.OBJECT, *emptyArray<SerialDescriptor>(), builder = builder)
        }
        9 -> {
            val map = LinkedHashMap<String, Int>()
            val format = d as Json
            val descriptor = t as SerialDescriptor
            // Names are lowercased only when case-insensitive enum decoding is on and the
            // descriptor is an enum.
            val lowercase = format.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
            JsonNamesMap.validate(descriptor, format)
            for (index in 0 until descriptor.elementsCount) {
                // `singleOrNull` skips an element whose JsonNames annotation is absent, and also
                // one that has more than one.
                descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()?.names?.forEach { name ->
                    JsonNamesMap.putName(map, descriptor, if (lowercase) name.lowercase() else name, index)
                }
                // The element's own name is put into the map only when lowercasing. Otherwise only
                // its alternative names go in.
                val ownName = if (lowercase) descriptor.getElementName(index).lowercase() else null
                if (ownName != null) {
                    JsonNamesMap.putName(map, descriptor, ownName, index)
                }
            }
            // An empty result is replaced by `emptyMap()` instead of the empty LinkedHashMap.
            if (map.isEmpty()) emptyMap() else map
        }
        10 -> {
            (t as Function1<Int?, Unit>).invoke((d as SegmentGroup).segmentId)
            Unit
        }
        11 -> {
            (t as e_2).g.remove(d as String)
            Unit
        }
        12 -> {
            (t as Function1<String, Unit>).invoke((d as MutableState<*>).value as String)
            Unit
        }
        13 -> {
            val state = d as MutableState<Boolean>
            // The flag is flipped first, so the new value picks the tab: true selects 1 and false
            // selects 0.
            state.value = !state.value
            (t as AuthViewModel).selectTab(if (state.value) 1 else 0, "register")
            Unit
        }
        14 -> {
            val item = d as DealItem
            // Only the first coordinate is used, and an empty list throws. Latitude 52.5 with
            // longitude 13.4 gives "maps/52.5/13.4".
            val longitude = (item.coordinates[0] as DealCoordinate).longitude
            val latitude = (item.coordinates[0] as DealCoordinate).latitude
            (t as RouteNavigator).onScreenChange(
                "maps/{latitude}/{longitude}"
                    .replace("{latitude}", latitude.toString())
                    .replace("{longitude}", longitude.toString())
            )
            Unit
        }
        else -> {
            (t as Function1<Int?, Unit>).invoke((d as SolteTiaTile).id)
            Unit
        }
    }
}
