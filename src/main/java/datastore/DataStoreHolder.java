/*
 * Holds one shared Throttle built with the argument 3, created when the class loads.
 */
package datastore;

import throttling.Throttle;

public abstract class DataStoreHolder {
    public static final Throttle defaultSerializer = new Throttle(3);

}
