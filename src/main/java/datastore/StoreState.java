package datastore;

/**
 * State of a data store; ImmutableValueWrapper holds the read value.
 */
public abstract class StoreState {
}
