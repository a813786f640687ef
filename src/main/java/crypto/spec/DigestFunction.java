package crypto.spec;

/**
 * A digest parameter set; crypto.digest.DigestAlgorithm's constants are the sets, told apart by
 * identity.
 */
public interface DigestFunction {
}
