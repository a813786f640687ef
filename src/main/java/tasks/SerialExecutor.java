/*
 * Runs blocks strictly one after another on a backing ExecutorService by chaining each submission
 * onto the previous Task under a lock. execute, by contrast, hands commands straight to the
 * executor with no ordering against submitted blocks.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import handlers.ClickHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    public final ExecutorService executor;

    public final Object lock = new Object();

    public Task lastTask;

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
        // Starting from an already completed task lets the first submit chain without a special
        // case.
        this.lastTask = Tasks.forResult(null);
    }

    public final Task submit(Runnable block) {
        Task it;
        synchronized (this.lock) {
            // Chain onto the previous task so submitted blocks run one after another.
            it = this.lastTask.continueWithTask(this.executor, new ClickHandler(block, 5));
            // The tail is replaced inside the same lock, so two concurrent submitters never chain
            // onto the same predecessor.
            this.lastTask = it;
        }
        return it;
    }

    @Override
    public final void execute(Runnable command) {
        // Commands passed here skip the chain and are not ordered against blocks given to submit.
        this.executor.execute(command);
    }
}
