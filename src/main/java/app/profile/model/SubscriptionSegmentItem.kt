/*
 * Plain value holder for a segment's id, title and description, without serialization annotations.
 */
package app.profile.model

data class SubscriptionSegmentItem(val id: Int, val title: String, val description: String)
