package app.renrovo

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** Runs [handler] with the job's cause (null on normal completion) once the job completes. */
internal fun Job.invokeOnCompletion(handler: SheetActionLambda): DisposableHandle =
    invokeOnCompletion { cause -> handler(cause) }
