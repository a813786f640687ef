// Compatibility names for package kotlinx.coroutines.sync (R8 renamed it H7):
// d_2 = Mutex (MutexImpl), c(owner) = unlock(owner). c_2 (the internal
// CancellableContinuationWithOwner) is a stand-in in stubs/lib/H7.
package H7

import kotlinx.coroutines.sync.Mutex

typealias d_2 = Mutex

fun Mutex.c(owner: Any?) = unlock(owner)
