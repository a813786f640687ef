package datastore;

/**
 * Message handled by a data store; DataStoreDelegate carries the last seen state.
 */
public abstract class StoreMessage {
}
