package requests

import client.CallWrapper

/** The device API client that app.util2.AppUtils.getApiClient() builds once and then returns. */
object ApiClientHolder {
    @JvmStatic
    var client: CallWrapper? = null
}
