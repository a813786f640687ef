package encoding;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.encoders.HexEncoder;

/**
 * The hex decoder of codec.HexCodec: BouncyCastle's HexEncoder, which skips white space and fails
 * on an odd count of digits or a non-hex character. The output buffer is sized for length
 * characters (two per byte).
 */
public final class HexDecoder {
    private final HexEncoder encoder = new HexEncoder();

    public byte[] decode(int length, String data) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(length / 2);
        encoder.decode(data, out);
        return out.toByteArray();
    }
}
