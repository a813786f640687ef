/*
 * Decodes a hex string with one shared HexDecoder. Any failure is rethrown as a DecodingException
 * with code 2, and the caught exception is kept in its wrapped field.
 */
package codec;

import encoding.HexDecoder;

import errors.DecodingException;

public abstract class HexCodec {
    public static final HexDecoder decoder = new HexDecoder();

    public static byte[] decodeHex(String encoded) {
        byte[] result;
        try {
            // A null argument throws NullPointerException here, and the catch below wraps that
            // too.
            int length = encoded.length();
            result = decoder.decode(length, encoded);
        } catch (Exception e) {
            DecodingException failure = new DecodingException("exception decoding Hex string: " + e.getMessage(), 2);
            failure.wrapped = e;
            throw failure;
        }
        return result;
    }
}
