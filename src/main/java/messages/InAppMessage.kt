package messages

/** The in-app message model under the name app/util2/AppUtils.kt imports: [app.messages.InAppMessage]. */
typealias InAppMessage = app.messages.InAppMessage
