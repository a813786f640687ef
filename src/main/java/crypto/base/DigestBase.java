package crypto.base;

import crypto.spec.DigestFunction;

/**
 * Key material bound to one digest parameter set, as BouncyCastle's AsymmetricKeyParameter: the
 * signed (private) or unsigned (public) half of a key pair.
 */
public abstract class DigestBase {
    public final DigestFunction algorithm;
    public final boolean isPrivate;

    protected DigestBase(DigestFunction algorithm, boolean isPrivate) {
        this.algorithm = algorithm;
        this.isPrivate = isPrivate;
    }

    public DigestFunction getAlgorithm() {
        return algorithm;
    }

    public boolean isPrivate() {
        return isPrivate;
    }
}
