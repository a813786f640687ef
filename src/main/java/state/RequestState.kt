/*
 * Holds the outcome of one request: a name, a payload or an ApiError, a LoadStatus and an optional
 * tag, with predicates over the status. The init block runs after the property initializers have
 * set name, data and error to null, and it settles the final state from the constructor arguments,
 * so the status argument is not always what ends up stored.
 */
package state

import app.error2.ApiError
import kotlin.random.Random

open class RequestState(
    name: String? = null,
    data: Any? = null,
    error: ApiError? = null,
    status: LoadStatus = LoadStatus.INIT,
    tag: String? = null
) {
    var name: String? = null
    @JvmField
    var data: Any? = null
    // Java reads data both as the field and through these accessors.
    fun getData(): Any? = data
    fun setData(value: Any?) { data = value }
    var error: ApiError? = null
    var status: LoadStatus = status
    val tag: String? = tag

    fun isError(): Boolean {
        return this.status == LoadStatus.ERROR
    }

    /**
     * The call Java code makes for Kotlin's default arguments: bit n of [mask] set takes the
     * default of parameter n (0 name, 1 data, 2 error, 3 status, 4 tag).
     */
    constructor(name: String?, data: Any?, error: ApiError?, status: LoadStatus?, tag: String?, mask: Int) : this(
        if (mask and 1 != 0) null else name,
        if (mask and 2 != 0) null else data,
        if (mask and 4 != 0) null else error,
        if (mask and 8 != 0) LoadStatus.INIT else status!!,
        if (mask and 16 != 0) null else tag,
    )

    fun isSuccess(): Boolean {
        return this.status == LoadStatus.SUCCESS
    }

    fun isInit(): Boolean {
        return this.status == LoadStatus.INIT
    }

    /**
     * True for any status other than LOADING and INIT, so ERROR counts as finished just like
     * SUCCESS.
     */
    fun isFinished(): Boolean {
        return this.status != LoadStatus.LOADING && this.status != LoadStatus.INIT
    }

    fun isLoading(): Boolean {
        return this.status == LoadStatus.LOADING
    }

    override fun toString(): String {
        return "[name: $name, status: $status, error: $error, data: $data]"
    }

    init {
        // Every instance first gets a generated name with a random number from 0 to the current
        // time in milliseconds. A non-null name argument replaces it below.
        this.name = "random_call_name_" + (0L..System.currentTimeMillis()).random(Random.Default)
        if (data != null) {
            this.data = data
            this.status = LoadStatus.SUCCESS
            this.error = null
        }

        // The error check runs after the data check, so the error wins: passing both data and an
        // error leaves data null and status ERROR. The status argument is kept only when both are
        // null.
        if (error != null) {
            this.error = error
            this.status = LoadStatus.ERROR
            this.data = null
        }

        if (name != null) {
            this.name = name
        }
    }
}
