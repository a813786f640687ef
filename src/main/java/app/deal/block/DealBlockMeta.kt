package app.deal.block

/** What a deal block's event is: its kind and id, and whether it is still to come. */
data class DealBlockMeta(val upcoming: Boolean, val type: EventType, val eventId: Long)

enum class EventType { SALE_EVENT }
