/*
 * Decodes and encodes the app's wire models with kotlinx.serialization, checking that each JSON
 * key lands in the expected property and comes back out under the same key. Most tests share one
 * Json that skips unknown keys. The strict default Json is used where a test needs an unknown key
 * to fail or needs the exact encoded body. The deal-list test also passes the decoded items
 * through toLocalDeals to check how the compact string fields become typed local values.
 */
package wiremodels

import app.auth.model.RemoteAuthResponse
import app.auth.model.RemoteLoginRequest
import app.deal2.RemoteDealItem
import app.deallist.model.RemoteDealList
import app.profile.model.RemoteUserProfile
import app.remote.config.RemoteCampaignConfig
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import mapping.toLocalDeals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payments.model.RemoteDiscountResponse
import payments.model.RemoteFingerPrintRequestData
import rpc.model.RemoteJsonRpc
import rpc.model.RemoteJsonRpcError
import rpc.model.RemoteJsonRpcMetaParams
import rpc.model.RemoteJsonRpcParams
import subscriptions.model.JoinRequest
import subscriptions.model.RemoteSubscriptions

class WireModelsTest {
    /**
     * ignoreUnknownKeys lets inputs carry keys that no model declares, such as "extra" below;
     * without it those decodes would throw, as unknownKeyFailsWithStrictJson shows.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun subscriptionsUseSnakeCaseKeysBothWays() {
        val s = json.decodeFromString(
            RemoteSubscriptions.serializer(),
            """{"mid":"m1","first_name":"Ann","break_until":5,"no_intent":1,"segments":{"3":2},"categories":["a","b"],"extra":0}""",
        )
        assertEquals("Ann", s.firstName)
        assertEquals(5, s.breakUntil)
        // The wire key is no_intent while the property is noIntend, so this assertion pins that
        // mapping.
        assertEquals(1, s.noIntend)
        assertEquals(mapOf(3 to 2), s.segments)
        assertEquals(listOf("a", "b"), s.categories)
        // Defaults are left out; the rest come back under the same keys.
        assertEquals(
            """{"mid":"m1","segments":{"3":2},"categories":["a","b"],"first_name":"Ann","break_until":5,"no_intent":1}""",
            json.encodeToString(RemoteSubscriptions.serializer(), s),
        )
    }

    @Test
    fun campaignConfigDecodesNestedMapsAndDefaultsTheRest() {
        val c = json.decodeFromString(
            RemoteCampaignConfig.serializer(),
            """{"active_theme":"xmas","submenu_banners":{"m":["b1","b2"]},
               "banner_placeholders":{"home":{"top":{"banners":["x"],"max_items_per_row":2}}},
               "banners":{"b":{"place":"p","imageUrl":"u"}}}""",
        )
        assertEquals("xmas", c.activeTheme)
        assertEquals(listOf("b1", "b2"), c.submenuBanners["m"])
        val group = c.bannerPlaceholders.getValue("home").getValue("top")
        assertEquals(listOf("x"), group.banners)
        assertEquals(2, group.maxItemsPerRow)
        assertEquals("u", c.banners.getValue("b").imageUrl)
        // themes and campaigns are absent from the input, so they take empty defaults instead of
        // failing the decode.
        assertTrue(c.themes.isEmpty() && c.campaigns.isEmpty())
    }

    @Test
    fun discountResponseReadsWireKeys() {
        val d = json.decodeFromString(
            RemoteDiscountResponse.serializer(),
            """{"amount":2.5,"minimum_quantity":2,"discount_type":"percent"}""",
        )
        // This compares against a constructed value, so it pins the constructor's parameter order
        // as well as the wire keys; the zeros sit where the input gives no value.
        assertEquals(RemoteDiscountResponse(2.5, 0, 2, 0, "percent"), d)
    }

    @Test(expected = MissingFieldException::class)
    fun joinRequestNeedsBothFields() {
        // Only affiliate is given, so the absent second key alone makes the decode throw.
        json.decodeFromString(JoinRequest.serializer(), """{"affiliate":"a"}""")
    }

    @Test
    fun fingerPrintDataRequiresEphemeralKey() {
        val d = json.decodeFromString(
            RemoteFingerPrintRequestData.serializer(),
            """{"sdkAppID":"app","sdkEphemPubKey":{"kty":"EC","crv":"P-256"}}""",
        )
        assertEquals(JsonPrimitive("EC"), d.sdkEphemPubKey["kty"])
        // sdkTransID falls back to an empty string when absent, while sdkEphemPubKey has no
        // default.
        assertEquals("", d.sdkTransID)
        try {
            json.decodeFromString(RemoteFingerPrintRequestData.serializer(), """{"sdkAppID":"app"}""")
            throw AssertionError("decoded without sdkEphemPubKey")
        } catch (e: MissingFieldException) {
            // The exception message names the missing key, which is how the test tells which field
            // was required.
            assertTrue(e.message!!.contains("sdkEphemPubKey"))
        }
    }

    @Test(expected = SerializationException::class)
    fun unknownKeyFailsWithStrictJson() {
        // The plain Json rejects the unknown key x even though both declared fields are present.
        Json.decodeFromString(JoinRequest.serializer(), """{"affiliate":"a","email":"e","x":1}""")
    }

    @Test
    fun dealListFeedDecodesCompactKeys() {
        val list = json.decodeFromString(
            RemoteDealList.serializer(),
            """{"kw":["spa","pizza"],"dl":[{"a":"k1","t":"Spa day","p":"19.99","y":"12"},{"a":"k2"}]}""",
        )
        assertEquals(listOf("spa", "pizza"), list.kw)
        assertEquals(listOf("k1", "k2"), list.dl.map { it.a })
        assertEquals("Spa day", list.dl[0].t)
        // The second item gives only a, so p decodes to its empty-string default.
        assertEquals("", list.dl[1].p)
    }

    @Test
    fun dealListItemsCarryTheirSegmentCategoriesAndKeywordsOfTheList() {
        val list = json.decodeFromString(
            RemoteDealList.serializer(),
            """{"kw":["spa","pizza","garden"],"dl":[{"a":"k1","g":"4","d":"41,42","n":"2,7,0","f":"1","b":"1764547200"},{"a":"k2","g":"x"}]}""",
        )
        val (first, second) = toLocalDeals(list.dl, list.kw)
        // g is a numeric string: "4" becomes 4, while the second item's unreadable "x" gives 0.
        assertEquals(4, first.segmentId)
        assertEquals(listOf("41", "42"), first.categories)
        // Index 7 lies outside the list's keywords: skipped.
        assertEquals(listOf("garden", "spa"), first.keywords)
        // keywordIndexes keeps every index from n, including the one that matched no keyword.
        assertEquals(listOf(2, 7, 0), first.keywordIndexes)
        // f "1" marks a special offer, and b is read as the Int start time.
        assertTrue(first.isSpecialOffer && first.startTime == 1764547200)
        assertEquals(0, second.segmentId)
        assertTrue(second.categories.isEmpty() && second.keywords.isEmpty() && !second.isSpecialOffer)
        // The new elements are written back under their keys too.
        assertEquals(list, json.decodeFromString(RemoteDealList.serializer(), json.encodeToString(RemoteDealList.serializer(), list)))
    }

    @Test
    fun dealFeedDecodesPricesAndKeepsItsKeysOnEncode() {
        val deal = json.decodeFromString(
            RemoteDealItem.serializer(),
            """{"a":"d7","c":"Pizza for two","ma":["p1.jpg"],"p":[{"p":"10","t":"Two","dp":"20"}],"mw":{"x":"y"}}""",
        )
        assertEquals("d7", deal.id)
        assertEquals(listOf("p1.jpg"), deal.photos)
        // p holds the schedules, whose own t and dp keys become title and discountPrice.
        assertEquals("Two", deal.schedules.single().title)
        assertEquals("20", deal.schedules.single().discountPrice)
        val encoded = json.encodeToString(RemoteDealItem.serializer(), deal)
        assertEquals(deal, json.decodeFromString(RemoteDealItem.serializer(), encoded))
        // Encoding writes the short wire key ma, not the property name photos.
        assertTrue(encoded.contains("\"ma\":[\"p1.jpg\"]"))
    }

    @Test
    fun userProfileFeedDecodesProfileAndOrders() {
        val u = json.decodeFromString(
            RemoteUserProfile.serializer(),
            """{"profile":{"mid":"42","first_name":"Ann","credits":5.5},
               "orders":[{"order_id":"o1","short_title":"Spa","amount":2,"is_ir":true,"transaction_id":9}]}""",
        )
        assertEquals("42", u.profile.mid)
        assertEquals("Ann", u.profile.firstName)
        assertEquals("o1", u.orders.single().orderId)
        // The JSON amount is the integer 2; it decodes into a Double, so it is compared with 2.0
        // at zero tolerance.
        assertEquals(2.0, u.orders.single().amount, 0.0)
        assertTrue(u.orders.single().isIr)
        assertEquals(9, u.orders.single().transactionId)
    }

    @Test
    fun rpcRequestCarriesMetaAndData() {
        val request = RemoteJsonRpc(
            "auth",
            RemoteJsonRpcParams(RemoteJsonRpcMetaParams("tok", "Footer Input", "en_GB"), RemoteLoginRequest("a@b.c", "pw")),
        )
        // RemoteJsonRpc is generic over its data, so the payload's serializer is passed in; the
        // strict default Json does the encoding.
        val body = Json.encodeToString(RemoteJsonRpc.serializer(RemoteLoginRequest.serializer()), request)
        // The expected string fixes the key order, the meta values the test never passes (debug,
        // ver, device_id, last_update, device_type), and jsonrpc and id.
        assertEquals(
            """{"method":"auth","params":{"meta":{"debug":0,"token":"tok","source":"Footer Input","lang":"en_GB",""" +
                """"ver":2024121801,"device_id":"","last_update":0,"device_type":"android"},""" +
                """"data":{"email":"a@b.c","password":"pw"}},"jsonrpc":"2.0","id":1}""",
            body,
        )
    }

    @Test
    fun rpcErrorCountsOnlyAbovePositiveCodesAndCarriesFieldMessages() {
        val error = json.decodeFromString(
            RemoteJsonRpcError.serializer(),
            """{"message":"No such account","code":12,"data":{"messages":{"email":{"text":"Unknown email"}}}}""",
        )
        // Code 12 is above 0, so hasErrorCode holds; a code of 0 does not count.
        assertTrue(error.hasErrorCode())
        val state = error.toErrorDetails("Unable to log in")
        assertEquals(12, state.error!!.code)
        // The nested data.messages objects are reduced to a map from field name to message text.
        assertEquals(mapOf("email" to "Unknown email"), state.error!!.errors)
        assertTrue(!RemoteJsonRpcError(code = 0).hasErrorCode())
        assertEquals("t", json.decodeFromString(RemoteAuthResponse.serializer(), """{"token":"t"}""").token)
    }
}
