package app.ui

/** What app.email.AppUtils.onUpdate is handed while a child view is dragged; the shell reads none of it. */
interface ViewUpdate
