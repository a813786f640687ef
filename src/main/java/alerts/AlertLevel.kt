package alerts

/** Tone of a bubble page or notification bubble. */
enum class AlertLevel {
    WARNING,
    SUCCESS,
}
