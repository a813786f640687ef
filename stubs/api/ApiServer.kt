/*
 * Stand-in of the app's API server (the backend of api.ApiClient), for the tests and the start.
 * Start it on a loopback port (default 8088) from the repository root:
 *
 *   mvn -B -o -q test-compile && java -cp "target/test-classes:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.1.20/kotlin-stdlib-2.1.20.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-serialization-core-jvm/1.8.1/kotlinx-serialization-core-jvm-1.8.1.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-serialization-json-jvm/1.8.1/kotlinx-serialization-json-jvm-1.8.1.jar" stubs.api.ApiServerKt 8088
 *
 * and run the app with -Dapp.baseUrl=http://127.0.0.1:8088/ (the client's one server setting).
 * It serves the JSON feeds and the JSON-RPC methods from stubs/api/data.json (deals, pages,
 * users, campaign config, countries, the update notice, the categories of each segment, wish lists,
 * saved cards, discount codes and the payment key), working on a copy of that file which it
 * updates as the calls change users, subscriptions, feedback, wish lists, cards and orders; the
 * repository's file stays as it is. Payments: credits, saved card (its threeDS setting picks no
 * 3-D Secure, a frictionless fingerprint or a challenge), new card (Adyen-encrypted data in code)
 * and PayPal (a form the web view posts to paypal/<id>, which redirects to its return page); a
 * finished payment adds an order to the member and its transaction's targetUrl ends in
 * /<id>/AUTHORISED (or /REFUSED). Wire keys are those of the app's models; no field is ever null, as the app's clients
 * rewrite null to "" before decoding.
 */
package stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.security.SecureRandom
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** An RPC answered with an error: code above 0, message, and per-field messages. */
class RpcError(val code: Int, message: String, val fields: Map<String, String> = emptyMap()) : Exception(message)

class ApiServer(source: Path = Paths.get("stubs/api/data.json"), port: Int = 0) {
    private val json = Json { prettyPrint = true }
    private val file: Path = Files.createTempFile("api-data", ".json").also { Files.copy(source, it, java.nio.file.StandardCopyOption.REPLACE_EXISTING) }
    private var data: JsonObject = json.parseToJsonElement(Files.readString(file)).jsonObject
    private val random = SecureRandom()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The base URL to give the client (the `app.baseUrl` setting). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * The billing stand-in: a payment it is asked to take is refused (unpaid) unless a test sets
     * this to authorise it; credits-only orders take no payment and complete.
     */
    var authorisePayments = false

    /** Analytics pixels received, as their query strings. */
    val pixels = mutableListOf<String>()

    /** Static map images requested (maps/api/staticmap, the app.mapsUrl setting), as their query strings. */
    val maps = mutableListOf<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): ApiServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        Files.deleteIfExists(file)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        if (path == "maps/api/staticmap") return staticMap(exchange)
        val (status, body) = synchronized(this) {
            try {
                if (exchange.requestMethod == "POST" && path.startsWith("paypal/")) paypal(exchange, path.removePrefix("paypal/"))
                else if (exchange.requestMethod == "POST") 200 to rpc(exchange.requestBody.readBytes().decodeToString())
                else feed(path, exchange.requestURI.rawQuery ?: "")
            } catch (e: Exception) {
                400 to "{}"
            }
        }
        val bytes = body.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** A static map: a plain PNG of the requested size ("400x200"), drawn here. */
    private fun staticMap(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery ?: ""
        synchronized(this) { maps.add(query) }
        val size = query.split('&').firstOrNull { it.startsWith("size=") }?.removePrefix("size=")?.split('x')?.mapNotNull { it.toIntOrNull() }
        // Unlike the Google Static Maps API, which draws a map and rejects a request without size,
        // this stub returns a blank all-black PNG and falls back to 100 by 100 when size is
        // missing or unreadable.
        val image = java.awt.image.BufferedImage(size?.getOrNull(0) ?: 100, size?.getOrNull(1) ?: 100, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, png.size.toLong())
        exchange.responseBody.write(png)
    }

    // ---- feeds ----

    private fun feed(path: String, query: String): Pair<Int, String> {
        val found: JsonElement? = when {
            path == "feeds/dl_01.json" -> data["deals"]
            path.startsWith("feeds/pg_") -> data.obj("pages")[path.between("feeds/pg_", ".js")]
            path.startsWith("feeds/deals/d_") -> data.obj("dealDetails")[path.between("feeds/deals/d_", ".js")]
            path.startsWith("feeds/users/u_") -> userBy("token", path.between("feeds/users/u_", ".js"))?.let(::profileFeed)
            path.startsWith("feeds/users/s_") -> userBy("subscription_token", path.between("feeds/users/s_", ".js"))?.let(::subscriptionFeed)
            path == "conf/json/cm_android.json" -> data["config"]
            path == "config/countries.json" -> data["countries"]
            path == "mobile/android/6.0.1.json" -> data["update"]
            path == "pixel" -> { pixels.add(query); return 200 to "" }
            path == "feeds/sc_01.json" -> buildJsonObject { put("segments", data.obj("categories")) }
            path.startsWith("feeds/users/w_") -> data.list("users")
                .firstOrNull { it.obj("profile").str("wish_list_token") == path.between("feeds/users/w_", ".js") }
                ?.let { user -> buildJsonObject { put("items", user["wish_list"] ?: JsonArray(emptyList())) } }
            path.startsWith("payment/") -> return 200 to "<html><body>Payment ${path.substringAfterLast('/')}</body></html>"
            else -> null
        }
        return if (found == null) 404 to "{}" else 200 to found.toString()
    }

    private fun profileFeed(user: JsonObject) = buildJsonObject {
        put("profile", user.obj("profile"))
        put("orders", user["orders"] ?: JsonArray(emptyList()))
    }

    /** RemoteSubscriptions: the newsletter settings held in the member's profile. */
    private fun subscriptionFeed(user: JsonObject): JsonObject {
        val profile = user.obj("profile")
        return buildJsonObject {
            put("mid", profile.str("mid"))
            put("email", user.str("email"))
            put("summary", profile.str("summary"))
            put("segments", profile["segments"] ?: JsonObject(emptyMap()))
            put("categories", JsonArray(profile["categories"]?.jsonArray.orEmpty().map { JsonPrimitive(it.jsonPrimitive.content) }))
            for (key in listOf("gender", "affiliate", "first_name", "last_name")) put(key, profile.str(key))
            put("hbq", profile.str("hbq"))
            put("break_until", profile.str("break_until").toIntOrNull() ?: 0)
            put("no_intent", user.str("no_intent").toIntOrNull() ?: 0)
        }
    }

    // ---- JSON-RPC ----

    private fun rpc(body: String): String {
        val request = json.parseToJsonElement(body).jsonObject
        val params = request.obj("params")
        val meta = params.obj("meta")
        val input = params["data"] as? JsonObject ?: JsonObject(emptyMap())
        val answer = try {
            val result = when (request.str("method")) {
                "register" -> register(input)
                "auth" -> auth(input)
                "social" -> social(input)
                "profile" -> profile(meta.str("token"), input)
                "subscription" -> subscription(input)
                "subscribe" -> subscribe(meta.str("token"), input)
                "join" -> join(input)
                "feedback" -> feedback(meta.str("token"), input)
                "wishlist" -> wishList(meta.str("token"), input)
                "adyenKey" -> buildJsonObject { put("code", data.obj("checkout").str("adyenKey")) }
                "paymentCards" -> buildJsonObject { put("cards", JsonArray(member(meta.str("token")).list("cards").map { JsonObject(it - "threeDS") })) }
                "deletePaymentCard" -> deleteCard(meta.str("token"), input)
                "discount" -> discount(input)
                "payment" -> payment(meta.str("token"), input)
                "transaction" -> transaction(meta.str("token"), input).let { t ->
                    buildJsonObject { for (key in listOf("targetUrl", "buyData", "formData", "threeDS2")) put(key, t[key]!!) }
                }
                "fingerPrint" -> fingerPrint(meta.str("token"), input)
                "challenge" -> challenge(meta.str("token"), input)
                else -> throw RpcError(32601, "Method not found")
            }
            buildJsonObject { put("result", result) }
        } catch (e: RpcError) {
            buildJsonObject {
                put("error", buildJsonObject {
                    put("message", e.message)
                    put("messageStyle", "danger")
                    put("messageType", "inline")
                    put("code", e.code)
                    put("data", buildJsonObject {
                        put("messages", JsonObject(e.fields.mapValues { (_, text) ->
                            buildJsonObject { put("text", text); put("marker", 1); put("style", "danger") }
                        }))
                    })
                })
            }
        }
        return JsonObject(answer + mapOf("jsonrpc" to JsonPrimitive("2.0"), "id" to (request["id"] ?: JsonPrimitive(1)))).toString()
    }

    private fun authAnswer(user: JsonObject) = buildJsonObject {
        put("token", user.str("token"))
        put("email", user.str("email"))
    }

    private fun register(input: JsonObject): JsonObject {
        val email = input.str("email").trim().lowercase()
        val password = input.str("password")
        requireFields(email, password)
        val existing = userBy("email", email)
        if (existing != null && existing.str("password").isNotEmpty()) {
            throw RpcError(5, "An account with this email already exists")
        }
        // A newsletter subscriber without a password becomes a member.
        val user = existing ?: newUser(email, input.str("affiliate"), "site")
        val subscribe = input.str("subscribe").let { it == "1" || it == "true" }
        val profile = if (subscribe) user.obj("profile").with("segments", allSegments()) else user.obj("profile")
        return authAnswer(save(user.with("password", JsonPrimitive(password)).with("profile", profile)))
    }

    private fun auth(input: JsonObject): JsonObject {
        val email = input.str("email").trim().lowercase()
        requireFields(email, input.str("password"))
        val user = userBy("email", email) ?: throw RpcError(12, "There is no account for this email")
        if (user.str("password").isEmpty() || user.str("password") != input.str("password")) {
            throw RpcError(1, "Invalid username or password", mapOf("password" to "Wrong password"))
        }
        return authAnswer(user)
    }

    /** Social sign-in: the provider's id (id_token, access_token or code) names the account. */
    private fun social(input: JsonObject): JsonObject {
        val type = input.str("type")
        val socialData = input["socialData"] as? JsonObject ?: JsonObject(emptyMap())
        val socialId = listOf("id_token", "access_token", "code").map(socialData::str).firstOrNull { it.isNotEmpty() }
            ?: throw RpcError(1, "Unable to Sign In with your social account")
        val key = "$type:$socialId"
        data.list("users").firstOrNull { u -> u["social"]?.jsonArray.orEmpty().any { it.jsonPrimitive.content == key } }
            ?.let { return authAnswer(it) }
        val email = input.str("email").trim().lowercase()
        if (email.isEmpty()) throw RpcError(303, "Please provide your email to continue")
        val user = userBy("email", email) ?: newUser(email, input.str("affiliate"), type)
        val social = JsonArray(user["social"]?.jsonArray.orEmpty() + JsonPrimitive(key))
        return authAnswer(save(user.with("social", social)))
    }

    private fun profile(token: String, input: JsonObject): JsonObject {
        val user = member(token)
        var profile = user.obj("profile")
        for (key in listOf("first_name", "last_name", "gender", "birth_date", "post_code", "city_id")) {
            input[key]?.let { profile = profile.with(key, it) }
        }
        return authAnswer(save(user.with("profile", profile)))
    }

    private fun subscription(input: JsonObject): JsonObject {
        val user = data.list("users").firstOrNull {
            it.obj("profile").str("mid") == input.str("mid") && it.str("email") == input.str("email").trim().lowercase()
        } ?: throw RpcError(4, "Unable to find your subscriptions")
        return buildJsonObject { put("token", user.str("subscription_token")) }
    }

    /** Updates the newsletter segments, categories and break of a member (by mid, else by token). */
    private fun subscribe(token: String, input: JsonObject): JsonObject {
        val user = data.list("users").firstOrNull { it.obj("profile").str("mid") == input.str("mid") && input.str("mid").isNotEmpty() }
            ?: userBy("token", token) ?: throw RpcError(4, "Unable to find your subscription. Please try to re-login")
        var profile = user.obj("profile")
        (input["segments"] as? JsonObject)?.let { profile = profile.with("segments", JsonObject(profile.obj("segments") + it)) }
        (input["categories"] as? JsonArray)?.takeIf { it.isNotEmpty() }?.let { profile = profile.with("categories", it) }
        input["break_until"]?.let { profile = profile.with("break_until", JsonPrimitive(it.jsonPrimitive.content)) }
        val updated = save(user.with("profile", profile).with("no_intent", JsonPrimitive(input.str("no_intend").ifEmpty { "0" })))
        return buildJsonObject { put("token", updated.str("subscription_token")) }
    }

    /** Newsletter sign-up: eventCode 1 when the email is already subscribed, else 0 for a new one. */
    private fun join(input: JsonObject): JsonObject {
        val email = input.str("email").trim().lowercase()
        if (!email.contains('@')) throw RpcError(1, "Please enter valid email", mapOf("email" to "Please enter valid email"))
        val existing = userBy("email", email)
        val user = existing?.takeIf { it.obj("profile").obj("segments").isNotEmpty() }
            ?: save((existing ?: newUser(email, input.str("affiliate"), "newsletter")).let { it.with("profile", it.obj("profile").with("segments", allSegments())) })
        return buildJsonObject {
            put("eventCode", if (existing == user) 1 else 0)
            put("mid", user.obj("profile").str("mid"))
            put("email", email)
        }
    }

    private fun feedback(token: String, input: JsonObject): JsonObject {
        val user = member(token)
        val rating = input.str("rating").toIntOrNull() ?: 0
        if (rating !in 1..5 || input.str("feedback").isBlank()) {
            throw RpcError(1, "Please rate the deal and tell us your thoughts")
        }
        val orders = user["orders"]?.jsonArray.orEmpty().map { it.jsonObject }
        val order = orders.firstOrNull { it.str("order_id") == input.str("orderId") }
            ?: throw RpcError(6, "This order was not found")
        if (order.str("feedback_id").let { it.isNotEmpty() && it != "0" }) {
            throw RpcError(7, "You've already given feedback on this deal")
        }
        val stored = data.list("feedback")
        val id = stored.size + 1
        val entry = buildJsonObject {
            put("id", id); put("mid", user.obj("profile").str("mid"))
            for (key in listOf("dealId", "orderId", "feedback")) put(key, input.str(key))
            put("rating", rating)
        }
        data = data.with("feedback", JsonArray(stored + entry))
        save(user.with("orders", JsonArray(orders.map { if (it == order) it.with("feedback_id", JsonPrimitive(id)) else it })))
        return buildJsonObject { put("feedback_id", id) }
    }

    // ---- wish list ----

    /** Items with st 0 leave the member's wish list; others are added or updated by pid. */
    private fun wishList(token: String, input: JsonObject): JsonObject {
        val user = member(token)
        var items = user.list("wish_list")
        for (item in input["items"]?.jsonArray.orEmpty().map { it.jsonObject }) {
            items = items.filter { it.str("pid") != item.str("pid") }
            if ((item.str("st").toIntOrNull() ?: 0) != 1) items = items + item
        }
        save(user.with("wish_list", JsonArray(items)))
        return buildJsonObject { put("token", user.obj("profile").str("wish_list_token")) }
    }

    // ---- checkout ----

    private fun deleteCard(token: String, input: JsonObject): JsonObject {
        val user = member(token)
        val cards = user.list("cards")
        if (cards.none { it.str("reference") == input.str("reference") }) throw RpcError(32, "This card was not found")
        save(user.with("cards", JsonArray(cards.filter { it.str("reference") != input.str("reference") })))
        return buildJsonObject { put("reference", input.str("reference")) }
    }

    private fun discountCode(code: String): JsonObject {
        val discount = data.obj("checkout").obj("discounts")[code.trim().uppercase()] as? JsonObject
            ?: throw RpcError(30, "Invalid discount code")
        if ((discount.str("expiry_date").toLongOrNull() ?: 0) < System.currentTimeMillis() / 1000) {
            throw RpcError(31, "This discount code has expired")
        }
        return discount
    }

    private fun discount(input: JsonObject): JsonObject = discountCode(input.str("discount_code"))

    /** The discount of a code on [subtotal], 0 when the quantity is outside the code's bounds. */
    private fun discountAmount(code: String, quantity: Int, subtotal: Double): Double {
        if (code.isBlank()) return 0.0
        val discount = discountCode(code)
        val min = discount.str("minimum_quantity").toIntOrNull() ?: 1
        val max = discount.str("maximum_quantity").toIntOrNull() ?: 25
        if (quantity !in min..max) return 0.0
        val amount = discount.str("amount").toDoubleOrNull() ?: 0.0
        return if (discount.str("discount_type") == "percent") subtotal * amount / 100 else minOf(amount, subtotal)
    }

    /** Places an order: checks the deal, option, quantity and payment, and records a transaction. */
    private fun payment(token: String, input: JsonObject): JsonObject {
        val user = member(token)
        val deal = data.obj("dealDetails")[input.str("id")] as? JsonObject ?: throw RpcError(20, "This deal is not available")
        val option = deal.list("p").firstOrNull { it.str("p").substringBefore(',') == input.str("priceOption") }
            ?: throw RpcError(21, "Please choose a deal option")
        val parts = option.str("p").split(",")
        if (parts.getOrNull(3) == "1") throw RpcError(22, "This option is sold out")
        val quantity = input.str("quantity").toIntOrNull() ?: 0
        if (quantity !in 1..25) throw RpcError(23, "Please choose a quantity between 1 and 25")
        val subtotal = (parts.getOrNull(1)?.toDoubleOrNull() ?: 0.0) * quantity
        val discount = discountAmount(input.str("discount_code"), quantity, subtotal)
        val credits = minOf(user.obj("profile").str("credits").toDoubleOrNull() ?: 0.0, subtotal - discount)
        val due = subtotal - discount - credits
        val id = (data.obj("checkout").list("transactions").maxOfOrNull { it.str("transactionId").toLong() } ?: 5600000L) + 1
        val buyData = buildJsonObject {
            for (key in listOf("affiliate", "country", "inviter", "sharer", "type", "id", "discount_code")) put(key, input.str(key))
            put("quantity", quantity); put("priceOption", input.str("priceOption").toIntOrNull() ?: 0)
            put("sku", input.str("priceOption").toIntOrNull() ?: 0); put("dealOption", option.str("t")); put("doSave", input.str("doSave") == "1")
            put("discount_amount", "%.2f".format(java.util.Locale.ROOT, discount)); put("payment_value", "%.2f".format(java.util.Locale.ROOT, due))
        }
        var transaction = buildJsonObject {
            put("transactionId", id.toString()); put("mid", user.obj("profile").str("mid")); put("status", "PENDING")
            put("credits", credits); put("targetUrl", ""); put("buyData", buyData)
            put("formData", JsonObject(emptyMap())); put("threeDS2", threeDS2(""))
        }
        when (input.str("type")) {
            "credits" -> if (due > 0.005) throw RpcError(24, "Your credits do not cover this order")
            "saved" -> {
                val card = user.list("cards").firstOrNull { it.str("reference") == input.str("reference") }
                    ?: throw RpcError(25, "Please choose a saved card")
                if (card.str("threeDS") != "none") {
                    // The app first sends the device fingerprint, then the card may need a challenge.
                    transaction = transaction.with("threeDS", JsonPrimitive(card.str("threeDS"))).with("threeDS2", threeDS2("$id"))
                }
            }
            "newcard" -> {
                // Adyen client-side encryption: "adyen..." then the encrypted key and card data, $-separated.
                if (!input.str("code").startsWith("adyen") || input.str("code").split('$').size < 3) {
                    throw RpcError(27, "Invalid payment card details")
                }
                if (listOf("houseNo", "street", "city", "postcode", "country").any { input.str(it).isBlank() }) {
                    throw RpcError(28, "Please provide your billing address")
                }
            }
            "paypal" -> transaction = transaction.with("targetUrl", JsonPrimitive("${baseUrl}paypal/$id")).with("formData", buildJsonObject {
                put("cmd", "_xclick"); put("item_name", deal.str("c")); put("amount", "%.2f".format(java.util.Locale.ROOT, due)); put("invoice", "$id")
                put("return", "${baseUrl}payment/$id/AUTHORISED"); put("cancel_return", "${baseUrl}payment/$id/CANCELLED")
            })
            else -> throw RpcError(29, "Please choose how to pay")
        }
        storeTransaction(transaction)
        if (input.str("type") != "paypal" && transaction["threeDS"] == null) finish(transaction, input.str("type") == "credits" || authorisePayments)
        return buildJsonObject { put("transactionId", id.toString()) }
    }

    private fun threeDS2(serverTransId: String) = buildJsonObject {
        put("threeDSDirectoryServerId", if (serverTransId.isEmpty()) "" else "A000000003")
        put("threeDSMethodData", if (serverTransId.isEmpty()) "" else java.util.Base64.getEncoder().encodeToString("{\"threeDSServerTransID\":\"$serverTransId\"}".toByteArray()))
        put("threeDSMethodURL", if (serverTransId.isEmpty()) "" else "${baseUrl}3ds/method")
        put("threeDSPublicKey", ""); put("threeDSServerTransID", serverTransId); put("threeDSRootCertificates", "")
        put("messageVersion", if (serverTransId.isEmpty()) "" else "2.1.0")
    }

    private fun transaction(token: String, input: JsonObject): JsonObject {
        val mid = member(token).obj("profile").str("mid")
        return data.obj("checkout").list("transactions")
            .firstOrNull { it.str("transactionId") == input.str("transactionId") && it.str("mid") == mid }
            ?: throw RpcError(33, "This transaction was not found")
    }

    private fun storeTransaction(transaction: JsonObject) {
        val checkout = data.obj("checkout")
        val others = checkout.list("transactions").filter { it.str("transactionId") != transaction.str("transactionId") }
        data = data.with("checkout", checkout.with("transactions", JsonArray(others + transaction)))
        Files.writeString(file, json.encodeToString(JsonObject.serializer(), data))
    }

    /** Ends a payment: an authorised one takes the credits used and adds the order to the member. */
    private fun finish(transaction: JsonObject, authorised: Boolean): JsonObject {
        val id = transaction.str("transactionId")
        val status = if (authorised) "AUTHORISED" else "REFUSED"
        // A refused card payment still has a result page for the app's payment web view to post to.
        val formData = transaction.obj("formData").ifEmpty { if (authorised) JsonObject(emptyMap()) else buildJsonObject { put("transactionId", id); put("status", status) } }
        storeTransaction(transaction.with("status", JsonPrimitive(status)).with("targetUrl", JsonPrimitive("${baseUrl}payment/$id/$status")).with("formData", JsonObject(formData)))
        if (authorised) {
            val user = data.list("users").first { it.obj("profile").str("mid") == transaction.str("mid") }
            val buyData = transaction.obj("buyData")
            val deal = data.obj("dealDetails").obj(buyData.str("id"))
            val profile = user.obj("profile")
            val credits = (profile.str("credits").toDoubleOrNull() ?: 0.0) - (transaction.str("credits").toDoubleOrNull() ?: 0.0)
            val order = buildJsonObject {
                put("order_id", id); put("short_title", deal.str("c")); put("full_title", deal.str("ft"))
                put("image_url", deal["i"]?.jsonArray?.firstOrNull()?.jsonPrimitive?.content ?: ""); put("deal_id", buyData.str("id"))
                put("purchased_on", System.currentTimeMillis() / 1000); put("valid_until", deal.str("o").toLongOrNull() ?: 0)
                put("amount", buyData.str("payment_value").toDoubleOrNull() ?: 0.0)
                put("actual_price", deal.list("p").firstOrNull { it.str("p").substringBefore(',') == buyData.str("priceOption") }
                    ?.str("p")?.split(",")?.getOrNull(2)?.toDoubleOrNull() ?: 0.0)
                put("code", "GG-" + newToken().take(8).uppercase()); put("redeemed_on", 0); put("is_ir", deal.str("ir") == "1")
                put("feedback_id", 0); put("transaction_id", id.toLong())
            }
            save(user.with("profile", profile.with("credits", JsonPrimitive(credits)))
                .with("orders", JsonArray(user["orders"]?.jsonArray.orEmpty() + order)))
        }
        return buildJsonObject {
            put("transactionId", id); put("target_url", "${baseUrl}payment/$id/$status"); put("form_data", JsonObject(emptyMap()))
        }
    }

    /** The device fingerprint of a 3-D Secure card: frictionless cards are authorised, others get a challenge. */
    private fun fingerPrint(token: String, input: JsonObject): JsonObject {
        val transaction = transaction(token, input)
        if (transaction.str("status") != "PENDING" || transaction["threeDS"] == null) throw RpcError(34, "This payment does not need verification")
        if (transaction.str("threeDS") == "frictionless") return finish(transaction, authorisePayments)
        val challengeToken = newToken()
        storeTransaction(transaction.with("challengeToken", JsonPrimitive(challengeToken)))
        return buildJsonObject {
            put("transactionId", transaction.str("transactionId"))
            put("presentChallengeData", buildJsonObject {
                put("threeDSServerTransID", transaction.obj("threeDS2").str("threeDSServerTransID")); put("acsTransID", newToken())
                put("acsReferenceNumber", "ACS-STANDIN"); put("acsSignedContent", ""); put("threeDS2Token", challengeToken)
            })
            put("target_url", ""); put("form_data", JsonObject(emptyMap()))
        }
    }

    /** The challenge result: status Y authorises the payment (when the billing stand-in takes it), anything else refuses it. */
    private fun challenge(token: String, input: JsonObject): JsonObject {
        val transaction = transaction(token, input)
        if (transaction.str("challengeToken").isEmpty() || transaction.str("challengeToken") != input.str("threeDS2Token")) {
            throw RpcError(35, "This verification has expired")
        }
        return finish(transaction, input.str("transStatus") == "Y" && authorisePayments)
    }

    /** The PayPal form: paying finishes the order and redirects to the form's return page. */
    private fun paypal(exchange: HttpExchange, id: String): Pair<Int, String> {
        val transaction = data.obj("checkout").list("transactions").firstOrNull { it.str("transactionId") == id && it.str("status") == "PENDING" }
            ?: return 404 to "{}"
        // Unlike PayPal, where the buyer signs in and confirms before being sent back, this stub
        // settles the transaction as soon as the form is posted. It redirects at once: to the
        // return page when authorisePayments is set, otherwise to the refused result page.
        val result = finish(transaction, authorisePayments)
        exchange.responseHeaders.add("Location", if (authorisePayments) transaction.obj("formData").str("return") else result.str("target_url"))
        return 302 to ""
    }

    // ---- users ----

    private fun requireFields(email: String, password: String) {
        val missing = mutableMapOf<String, String>()
        if (email.isEmpty()) missing["email"] = "Please provide valid email"
        if (password.isEmpty()) missing["password"] = "Please provide password"
        if (missing.isNotEmpty()) throw RpcError(1, "Invalid username or password", missing)
    }

    private fun member(token: String) =
        userBy("token", token).takeIf { token.isNotEmpty() } ?: throw RpcError(10, "Please sign in again")

    private fun userBy(key: String, value: String): JsonObject? =
        data.list("users").firstOrNull { it.str(key).equals(value, ignoreCase = key == "email") && value.isNotEmpty() }

    private fun newUser(email: String, affiliate: String, source: String): JsonObject {
        val mid = (data.list("users").maxOfOrNull { it.obj("profile").str("mid").toIntOrNull() ?: 0 } ?: 100000) + 1
        return buildJsonObject {
            put("email", email)
            put("password", "")
            put("token", newToken())
            put("subscription_token", newToken())
            put("profile", buildJsonObject {
                put("mid", mid.toString()); put("hbq", 0); put("credits", 0.0); put("summary", 0); put("city_id", 0)
                put("segments", JsonObject(emptyMap())); put("categories", JsonArray(emptyList()))
                put("gender", ""); put("affiliate", affiliate); put("first_name", ""); put("login_source", source)
                put("last_name", ""); put("credit_list", JsonArray(emptyList())); put("break_until", "0")
                put("birth_date", ""); put("post_code", ""); put("wish_list_token", newToken()); put("share_token", newToken())
            })
            put("orders", JsonArray(emptyList()))
        }
    }

    private fun allSegments() = JsonObject(data.obj("segments").keys.associateWith { JsonPrimitive(1) })

    private fun newToken() = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /** Replaces the user with the same mid (or adds it) and writes the working copy. */
    private fun save(user: JsonObject): JsonObject {
        val mid = user.obj("profile").str("mid")
        val users = data.list("users")
        val updated = if (users.any { it.obj("profile").str("mid") == mid }) users.map { if (it.obj("profile").str("mid") == mid) user else it } else users + user
        data = data.with("users", JsonArray(updated))
        Files.writeString(file, json.encodeToString(JsonObject.serializer(), data))
        return user
    }
}

private fun JsonObject.obj(key: String) = this[key] as? JsonObject ?: JsonObject(emptyMap())
private fun JsonObject.list(key: String) = (this[key] as? JsonArray).orEmpty().map { it.jsonObject }
private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull ?: ""
private fun JsonObject.with(key: String, value: JsonElement) = JsonObject(this + (key to value))
private fun String.between(prefix: String, suffix: String) = removePrefix(prefix).removeSuffix(suffix)

fun main(args: Array<String>) {
    val server = ApiServer(port = args.getOrNull(0)?.toInt() ?: 8088).start()
    println("API stand-in on ${server.baseUrl} (start the app with -Dapp.baseUrl=${server.baseUrl})")
}
