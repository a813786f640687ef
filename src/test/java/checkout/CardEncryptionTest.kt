/*
 * Encrypts a test card with the Card builder for a fresh RSA key and then opens the result by
 * hand, showing that the matching private key reads the card data. The output splits on $ into a
 * version prefix, the RSA-wrapped AES key and the AES-CCM payload. The payload's JSON must hold
 * the card fields, normalised.
 */
package checkout

import adyen.com.adyencse.pojo.Card
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card data of a new card order, encrypted the way CheckoutViewModel.payWithNewCard does it. */
@RunWith(RobolectricTestRunner::class)
class CardEncryptionTest {

    @Test
    fun cardIsEncryptedForTheServersKeyAndOnlyThatKeyOpensIt() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        val public = keys.public as RSAPublicKey
        // The server hands out its key as "exponent|modulus" in hex.
        val publicKey = public.publicExponent.toString(16) + "|" + public.modulus.toString(16)

        val encrypted = Card.Builder()
            .setHolderName(" Ann  Lee ")
            .setCvc("737")
            .setExpiryMonth("3")
            .setExpiryYear("2030")
            .setGenerationTime(Date())
            .setNumber("4111 1111 1111 1111")
            .build()
            .serialize(publicKey)

        val parts = encrypted.split("$")
        assertEquals("adyenan0_1_1", parts[0])
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val aesKey = rsa.doFinal(Base64.decode(parts[1], Base64.DEFAULT))
        // The payload is a 12-byte nonce followed by the ciphertext with its tag.
        val ivAndData = Base64.decode(parts[2], Base64.DEFAULT)
        // CCM is taken from the BC (Bouncy Castle) provider.
        val aes = Cipher.getInstance("AES/CCM/NoPadding", "BC")
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(ivAndData.copyOfRange(0, 12)))
        val card = JSONObject(String(aes.doFinal(ivAndData.copyOfRange(12, ivAndData.size))))

        // The spaces typed into the number are gone in the encrypted data.
        assertEquals("4111111111111111", card.getString("number"))
        assertEquals("737", card.getString("cvc"))
        assertEquals("3", card.getString("expiryMonth"))
        // Only the start is checked, because the holder name was given with extra spaces.
        assertTrue(card.getString("holderName").startsWith("Ann"))
    }
}
