/*
 * Digest flagged with false in DigestBase; it keeps what CommonUtils.copyBytes returns for the
 * given bytes.
 */
package crypto.digest;

import app.common.CommonUtils;
import crypto.base.DigestBase;

public final class UnsignedDigest extends DigestBase {

    public final byte[] bytes;

    public UnsignedDigest(DigestAlgorithm algorithm, byte[] bytes) {
        super(algorithm, false);

        this.bytes = CommonUtils.copyBytes(bytes);
    }
}
