/*
 * A StoreMessage that carries a StoreState in its final delegate field.
 */
package datastore;

public final class DataStoreDelegate extends StoreMessage {
    public final StoreState delegate;

    public DataStoreDelegate(StoreState delegate) {
        this.delegate = delegate;
    }
}
