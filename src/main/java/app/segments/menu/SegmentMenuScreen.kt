/*
 * Builds a segment menu with a search field on top, and below it a vertical strip of segment tabs
 * beside a lazy list of the selected group's items. The search text lives in one remembered state
 * object, which is shared by the field's value setter and the search keyboard action. Tapping a
 * tab only reports that group through onChangeMainSegment. The tab highlight and the list follow
 * segmentId alone, so the caller must pass the new id back for the selection to change.
 */
package app.segments.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gogroopie.m.android.R
import app.nav.LocalNavigator
import app.profile.menu.StateSetter
import app.theme.ParameterColors
import app.theme.Theme
import app.ui.wishlist.ListContentLambda
import app.util2.onClick
import soltetia.model.SegmentGroup

/**
 * The order of segments sets the tab order, and segmentId picks both the highlighted tab and the
 * group whose items fill the list.
 */
@Composable
fun SegmentMenuScreen(
    segments: List<SegmentGroup>,
    segmentId: Int,
    onChangeMainSegment: (SegmentGroup) -> Unit
){

    // The navigator comes from the LocalNavigator composition local and keys the remembered search
    // action and list content, so both are rebuilt when a different navigator is provided.
    val controller = LocalNavigator.current

    // The query starts empty and is kept across recompositions only while this composable stays in
    // the composition.
    val searchQuery = remember{ mutableStateOf("") }
    Column (
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // Search header
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Theme.colors.backgroundInvert),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ){
            TextField(
                value = searchQuery.value,
                onValueChange = remember { StateSetter(searchQuery) },
                modifier = Modifier
                    .background(color = Color.White)
                    .fillMaxWidth(),
                placeholder = {
                    Text(
                        text = stringResource(id = R.string.search_hint_actual),
                        style = TextStyle(
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center,
                            color = ParameterColors
                        )
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "",
                        tint = Color.Gray
                    )
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = remember(controller){
                        // The state holder is passed here rather than its current string. Because
                        // the remember is keyed only on controller, typing does not rebuild this
                        // action.
                        ListContentLambda(8, controller, searchQuery)
                    } as KeyboardActionScope.() -> Unit
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }

        // Main content
        Row(
            modifier = Modifier
                .padding(top = 3.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Segments container
            Column(
                modifier = Modifier
                    .background(color = Theme.colors.backgroundPrimary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The tabs sit in a plain Column rather than a lazy one, so every group's tab is
                // composed at once, in list order.
                segments.forEach{
                    // A tab is highlighted white when its id equals segmentId. If no group
                    // matches, no tab is highlighted, and groups that share the id are all
                    // highlighted.
                    val bgColor =
                        if (it.segmentId == segmentId) Color.White
                        else Theme.colors.backgroundPrimary
                    // The bottom padding comes before the background, so the 10dp gap below each
                    // tab shows the strip colour rather than the white highlight.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .width(80.dp)
                            .padding(bottom = 10.dp)
                            .background(color = bgColor)
                            .onClick(
                                onClick = remember(onChangeMainSegment,it){
                                    {
                                        // The handler is remembered inside the loop, keyed on the
                                        // callback and the group. A tab keeps the same lambda
                                        // until either of these changes.
                                        onChangeMainSegment(it)
                                    }
                                }
                            )
                    ){

                        // Item icon
                        Image(
                            painter = painterResource(id = it.icon),
                            contentDescription = "",
                            modifier = Modifier.height(50.dp),
                            contentScale = ContentScale.Fit
                        )

                        // Item name
                        Text(
                            text = it.name.uppercase(),
                            modifier = Modifier.padding(vertical = 5.dp, horizontal = 0.dp)
                        )
                    }
                }
            }


            // The list content is remembered on segments, segmentId and controller, so a new
            // SegmentListContent is built only when one of these changes. The typed query is not
            // among these inputs.
            LazyColumn(
                modifier = Modifier
                    .background(
                        color = Theme.colors.backgroundInvert
                    )
                    .fillMaxHeight(),
                content = remember(segments, segmentId,controller){
                    SegmentListContent(segments,segmentId,controller)
                }
            )
        }
    }
}
