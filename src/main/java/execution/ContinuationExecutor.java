package execution;

import java.util.concurrent.Executor;

/**
 * Executor for task continuations; kind 0 (tasks.TaskRace) runs each command at once on the thread
 * that completes the task.
 */
public final class ContinuationExecutor implements Executor {
    public final int kind;

    public ContinuationExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
