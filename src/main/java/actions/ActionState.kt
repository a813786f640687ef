package actions

/** Whether a notification action opens the app or runs in the background. */
enum class ActionState { ACTION_STATE_FOREGROUND, ACTION_STATE_BACKGROUND }
