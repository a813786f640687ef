/*
 * Digest flagged with true in DigestBase; it keeps what CommonUtils.copyBytes returns for the
 * given bytes.
 */
package crypto.digest;

import app.common.CommonUtils;
import crypto.base.DigestBase;

public final class SignedDigest extends DigestBase {

    public final byte[] bytes;

    public SignedDigest(DigestAlgorithm algorithm, byte[] bytes) {
        super(algorithm, true);

        this.bytes = CommonUtils.copyBytes(bytes);
    }
}
