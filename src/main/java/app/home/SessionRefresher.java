/*
 * View model that keeps home-page state in a MutableStateFlow and exposes it read-only.
 * refreshSession starts a home-page load unless one is running or a successful load is still
 * fresh. Before launching LoadHomePageCoroutine in the view model's scope, it stamps the state
 * with the current time in seconds and a new ApiState.
 */
package app.home;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import state.RequestState;
import state.ApiState;

import app.base.BaseViewModel;

public final class SessionRefresher extends BaseViewModel {

    public final MutableStateFlow<HomePageState> state = StateFlowKt.MutableStateFlow(new HomePageState(0, new RequestState(), null, false));
    public final StateFlow<HomePageState> stateHolder = FlowKt.asStateFlow(state);

    public final void refreshSession() {
        // Epoch seconds truncated to int, the same unit as the stored update time.
        int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        StateFlow<HomePageState> stateHolder = this.stateHolder;
        // While regular deals are loading, the call returns without starting another load.
        if (stateHolder.getValue().getRegularDeals().isLoading()) {
            return;
        }
        // Skip when the last load succeeded less than 900 seconds ago.
        if (stateHolder.getValue().getRegularDeals().isSuccess()) {
            // Example: updateTime 1000 skips refreshes up to second 1900; a call at 1901 reloads.
            if (stateHolder.getValue().getUpdateTime() + 900 > currentTimeSeconds) {
                return;
            }
        }
        MutableStateFlow<HomePageState> current;
        HomePageState value;
        // Compare-and-set loop: it retries until the copy is applied to the value it read, so a
        // concurrent writer's change is not lost; deep-link params and the navigate flag carry
        // over.
        do {
            current = this.state;
        } while (!current.compareAndSet(value = current.getValue(), value.copy(currentTimeSeconds, new ApiState(), value.getDeepLinkingParams(), value.getShouldNavigateToDeepLink())));
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        LoadHomePageCoroutine block = new LoadHomePageCoroutine(this);
        BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
