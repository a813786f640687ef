package defaults

/**
 * Default of a composition local that has no provider above the reader: reading it is a wiring
 * fault, so it fails naming the missing object. [kind] picks the name.
 */
class DefaultValueFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val name = when (kind) {
            3 -> "SessionRefresher"
            4 -> "WishListViewModel"
            else -> "value"
        }
        error("No $name provided")
    }
}
