/*
 * Produces RSA-PSS signatures. createSignature finishes the content digest into mHash, joins eight
 * zero bytes, mHash and a random salt into M', and hashes that to H. H then seeds an MGF1 mask
 * over the padding and salt block, and the RSA engine processes the finished encoding. init must
 * run first, because it picks the salt source, loads the key into the engine, derives emBits and
 * allocates emBuffer. init also resets the digest, and the pssBuffer, salt and emBuffer arrays are
 * reused across signatures.
 */
package app.crypto.pss;

import androidx.compose.material3.c_2;

import app.auth.ValueWrapper;

import crypto.AsymmetricCipher;
import crypto.CipherParams;
import crypto.CryptoRegistry;
import crypto.HashFunction;
import crypto.ServicesConstraint;

import digests.ExtendableOutputHash;
import digests.SpongeDigest;

import engines.RsaCipherEngine;

import java.security.SecureRandom;

import params.KeyParams;
import params.PrivateKeyParams;
import params.RandomizedParams;

public final class PssSigner {
    /**
     * Encoded-message buffer of (modulus bits + 6) / 8 bytes, allocated by init and zeroed after
     * each signature.
     */
    public byte[] emBuffer;
    /**
     * Modulus bit length minus one, set by init and used to mask the top bits of the first encoded
     * byte.
     */
    public int emBits;
    /**
     * Last byte of every encoding, taken from the constructor's style argument.
     */
    public final byte trailer;

    public final int hashLength;
    public final int saltLength;
    public final int mgfHashLength;
    /**
     * Reused salt array, refilled from random on each signature when saltLength is nonzero.
     */
    public final byte[] salt;
    public final AsymmetricCipher engine;
    public final HashFunction digest;
    /**
     * Same object as digest; it hashes M' after mHash has been taken out.
     */
    public final HashFunction digestCopy;
    public final HashFunction mgfDigest;
    /**
     * Holds M' as eight zero bytes, then mHash, then salt; nothing writes the first eight bytes,
     * so they stay zero from allocation.
     */
    public final byte[] pssBuffer;

    /**
     * Salt source set by init; a verifying init without RandomizedParams leaves it as it was.
     */
    public SecureRandom random;

    /**
     * pssBuffer gets 8 + hashLength + saltLength bytes; a 32-byte hash with a 32-byte salt gives
     * 72.
     */
    public PssSigner(RsaCipherEngine baseEngine, HashFunction contentDigest, HashFunction mgfDigest, int saltLength, byte style) {
        this.engine = baseEngine;
        this.digest = contentDigest;
        this.digestCopy = contentDigest;
        this.mgfDigest = mgfDigest;
        this.hashLength = contentDigest.digestSize();
        this.mgfHashLength = mgfDigest.digestSize();
        this.saltLength = saltLength;
        this.salt = new byte[saltLength];
        this.pssBuffer = new byte[saltLength + 8 + hashLength];
        this.trailer = style;
    }

    /**
     * int to octet string.
     */
    public static void packInt(int value, byte[] out) {
        // Big-endian into the first four bytes, so 258 becomes 00 00 01 02.
        out[0] = (byte) (value >>> 24);
        out[1] = (byte) (value >>> 16);
        out[2] = (byte) (value >>> 8);
        out[3] = (byte) (value >>> 0);
    }

    /**
     * Zeroes every byte in place.
     */
    public static void clear(byte[] b) {
        for (int i = 0; i != b.length; i++) {
            b[i] = 0;
        }
    }

    /**
     * Requires init to have allocated emBuffer and set emBits; returns what the RSA engine yields
     * for the finished encoding.
     */
    public final byte[] createSignature() {
        HashFunction digest = this.digest;

        // The content digest must still produce hashLength bytes.
        if (digest.digestSize() != hashLength) {
            throw new IllegalStateException();
        }

        byte[] pssBuffer = this.pssBuffer;

        // Compute hash from M
        digest.doFinal(pssBuffer.length - hashLength - saltLength, pssBuffer);

        byte[] salt = this.salt;
        // With saltLength 0, random is never used and M' ends right after mHash.
        if (saltLength != 0) {
            random.nextBytes(salt);
            // Next, form M' = (0x)00 00 00 00 00 00 00 00 || mHash || salt
            System.arraycopy(salt, 0, pssBuffer, pssBuffer.length - saltLength, saltLength);
        }

        // Next, compute H = Hash(M')
        byte[] h = new byte[hashLength];
        HashFunction digestCopy = this.digestCopy;
        digestCopy.update(pssBuffer, 0, pssBuffer.length);
        digestCopy.doFinal(0, h);

        byte[] emBuffer = this.emBuffer;
        // Layout for a 2048-bit key, 32-byte hash and 32-byte salt: emBuffer has 256 bytes, DB is
        // the first 223, the 0x01 separator sits at index 190, salt at 191 to 222, H at 223 to 254
        // and the trailer at 255.
        emBuffer[emBuffer.length - saltLength - 1 - hashLength - 1] = 0x01;
        // Salt follows the separator as the tail of DB; the bytes before the separator stay zero.
        System.arraycopy(salt, 0, emBuffer, emBuffer.length - saltLength - hashLength - 1, saltLength);

        // The mask is derived from H and covers exactly DB, everything before H and the trailer.
        byte[] dbMask = mgf1(0, h, hashLength, emBuffer.length - hashLength - 1);  // DB mask

        // XOR in place turns the zero padding, separator and salt into masked DB, which needs
        // emBuffer to start all zero.
        for (int i = 0; i != dbMask.length; i++) {
            emBuffer[i] ^= dbMask[i];
        }

        // Put Hash into output encoding message.
        System.arraycopy(h, 0, emBuffer, emBuffer.length - hashLength - 1, hashLength);

        // Clear the top bits in output encoding message.
        emBuffer[0] &= 0xff >>> (emBuffer.length * 8 - emBits);
        // In the 2048-bit case the mask above is 0xff >>> (2048 - 2047) = 0x7f, which clears the
        // first byte's highest bit; the trailer then closes the encoding.
        emBuffer[emBuffer.length - 1] = trailer;

        // The engine was keyed by init.
        byte[] ret = ((RsaCipherEngine) engine).processBlock(emBuffer.length, emBuffer);
        // Zeroing restores the all-zero padding that the next signature's XOR depends on.
        clear(emBuffer);

        return ret;
    }

    /**
     * Must precede createSignature. A RandomizedParams wrapper supplies both the salt source and
     * the key; otherwise signing takes the registry's SecureRandom.
     */
    public final void init(boolean forSigning, CipherParams params) {
        if (params instanceof RandomizedParams) {
            RandomizedParams p = (RandomizedParams) params;
            params = p.parameters;
            random = p.random;
        } else if (forSigning) {
            random = CryptoRegistry.secureRandom();
        }

        // The unwrapped params must be KeyParams carrying the modulus.
        KeyParams param = (KeyParams) params;
        RsaCipherEngine engine = (RsaCipherEngine) this.engine;

        engine.getClass();
        SecureRandom noRandom = null;
        SecureRandom cRandom;

        if (params instanceof RandomizedParams) {
            RandomizedParams withRandom = (RandomizedParams) params;
            cRandom = withRandom.random;
            params = withRandom.parameters;
        } else {
            cRandom = null;
        }

        ValueWrapper wrapper = engine.core;
        wrapper.getClass();

        CipherParams cParam = params instanceof RandomizedParams ? ((RandomizedParams) params).parameters : params;

        // The engine's core records the direction and the key.
        wrapper.first = forSigning;
        KeyParams k = (KeyParams) cParam;
        wrapper.delegate = k;

        k.modulus.bitLength();

        boolean isPrivate = ((KeyParams) wrapper.delegate).isPrivate;
        ((ServicesConstraint) CryptoRegistry.constraint.get()).getClass();

        // Only private keys keep a random source in the engine
        engine.random = (engine.key = (KeyParams) params) instanceof PrivateKeyParams
                ? cRandom == null ? CryptoRegistry.secureRandom() : cRandom
                : noRandom;

        int msgBits = param.modulus.bitLength();
        // emBits is one less than the modulus size, so a 2048-bit modulus gives 2047.
        int emBits = this.emBits = msgBits - 1;

        int minLength = c_2.c(saltLength, 8, hashLength * 8, 9);

        // Rejects keys whose emBits is below the bound computed from saltLength and hashLength.
        if (emBits < minLength) {
            throw new IllegalArgumentException("key too small for specified hash and salt lengths");
        }

        // (msgBits + 6) / 8 equals ceil(emBits / 8); 2048 bits gives 256 bytes.
        emBuffer = new byte[(msgBits + 6) / 8];
        // Discards anything fed before init, so the signature covers only content written after
        // it.
        digest.reset();
    }

    // MGF1 mask generation; extendable-output digests produce the mask directly.
    public final byte[] mgf1(int seedOff, byte[] seed, int seedLen, int length) {
        HashFunction mgfDigest = this.mgfDigest;
        // An extendable-output digest absorbs the seed once and squeezes exactly length bytes,
        // with no counter.
        if (mgfDigest instanceof ExtendableOutputHash) {
            byte[] mask = new byte[length];

            SpongeDigest digest = (SpongeDigest) mgfDigest;
            digest.update(seed, seedOff, seedLen);

            ExtendableOutputHash xof = (ExtendableOutputHash) mgfDigest;
            xof.doOutput(mask, 0, length);

            return mask;
        }

        byte[] mask = new byte[length];
        byte[] C = new byte[4];
        byte[] temp = new byte[mgfHashLength];
        int i = 0;

        // Number of whole hash blocks; a length of 223 with 32-byte blocks gives 6.
        int end = length / mgfHashLength;

        // Resetting first keeps earlier digest state out of the first block.
        mgfDigest.reset();

        while (i < end) {
            // Each block is Hash(seed || counter), with the counter packed as four big-endian
            // bytes.
            packInt(i, C);

            mgfDigest.update(seed, seedOff, seedLen);
            mgfDigest.update(C, 0, C.length);
            mgfDigest.doFinal(0, temp);

            System.arraycopy(temp, 0, mask, i * mgfHashLength, mgfHashLength);
            i++;
        }

        int offset = mgfHashLength * i;

        // A partial last block uses the next counter and copies only what remains: 223 - 192 = 31
        // bytes in the example.
        if (offset < length) {
            packInt(i, C);

            mgfDigest.update(seed, seedOff, seedLen);
            mgfDigest.update(C, 0, C.length);
            mgfDigest.doFinal(0, temp);

            System.arraycopy(temp, 0, mask, offset, length - offset);
        }

        return mask;
    }
}
