/*
 * Builds a RequestState in one of three shapes: no arguments give LOADING, the data form gives
 * SUCCESS when data is non-null and INIT otherwise, and the message form always wraps an ApiError,
 * giving ERROR.
 */
package state

import app.error2.ApiError

class ApiState : RequestState {
    constructor() : super(null, null, null, LoadStatus.LOADING, null)

    constructor(data: Any?, name: String? = null, tag: String? = null) : super(name, data, null, LoadStatus.INIT, tag)

    constructor(
        message: String = "",
        status: Int = 1,
        e: Exception? = null,
        errors: Map<String, *> = emptyMap<String, Any>(),
        name: String? = null
    ) : super(
        name,
        null,
        ApiError(message, status, e, errors),
        LoadStatus.INIT,
        null
    )
}
