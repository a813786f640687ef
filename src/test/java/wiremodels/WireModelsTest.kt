package wiremodels

import app.remote.config.RemoteCampaignConfig
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payments.model.RemoteDiscountResponse
import payments.model.RemoteFingerPrintRequestData
import subscriptions.model.JoinRequest
import subscriptions.model.RemoteSubscriptions

class WireModelsTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun subscriptionsUseSnakeCaseKeysBothWays() {
        val s = json.decodeFromString(
            RemoteSubscriptions.serializer(),
            """{"mid":"m1","first_name":"Ann","break_until":5,"no_intent":1,"segments":{"3":2},"categories":["a","b"],"extra":0}""",
        )
        assertEquals("Ann", s.firstName)
        assertEquals(5, s.breakUntil)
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
        assertTrue(c.themes.isEmpty() && c.campaigns.isEmpty())
    }

    @Test
    fun discountResponseReadsWireKeys() {
        val d = json.decodeFromString(
            RemoteDiscountResponse.serializer(),
            """{"amount":2.5,"minimum_quantity":2,"discount_type":"percent"}""",
        )
        assertEquals(RemoteDiscountResponse(2.5, 0, 2, 0, "percent"), d)
    }

    @Test(expected = MissingFieldException::class)
    fun joinRequestNeedsBothFields() {
        json.decodeFromString(JoinRequest.serializer(), """{"affiliate":"a"}""")
    }

    @Test
    fun fingerPrintDataRequiresEphemeralKey() {
        val d = json.decodeFromString(
            RemoteFingerPrintRequestData.serializer(),
            """{"sdkAppID":"app","sdkEphemPubKey":{"kty":"EC","crv":"P-256"}}""",
        )
        assertEquals(JsonPrimitive("EC"), d.sdkEphemPubKey["kty"])
        assertEquals("", d.sdkTransID)
        try {
            json.decodeFromString(RemoteFingerPrintRequestData.serializer(), """{"sdkAppID":"app"}""")
            throw AssertionError("decoded without sdkEphemPubKey")
        } catch (e: MissingFieldException) {
            assertTrue(e.message!!.contains("sdkEphemPubKey"))
        }
    }

    @Test(expected = SerializationException::class)
    fun unknownKeyFailsWithStrictJson() {
        Json.decodeFromString(JoinRequest.serializer(), """{"affiliate":"a","email":"e","x":1}""")
    }
}
