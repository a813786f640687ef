package customevents

/** The clean-up after the custom events are read (DataUtil.loadCustomEvents): app.dbtasks.TransactionTask kind 2. */
typealias CustomEventsLambda = app.dbtasks.TransactionTask
