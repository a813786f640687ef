package defaults

/**
 * Default of a composition local that has no provider above the reader: reading it is a wiring
 * fault, so it fails naming the missing object. [kind] picks the name.
 */
class DefaultValueFactory<T>(private val kind: Int) : () -> T {
    override fun invoke(): T {
        val name = when (kind) {
            3 -> "SessionRefresher"
            4 -> "WishListViewModel"
            else -> "value"
        }
        error("No $name provided")
    }
}
