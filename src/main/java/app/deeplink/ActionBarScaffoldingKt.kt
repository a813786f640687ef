/*
 * Wraps a screen's content in a Material 3 Scaffold whose top bar is a centered app bar with an
 * optional back arrow, a title and a caller-supplied actions slot. The bar and the scaffold share
 * one pinned scroll behavior, hooked up through nestedScroll, so scrolling inside the content
 * reports to the bar. Both the normal and the scrolled container colors are set to background, so
 * the bar keeps one color while content scrolls beneath it.
 */
@file:JvmName("ActionBarScaffoldingKt")

package app.deeplink

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.sp
import app.nav.NavigatorLocal
import app.theme.LocalColors

/**
 * The back arrow shows only when visible is exactly true; both false and null hide it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("ActionBarScaffolding")
fun ActionBarScaffolding(
    background: Color = LocalColors.current.backgroundSecondary,
    contentColor: Color = Color.White,
    onNavigate: (() -> Unit)? = null,
    visible: Boolean? = true,
    title: String = "",
    actionBarLambda: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    val navController = NavigatorLocal.current
    // The remembered app bar state keeps the scroll behavior's state across recompositions, and
    // the pinned variant leaves the bar in place rather than collapsing it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CenterAlignedTopAppBar(
                navigationIcon = {
                    if (visible == true) {
                        Icon(
                            Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null,
                            tint = contentColor,
                            modifier = Modifier.clickable(interactionSource = null, indication = null, enabled = true) {
                                // invoke() returns Unit, which is never null, so the run block
                                // executes only when onNavigate itself is null.
                                onNavigate?.invoke() ?: run {
                                    // This fallback pops the back stack of the navigator taken
                                    // from the composition local.
                                    navController.popBackStack()
                                }
                            }
                        )
                    }
                },
                title = { Text(title, fontSize = 16.sp, color = contentColor) },
                actions = { actionBarLambda() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = background,
                    scrolledContainerColor = background,
                ),
                scrollBehavior = scrollBehavior

            )
        },
        content = {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
            ) {
                // Padding by the scaffold's inner padding keeps the content from being drawn under
                // the top bar.
                content()
            }
        }
    )
}
