/*
 * Renders one deal's detail page. A scrolling column holds the images, title, price options,
 * expandable info boxes, merchant block and related deals. A wish-list dialog, two bottom sheets
 * and a bottom buy bar sit on top of it inside a Box. All deal data and actions come in as
 * parameters, and the screen keeps only UI flags in remembered state. Two of those flags are set
 * by children: the expiry callback from DealExtraDetails and the on-screen position of the
 * related-deals section. Together they decide whether the buy bar shows. The sheet flags are
 * passed as MutableState objects into the sheet-content builders, so picking a row can close its
 * sheet.
 */
package app.dealdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealPrice
import state.RequestState
import app.common.toCategoryName
import app.deal.block.ActionLambda
import app.image.rememberRemoteImagePainter
import app.nav.LocalNavigator
import app.util3.AppHelpers
import app.ui.components.DialogComposables
import app.ui.components.DialogDismissButton
import app.ui.components.ExpandableBox
import app.ui.components.RelatedDeals
import app.ui.components.ModalSheetContent
import app.ui.components.SubmitButton

/**
 * Shows whatever it is given and reports choices through the callbacks. A null dealPrice hides the
 * options header, delivery box and buy bar, and a null groupPrice hides the offer row and sheet.
 * isLoading is passed to the title block as its wish-listed flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealDetailScreen(
    dealItem: DealItem,
    groupPrice: DealGroupPrice?,
    dealPrice: DealPrice?,
    relatedDeals: RequestState,
    onBuyNow: (DealItem, DealPrice?) -> Unit,
    onChangeGroupPrice: (DealGroupPrice) -> Unit,
    onAddToWishList: (DealItem) -> Unit,
    isLoading: Boolean,
    onChangePrice: (Int) -> Unit,
    onLoadMore: () -> Unit,
    isLoadingMore: Boolean
) {

    // Handed to both sheet-content builders, so any coroutine they launch is tied to this
    // composition.
    val scope = rememberCoroutineScope()
    val navigator = LocalNavigator.current
    // Set true only by DealExtraDetails' onExpireTime callback, and that hides the buy bar.
    var isPriceButtonClicked by remember { mutableStateOf(false) }

    // Kept as a MutableState object rather than a delegated var because the object itself goes to
    // DealDetailSheetContent, which clears it after a choice.
    val showPriceBottomSheet = remember { mutableStateOf(false) }

    val showOptionsBottomSheet = remember { mutableStateOf(false) }

    // Quick view starts open and the other two boxes start closed. None of these remember calls is
    // keyed on dealItem, so a new deal shown in the same composition keeps the old expansion and
    // dialog state.
    var isQuickViewExpanded by remember { mutableStateOf(true) }
    var isFullDetailsExpanded by remember { mutableStateOf(false) }
    var isFineExpanded by remember { mutableStateOf(false) }
    var showWishListDialog by remember { mutableStateOf(false) }


    // The pager reads its page count from this lambda, so an empty image list gives a pager with
    // zero pages.
    val pagerState = rememberPagerState { dealItem.images.size }

    // Rewritten on every layout pass of the related section below, and read by the buy bar's
    // condition.
    var isRelatedDealsVisible by remember { mutableStateOf(false) }


    // Display height in pixels, compared with the related section's window y. With a height of
    // 2400, a section top at y = 2600 gives false and the bar shows; after scrolling it to y =
    // 1800 the result is true and the bar hides.
    val screenHeightPx = LocalContext.current.resources.displayMetrics.heightPixels.toFloat()


     // The Box lets the dialog, sheets and buy bar overlap the scrolling column; children declared
     // later draw on top.
     Box (modifier = Modifier.fillMaxSize()) {


        // One verticalScroll covers every block, so all of them scroll together, related deals
        // included.
        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(AppHelpers.getColors().background)) {


            DealImageSlider(images = dealItem.images, pagerState = pagerState)

            DealTitleBlock(
                title = dealItem.shortTitle,
                place = dealItem.place,
                seller = dealItem.merchantTitle,
                hideWishButton = false,
                isWishListed = isLoading,
                onAddToWishList = {
                    onAddToWishList(dealItem)
                    showWishListDialog = true
                }
            )

            if (dealPrice != null) {
                DealExtraDetails(
                    dealItem = dealItem,
                    dealPrice = dealPrice,
                    onExpireTime = { isPriceButtonClicked = true }
                )
            }

            // The options header and rows need a positive price, an unexpired and available deal,
            // and more than one price. A deal with exactly one entry in prices shows no selector.
            if (dealPrice != null && dealPrice.amount > 0 && !dealItem.isTimeExpired && dealItem.isAvailable && dealItem.prices.size > 1) {
                Text(
                    text = "DEAL OPTIONS",
                    modifier = Modifier
                        .padding(horizontal = AppHelpers.getGaps().horizontal)
                        .padding(top = AppHelpers.getGaps().horizontal),
                    color = AppHelpers.getColors().text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                // The offer row needs both hasGroupOptions and a non-null groupPrice. A null
                // groupPrice hides it even when the deal has group prices.
                if (dealItem.hasGroupOptions && groupPrice != null) {
                    DealPriceButton(
                        title = "Selected offer",
                        subtitle = groupPrice.title,
                        margin = AppHelpers.getGaps().horizontal,
                        onClick = { showPriceBottomSheet.value = true }
                    )
                }

                // Shown whenever the block above is shown; tapping it raises the options sheet
                // flag.
                DealPriceButton(
                    title = "Selected option",
                    subtitle = dealPrice.title,
                    margin = AppHelpers.getGaps().horizontal,
                    onClick = { showOptionsBottomSheet.value = true }
                )
            }


            // Everything inside this block is skipped for an unavailable deal. The merchant block
            // and related deals below still render.
            if (dealItem.isAvailable) {

                // Only segment 4 deals with at least one coordinate get a map, and only the first
                // coordinate is used.
                if (dealItem.segmentId == 4 && dealItem.coordinates.isNotEmpty()) {
                    val latitude = dealItem.coordinates[0].latitude
                    val longitude = dealItem.coordinates[0].longitude
                    // Requests a "400x200" static map, which is then drawn at full width and
                    // 100.dp high.
                    val mapPainter = rememberRemoteImagePainter(
                        StaticMap.url(latitude, longitude, "400x200")
                    )
                    // On a tap, it builds ActionLambda with 14, the navigator and the deal, then
                    // invokes the result at once.
                    Image(
                        painter = mapPainter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 20.dp, bottom = 20.dp)
                            .fillMaxWidth()
                            .height(100.dp)
                            .clickable { ActionLambda(14, navigator, dealItem)() }
                    )
                }

                ExpandableBox(
                    title = "QUICK VIEW",
                    expanded = isQuickViewExpanded,
                    shouldExpand = { isQuickViewExpanded = it }
                ) {
                    // DealDetailQuickViewBox is called with the deal, and the value it returns is
                    // invoked immediately as the box content; the fine print and full details
                    // boxes follow the same pattern.
                    DealDetailQuickViewBox(dealItem)()
                }

                // The delivery box needs a positive price, and the delivery's own
                // shouldDisplayDeliveryBox flag must also be true.
                if (dealPrice != null && dealPrice.amount > 0) {
                    val delivery = dealPrice.delivery
                    if (delivery.shouldDisplayDeliveryBox) {
                        DealDelivery(delivery.title)
                    }
                }

                ExpandableBox(
                    title = "FINE PRINT",
                    expanded = isFineExpanded,
                    shouldExpand = { isFineExpanded = it }
                ) {
                    DealDetailFinePrintBox(dealItem)()
                }

                // Omitted entirely when fullDetailView is empty, so no empty box is offered.
                if (dealItem.fullDetailView.isNotEmpty()) {
                    ExpandableBox(
                        title = "FULL DETAILS",
                        expanded = isFullDetailsExpanded,
                        shouldExpand = { isFullDetailsExpanded = it }
                    ) {
                        DealDetailFullDetailBox(dealItem)()
                    }
                }
            }

            // Only segment 2 uses its lowercased category name. Every other segment reads "deals",
            // giving the heading "More deals for you".
            val dealTypeLabel = if (dealItem.segmentId == 2) {
                dealItem.segmentId.toCategoryName().lowercase()
            } else {
                "deals"
            }

            Column(modifier = Modifier
                .fillMaxSize()
                .background(AppHelpers.getColors().sectionBackground)
                .onGloballyPositioned { coordinates ->
                    // The buy bar hides once this section scrolls into the screen
                    isRelatedDealsVisible = coordinates.positionInWindow().y < screenHeightPx
                }) {

                // Passes an empty string when there are no merchant addresses or the first one is
                // empty; only the first address is ever shown.
                val location = if (dealItem.merchantAddresses.isNotEmpty() && dealItem.merchantAddresses[0].isNotEmpty()) {
                    "Location: " + dealItem.merchantAddresses[0]
                } else {
                    ""
                }
                // The link text is non-empty only when both the title and the URL are non-empty,
                // so a title is never offered without a target.
                val merchantLinkText = if (dealItem.merchantUrlTitle.isNotEmpty() && dealItem.merchantUrl.isNotEmpty()) {
                    dealItem.merchantUrlTitle
                } else {
                    ""
                }

                DealMerchant(
                    dealItem.merchantTitle,
                    location,
                    merchantLinkText,
                    dealItem.merchantUrl,
                    dealItem.merchantLogo
                )

                DealDivider()

                Text(
                    text = "More $dealTypeLabel for you",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    color = AppHelpers.getColors().text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // Paging is driven by the caller: this only forwards onLoadMore and isLoadingMore
                // along with the current deal's key.
                RelatedDeals(relatedDeals, dealItem.dealKey, onLoadMore, isLoadingMore)
            }



        }

        // Drawn after the column so it overlays it. The title block's wish-list tap opens it, and
        // either dismissal path clears the flag.
        DialogComposables.showDialog(
            title = "Deal was added to your Wish List",
            visible = showWishListDialog,
            icon = painterResource(2131165408),
            onDismiss = { showWishListDialog = false }
        ) {
            DialogDismissButton(onClick = { showWishListDialog = false })
        }

        // Choosing a row hides the sheet, then hands the choice on and clears the sheet's flag.
        val priceSheetState = rememberModalBottomSheetState()
        // Requires both the flag and a non-null groupPrice. If groupPrice turns null while the
        // flag is true, the sheet disappears but the flag stays true.
        if (showPriceBottomSheet.value && groupPrice != null) {
            ModalBottomSheet(onDismissRequest = { showPriceBottomSheet.value = false }, sheetState = priceSheetState) {
                ModalSheetContent("Select Offer", {
                    DealDetailSheetContent(dealItem, groupPrice, scope, onChangeGroupPrice, showPriceBottomSheet)(it)
                }, priceSheetState)
            }
        }

        // Each sheet has its own state, so opening one does not affect the other's animation
        // state.
        val optionsSheetState = rememberModalBottomSheetState()
        if (showOptionsBottomSheet.value && dealPrice != null) {
            ModalBottomSheet(onDismissRequest = { showOptionsBottomSheet.value = false }, sheetState = optionsSheetState) {
                ModalSheetContent("Select Option", {
                    // Receives both current prices so the option list can reflect the selected
                    // offer, and reports a choice as an Int through onChangePrice.
                    DealDetailPriceSheetContent(dealItem, groupPrice, dealPrice, scope, onChangePrice, showOptionsBottomSheet)(it)
                }, optionsSheetState)
            }
        }

        // The buy bar shows only until the deal's timer expires (DealExtraDetails reports it), while
        // a priced option is selected and the related section is still below the screen. Nothing
        // in this screen sets isPriceButtonClicked back to false, so once expired the bar stays
        // hidden for this composition.
        if (!isPriceButtonClicked && dealPrice != null && dealPrice.amount > 0 && !isRelatedDealsVisible) {
            // Aligned to the Box's bottom, so it floats over the scrolling content rather than
            // taking space in it.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fade above the buy bar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(5.dp)
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                ) {}

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .background(Color.White)
                        .clickable(enabled = false) {},
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Sends the deal and the dealPrice from the latest composition, so a changed
                    // option is bought as changed.
                    SubmitButton(
                        text = "Buy Now",
                        onClick = { onBuyNow(dealItem, dealPrice) }
                    )
                }
            }
        }

    }



}

/** The rule between the merchant block and the related deals. */
@Composable
fun DealDivider() = HorizontalDivider(color = AppHelpers.getColors().borderPrimary)
