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
    /**
     * Name, data and error start null and are set in init. Status starts from the constructor
     * argument.
     */
    var name: String? = null
    var data: Any? = null
    var error: ApiError? = null
    var status: LoadStatus = status
    val tag: String? = tag

    fun isError(): Boolean {
        return this.status == LoadStatus.ERROR
    }

    fun isSuccess(): Boolean {
        return this.status == LoadStatus.SUCCESS
    }

    fun isInit(): Boolean {
        return this.status == LoadStatus.INIT
    }

    /**
     * True for SUCCESS, ERROR and any other status that is neither LOADING nor INIT.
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

    /**
     * A random prefixed name is the default, and an explicit name replaces it last.
     */
    init {
        this.name = "random_call_name_" + (0L..System.currentTimeMillis()).random(Random.Default)
        if (data != null) {
            this.data = data
            this.status = LoadStatus.SUCCESS
            this.error = null
        }

        // Error is applied after data, so when both are given the state ends as ERROR with data
        // cleared.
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
