package app.routes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.deallist.model.DealListItem
import app.deals.CartState
import app.deals.DealRepository
import app.nav.LocalNavigator
import app.nav.compose.ReceiverActionFunction
import app.profile.menu.StateSetter
import app.search.SearchPhrase
import app.search.ui.SearchClearIcon
import app.search.ui.SearchScreen
import app.ui.wishlist.ListContentLambda
import com.gogroopie.m.android.R

/**
 * The page of route `find` / `find/{phrase}`: a search field (starting as the phrase; its search
 * action opens `find/<text>` as Discover's field does) above the results of the phrase
 * ([SearchScreen]), none for route `find`. Until [dealStore] has taken the phrase (SetSearchPhrase),
 * [store] still holds the previous search, so no results are shown.
 */
@Composable
internal fun SearchListRouteBody(
    phrase: SearchPhrase,
    store: CartState,
    dealStore: DealRepository,
    searchResults: State<List<DealListItem>>,
    isMenuOpen: MutableState<Boolean>,
) {
    val controller = LocalNavigator.current
    val searchQuery = remember { mutableStateOf(phrase.text) }
    Column {
        TextField(
            value = searchQuery.value,
            onValueChange = remember { StateSetter(searchQuery) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = stringResource(id = R.string.search_hint_actual)) },
            trailingIcon = { SearchClearIcon(searchQuery) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = remember(controller) { ListContentLambda(8, controller, searchQuery) } as KeyboardActionScope.() -> Unit
            ),
            singleLine = true,
        )
        if (phrase.text.isEmpty() || store.searchPhrase != phrase.phrase) return@Column
        @Suppress("UNCHECKED_CAST")
        val onInitiallyLoaded = remember(dealStore) { ReceiverActionFunction(dealStore, 19) } as () -> Unit
        SearchScreen(searchResults.value, phrase.text, isMenuOpen.value, store.initiallyLoaded, onInitiallyLoaded)
    }
}
