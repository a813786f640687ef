package app.home;

import flow.collect.MutableStateCell;
import flow.collect.SharingUtils;
import flow.collect.StateHolder;

import dispatchers.ContextHolder;
import dispatchers.CoroutineContextHolder;

import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherProvider;

import state.RequestState;
import state.ApiState;

import app.base.BaseViewModel;

/**
 * Holds the home page state and starts a load coroutine when a refresh is due.
 */
public final class SessionRefresher extends BaseViewModel {

    public final MutableStateCell state = SharingUtils.createState(new HomePageState(0, new RequestState(null, null, null, null, null, 31), null, false));
    public final StateHolder stateHolder = new StateHolder(state);

    public final void refreshSession() {
        // Uses seconds since the epoch, truncated to int, to match the stored updatedAt.
        int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        StateHolder stateHolder = this.stateHolder;
        // A load already in flight is not restarted.
        if (((HomePageState) stateHolder.source.getValue()).request.isLoading()) {
            return;
        }
        // Skip when the last load finished less than 900 seconds ago.
        if (((HomePageState) stateHolder.source.getValue()).request.isLoaded()) {
            // For example, with updatedAt 1000, calls up to 1899 return early and 1900 reloads.
            if (((HomePageState) stateHolder.source.getValue()).updatedAt + 900 > currentTimeSeconds) {
                return;
            }
        }
        MutableStateCell current;
        Object value;
        // Retries until the swap succeeds against the value just read, so concurrent updates to
        // other fields are kept.
        do {
            current = this.state;
        } while (!current.compareAndSet(value = current.getValue(), HomePageState.copy((HomePageState) value, currentTimeSeconds, new ApiState(), null, false, 12)));
        CoroutineContextHolder dispatcher = DispatcherProvider.DEFAULT;
        ContextHolder context = ContextHolder.INSTANCE;
        LoadHomePageCoroutine block = new LoadHomePageCoroutine(this, null);
        // Launched on scope, so refreshSession returns without waiting for the load.
        CoroutineLauncher.launch(scope, context, null, block, 2);
    }
}
