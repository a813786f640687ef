package messaging.net

import java.io.IOException

/**
 * [HttpStatusException] is thrown if server returns other status than Successful (2xx)
 * @property statusCode defines server-returned status code value, to correctly proceed the issue
 * @param message explanation message returned from server
 */
class HttpStatusException(val statusCode: Int, message: String) : IOException(message)
