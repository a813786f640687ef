/*
 * Declares a store that exposes its data as a Flow and changes it through updateData, which takes
 * a transform and a coroutine continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataStore {
    kotlinx.coroutines.flow.Flow getData();

    Object updateData(Function2 transform, Continuation continuation);
}
