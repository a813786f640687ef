/*
 * Pairs a stored value with a hash taken when it was stored, so that mutation of the value can be
 * detected later.
 */
package datastore;

public final class ImmutableValueWrapper extends StoreState {
    public final int hash;
    public final Object value;

    public ImmutableValueWrapper(Object value, int hash) {
        this.value = value;
        this.hash = hash;
    }

    public final void verifyImmutable() {
        // The hash is recomputed, with 0 for null, and compared; for example, a list stored with
        // its hash that later gains an element fails here with IllegalStateException.
        if ((this.value != null ? this.value.hashCode() : 0) != this.hash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
