/*
 * Keeps up to a fixed number of reusable objects in an array used as a stack: release pushes onto
 * the top, acquire pops the most recently released one, and both change the shared size counter.
 */
package app.pool

open class ObjectPool<T : Any> {

    val items: Array<Any?>
    var size: Int = 0

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        if (size > 0) {
            val index = size - 1
            val item = items[index] as T
            items[index] = null
            size--
            return item
        }
        return null
    }

    /**
     * Drops the item silently when the pool is full.
     */
    open fun release(item: T?) {
        if (size < items.size) {
            items[size] = item
            size++
        }
    }

    open fun releaseIfAbsent(instance: T): Boolean {
        for (index in 0 until size) if (items[index] === instance) error("Already in the pool!")
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else false
    }
}
