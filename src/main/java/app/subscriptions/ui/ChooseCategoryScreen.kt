/*
 * Composable screen where the user picks deal categories in a two-column grid and confirms with a
 * Done button pinned to the bottom. The selection lives in a remembered state seeded from
 * activeIds, and both the grid content and the Done action receive it. A launched effect keyed on
 * the category update response gets the error text and both dialog flags, and the error and
 * success dialogs at the end appear only while those flags are true.
 */
package app.subscriptions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import soltetia.model.SolteTiaTile
import app.common.CommonUtils
import app.loading.DealUseCasesLocal
import app.loading.SubscriptionState
import app.nav.NavigatorLocal
import app.payments.ui.HelpFragment
import app.theme.LocalColors
import app.ui.components.DialogComposables
import app.ui.components.BorderButton
import app.ui.components.SubmitButton
import app.ui.wishlist.ListContentLambda

@Composable
fun ChooseCategoryScreen(
    subscriptionState: SubscriptionState,
    categories: List<SolteTiaTile>,
    activeIds: List<Int>
) {
    val cartController = DealUseCasesLocal.cartController.current
    val navigator = NavigatorLocal.routeNavigator.current

    val showSuccessDialog = remember {
        mutableStateOf(false)
    }
    val errorMessage = remember {
        mutableStateOf("")
    }
    val showErrorDialog = remember {
        mutableStateOf(false)
    }

    // remember reads activeIds only on first composition, so later changes to the activeIds
    // argument do not reset the selection.
    val selectedCategories = remember {
        mutableStateOf(activeIds)
    }

    // The effect restarts whenever updateCategoriesResponse changes, so it runs again for each new
    // response, and it holds the error and dialog states so its outcome can surface in the dialogs
    // below.
    LaunchedEffect(
        subscriptionState.updateCategoriesResponse,
        CategoryUpdateCoroutine(
            subscriptionState,
            cartController,
            errorMessage,
            showErrorDialog,
            showSuccessDialog
        )
    )

    Box(
        modifier = Modifier.fillMaxSize().background(color = LocalColors.current.backgroundPrimary)
    ) {
        // Box stacks its children in order, so the bottom bar composed after the grid overlays it,
        // and the 64dp bottom padding keeps room under that bar.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 64.dp),
            content = ListContentLambda(16, categories, selectedCategories) as LazyGridScope.() -> Unit
        )
        // Gradient offsets are in pixels: near-transparent white at y=0 turns solid white by y=20,
        // and Clamp keeps everything below y=20 white, so only the bar's top edge fades over the
        // grid.
        Column(
            modifier = Modifier.Companion
                .align(Alignment.BottomCenter)
                .height(84.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color.Companion.White, Color(0x01FFFFFF)),
                        start = Offset(x = 0.0f, y = 20.0f),
                        end = Offset(x = 0.0f, y = 0.0f),
                        tileMode = TileMode.Companion.Clamp
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same action class serves this button and the error dialog's button, with a
            // different state and mode for each.
            SubmitButton(
                text = "Done",
                onClick = CategorySelectionAction(
                    theViewModel = cartController,
                    state = selectedCategories as MutableState<Any?>,
                    mode = 0
                )
            )
        }
    }

    // Dismissing without the button only hides the dialog and leaves errorMessage and the update
    // responses untouched.
    DialogComposables.showDialog(
        title = "Oops, there is an error",
        visible = showErrorDialog.value,
        onDismiss = { showErrorDialog.value = false }
    ) {
        // The server's message, and "Got it" closes the dialog and clears the update responses.
        Text(errorMessage.value, fontSize = 16.sp)
        BorderButton(
            "Got it",
            enabled = true,
            topPadding = 10.dp,
            onClick = CategorySelectionAction(cartController, showErrorDialog as MutableState<Any?>, 1)
        )
    }

    // HelpFragment gets the navigator and the success flag itself, so its content can act on both.
    CommonUtils.GenericDialog(
        show = showSuccessDialog.value, content = { HelpFragment(4, navigator, showSuccessDialog)() }
    )

}
