package interaction

import actions.ActionState

/** A tapped notification action: its state, the notification's category and the action title. */
class ActionInfo(
    @JvmField val state: ActionState,
    @JvmField val category: String?,
    @JvmField val action: String?
)
