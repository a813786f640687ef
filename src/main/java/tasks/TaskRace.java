/*
 * Links two Tasks to one TaskCompletionSource. Each task, on completing, runs the same
 * CompletionContinuation instance, which shares an AtomicBoolean flag and the
 * CancellationTokenSource whose token built the source. The returned task is the source's task, so
 * its outcome is whatever that shared continuation sets.
 */
package tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import execution.ContinuationExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import messaging.CompletionContinuation;

public abstract class TaskRace {
    /**
     * Both continuations are dispatched through this shared ContinuationExecutor, built once with
     * the argument 0.
     */
    public static final ContinuationExecutor PASS_THROUGH = new ContinuationExecutor(0);

    public static Task race(Task primary, Task secondary) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        // One flag shared by both continuations, starting false.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Both tasks share one continuation and one result source.
        CompletionContinuation continuation = new CompletionContinuation(taskCompletionSource, atomicBoolean, cancellationTokenSource, 6);
        primary.continueWithTask(PASS_THROUGH, continuation);
        secondary.continueWithTask(PASS_THROUGH, continuation);
        return taskCompletionSource.getTask();
    }
}
