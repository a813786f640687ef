/*
 * Shows a modal dialog with two vertical pagers side by side for choosing a card expiry month and
 * year, and reports the choice through callbacks. Each pager's page index maps directly to a
 * value: month pages index the twelve month labels, and year pages count up from the current
 * calendar year. The incoming month and year set only the starting pages. The caller owns
 * visibility through show: confirming, cancelling or dismissing only invokes callbacks, so the
 * caller must set show to false to close the dialog.
 */
package app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.LocalColors
import app.ui.components.BorderButton
import app.ui.components.SubmitButton
import java.util.Calendar

/**
 * Labels for the month pager, where page index i shows entry i. The list size also sets the month
 * pager's page count, so it must stay at twelve entries in month order for the page-to-month
 * mapping (page + 1) to hold.
 */
val monthNames = listOf(
    "01 - Jan", "02 - Feb", "03 - Mar", "04 - Apr", "05 - May", "06 - Jun",
    "07 - Jul", "08 - Aug", "09 - Sep", "10 - Oct", "11 - Nov", "12 - Dec"
)

/**
 * The incoming month is treated as 1-based and year as a full calendar year. Results are returned
 * the same way through onDateSet.
 */
@Composable
fun ExpiryDatePager(
    month: Int,
    year: Int,
    onCancel: () -> Unit,
    onDateSet: (month: Int, year: Int) -> Unit,
    onDismiss: (() -> Unit)?,
    show: Boolean
) {
    //show the dialog
    if (show) {
        //load the current year
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // Converts the year into a page offset from the current year. If the current year is Y and
        // year is Y + 3, the pager starts on page 3. Any year before Y falls back to page 0.
        val curYearDifference = if (year >= currentYear) year - currentYear else 0

        // call the picker with this value. Since min month is Jan(In dialog its
        // contained at 0) we need to decrease month by 1
        val curMonthDifference = if (month > 0) month - 1 else 0

        // The initial page is read only when the state is first remembered. Later changes to month
        // while the dialog stays shown will not move the pager.
        val monthPickerState = rememberPagerState(
            initialPage = curMonthDifference,
            initialPageOffsetFraction = 0f,
        ) { monthNames.size }

        // The year pager offers ten pages, which are the current year and the nine after it.
        val yearPickerState = rememberPagerState(
            initialPage = curYearDifference,
            initialPageOffsetFraction = 0f,
        ) { 10 }

        // With 200dp of height and 80dp of content padding at the top and bottom, each page is
        // 40dp tall. The current page is the one sitting in the middle 40dp band.
        val pagerWidth = 150.dp
        val pagerHeight = 200.dp
        val lineTopPadding = (-30).dp
        val lineBottomPadding = 15.dp
        val pagerContentPadding = 80.dp

        val indicatorColor = LocalColors.current.neutral200

        // With usePlatformDefaultWidth off, the dialog is not limited to the platform's default
        // width, so the Column's fillMaxWidth can span the window. If onDismiss is null, a back
        // press or outside tap does nothing.
        Dialog(
            onDismissRequest = {
                onDismiss?.invoke()
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(20.dp),
            ) {
                // Holds the month and year columns, which are centred together as one pair.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Absolute.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The month column layers an upper line, the pager and a lower line in one
                    // fixed-size box. Together the two lines mark the selection band.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .width(pagerWidth)
                            .height(pagerHeight)
                    ) {
                        //center lines
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .offset(
                                    y = lineTopPadding
                                )
                                .background(indicatorColor)
                                .height(1.dp)
                                .align(Alignment.Center)
                        )
                        // Each page is one month row. Scrolling changes
                        // monthPickerState.currentPage, which the emphasis below and the OK
                        // handler both read.
                        VerticalPager(
                            state = monthPickerState,
                            modifier = Modifier
                                .fillMaxSize(),
                            contentPadding = PaddingValues(
                                vertical = pagerContentPadding
                            ),
                        ) { page ->
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.SpaceAround,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                // Reading currentPage here makes each row recompose as the pager
                                // settles, so the bold label follows the page in the centre band.
                                Text(
                                    text = monthNames[page],
                                    modifier = Modifier,
                                    textAlign = TextAlign.Start,
                                    fontSize = 16.sp,
                                    // the page on the center of the pager is emphasized
                                    fontWeight = if (page == monthPickerState.currentPage) FontWeight.SemiBold else FontWeight.Normal
                                )
                            }
                        }
                        //center lines
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = lineBottomPadding
                                )
                                .background(indicatorColor)
                                .height(1.dp)
                                .align(Alignment.Center)
                        )

                    }
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .width(pagerWidth)
                            .height(pagerHeight)
                    ) {
                        //center lines
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .offset(
                                    y = lineTopPadding
                                )
                                .background(indicatorColor)
                                .height(1.dp)
                                .align(Alignment.Center)
                        )
                        // Uses the same layout as the month pager, but its page index is an offset
                        // from currentYear rather than an index into a list.
                        VerticalPager(
                            state = yearPickerState,
                            modifier = Modifier
                                .fillMaxSize(),
                            contentPadding = PaddingValues(
                                vertical = pagerContentPadding
                            ),
                        ) { page ->
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.SpaceAround,
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                // Shows the current year plus the page offset. Page 0 is the
                                // current year and page 9 is nine years later.
                                Text(
                                    text = (currentYear + page).toString(),
                                    modifier = Modifier,
                                    textAlign = TextAlign.Start,
                                    fontSize = 16.sp,
                                    // the page on the center of the pager is emphasized
                                    fontWeight = if (page == yearPickerState.currentPage) FontWeight.SemiBold else FontWeight.Normal
                                )
                            }
                        }
                        //center lines
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = lineBottomPadding
                                )
                                .background(indicatorColor)
                                .height(1.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
                // Lays out the action buttons below both pagers, with 10dp of space above and 30dp
                // below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 10.dp, bottom = 30.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    //cancel btn
                    BorderButton(
                        text = "Cancel",
                        width = 160.dp,
                        backgroundColor = Color.Transparent,
                        onClick = {
                        onCancel()
                    }, enabled = false)

                    //Ok btn
                    SubmitButton(
                        "OK",
                        160.dp,
                        isLoading = false,
                    ) {
                        // Converts the pager pages back to calendar values. For example, month
                        // page 6 gives 7, and year page 2 gives currentYear + 2. This uses the
                        // same currentYear that labelled the year pages, so the reported year
                        // matches the label shown.
                        onDateSet(
                           monthPickerState.currentPage + 1, currentYear + yearPickerState.currentPage
                        )
                    }
                }
            }
        }
    }
}
