/*
 * Six shared DigestAlgorithm instances with no fields; since equals is not overridden, two of them
 * are equal only when they are the same reference.
 */
package crypto.digest;

import crypto.spec.DigestFunction;

public final class DigestAlgorithm implements DigestFunction {

    public static final DigestAlgorithm algorithmA = new DigestAlgorithm();
    public static final DigestAlgorithm algorithmB = new DigestAlgorithm();
    public static final DigestAlgorithm algorithmC = new DigestAlgorithm();
    public static final DigestAlgorithm algorithmD = new DigestAlgorithm();
    public static final DigestAlgorithm algorithmE = new DigestAlgorithm();
    public static final DigestAlgorithm algorithmF = new DigestAlgorithm();
}
