package handlers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Task continuation that runs the held block once the task before it has finished, whatever its
 * outcome, and completes with null (kind 5, as tasks.SerialExecutor chains its blocks).
 */
public final class ClickHandler implements Continuation {
    public final Runnable block;
    public final int kind;

    public ClickHandler(Runnable block, int kind) {
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        this.block.run();
        return Tasks.forResult(null);
    }
}
