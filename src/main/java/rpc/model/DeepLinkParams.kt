package rpc.model

/**
 * Both values are nullable, so either may be absent.
 */
data class DeepLinkParams(val deeplink: String?, val queryParams: String?)
