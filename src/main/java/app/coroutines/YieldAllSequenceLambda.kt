package app.coroutines

import internals.LockFreeLinkedListNode

/**
 * Lazily yields the child jobs of [job]: the single child held by its state,
 * or every child node found in the state's node list.
 */
fun childJobs(job: JobSupport): Sequence<ChildJob> = sequence {
    val state = JobSupport.stateUpdater.get(job)
    if (state is ChildHandleNode) {
        yield(state.childJob)
        return@sequence
    }
    // Any other state has no children, so the sequence is empty.
    if (state !is ConfigLoadAction) return@sequence
    val list = state.list ?: return@sequence
    // The walk starts after the list head and stops when it reaches the head again. Nodes that are
    // not ChildHandleNode are skipped.
    var node = LockFreeLinkedListNode.nextUpdater.get(list) as LockFreeLinkedListNode
    while (node != list) {
        if (node is ChildHandleNode) {
            yield(node.childJob)
        }
        node = node.nextNode
    }
}
