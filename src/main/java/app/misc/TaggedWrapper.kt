package app.misc

/** Hands a value to a listener; kind 28: the in-app banner (MessageView) a swipe dismisses. */
class TaggedWrapper(val value: Any?, val kind: Int)
