package messaging;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The continuation shared by both tasks of tasks.TaskRace (kind 6): the first task to succeed or
 * fail sets the result; when a task is cancelled, the result is cancelled only once the other one
 * has ended too (otherDone is set by the first of them).
 */
public final class CompletionContinuation implements Continuation {
    public final TaskCompletionSource result;
    public final AtomicBoolean otherDone;
    public final CancellationTokenSource cancellation;
    public final int kind;

    public CompletionContinuation(TaskCompletionSource result, AtomicBoolean otherDone, CancellationTokenSource cancellation, int kind) {
        this.result = result;
        this.otherDone = otherDone;
        this.cancellation = cancellation;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            result.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            result.trySetException(task.getException());
        } else if (otherDone.getAndSet(true)) {
            cancellation.cancel();
        }
        return Tasks.forResult(null);
    }
}
