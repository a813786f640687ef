package app.coroutine.states

/** The clean-up after the session events are read (AppUtils.getAllSessionEvents): app.dbtasks.TransactionTask kind 3. */
typealias ContentLoadContinuation = app.dbtasks.TransactionTask
