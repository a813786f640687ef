/*
 * deeplink is exposed as a public field for Java callers; either value may be null.
 */
package rpc.model

data class DeepLinkParams(@JvmField val deeplink: String?, val queryParams: String?)
