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
import androidx.compose.material3.Text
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
import kotlinx.coroutines.launch
import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealPrice
import state.RequestState
import app.common.DataUtil
import app.image.rememberRemoteImagePainter
import app.nav.LocalNavigator
import app.util3.AppHelpers
import app.ui.components.AppDialog
import app.ui.components.DialogDismissButton
import app.ui.components.ExpandableBox
import app.ui.components.RelatedDeals
import app.ui.components.SubmitButton
import app.ui.sheet.AppBottomSheet

@Composable
fun DealDetailScreen(
    dealItem: DealItem,
    groupPrice: DealGroupPrice?,
    dealPrice: DealPrice?,
    relatedDeals: RequestState<List<DealItem>>,
    onBuyNow: (DealItem, DealPrice?) -> Unit,
    onChangeGroupPrice: (DealGroupPrice) -> Unit,
    onAddToWishList: (DealItem) -> Unit,
    isLoading: Boolean,
    onChangePrice: (DealPrice) -> Unit,
    onLoadMore: () -> Unit,
    isLoadingMore: Boolean
) {

    val scope = rememberCoroutineScope()
    val navigator = LocalNavigator.current
    // These flags are remembered without keys. They survive recomposition, but they keep their
    // values if a different dealItem arrives in the same composition.
    var isPriceButtonClicked by remember { mutableStateOf(false) }

    var showPriceBottomSheet by remember { mutableStateOf(false) }

    var showOptionsBottomSheet by remember { mutableStateOf(false) }

    // Quick view starts open; fine print and full details start closed.
    var isQuickViewExpanded by remember { mutableStateOf(true) }
    var isFullDetailsExpanded by remember { mutableStateOf(false) }
    var isFineExpanded by remember { mutableStateOf(false) }
    var showWishListDialog by remember { mutableStateOf(false) }


    // The page count lambda reads dealItem.images, so an empty list gives a pager with zero pages.
    val pagerState = rememberPagerState { dealItem.images.size }

    var isRelatedDealsVisible by remember { mutableStateOf(false) }


    // This is the window height in pixels, compared with the related section's window y. On a 2000
    // px screen, a section top at y = 1999 counts as visible and y = 2000 does not.
    val screenHeightPx = LocalContext.current.resources.displayMetrics.heightPixels.toFloat()


     Box (modifier = Modifier.fillMaxSize()) {


        // Only this column scrolls. The buy bar is a later sibling in the Box, so it is drawn over
        // the bottom of the scrolled content.
        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(AppHelpers.colors().background)) {


            DealImageSlider(images = dealItem.images, pagerState = pagerState)

            DealTitleBlock(
                shortTitle = dealItem.shortTitle,
                place = dealItem.place,
                merchant = dealItem.merchantTitle,
                isSaved = false,
                isLoading = isLoading,
                onToggleSave = {
                    onAddToWishList(dealItem)
                    showWishListDialog = true
                }
            )

            if (dealPrice != null) {
                DealPriceButton(
                    dealItem = dealItem,
                    dealPrice = dealPrice,
                    onClick = { isPriceButtonClicked = true }
                )
            }

            // The header and selectors need a priced option that is not expired, an available deal
            // and at least two prices. With a single price there is nothing to choose.
            if (dealPrice != null && dealPrice.amount > 0 && !dealItem.isTimeExpired && dealItem.isAvailable && dealItem.prices.size > 1) {
                Text(
                    text = "DEAL OPTIONS",
                    modifier = Modifier
                        .padding(horizontal = AppHelpers.spacing().gap)
                        .padding(top = AppHelpers.spacing().gap),
                    color = AppHelpers.colors().text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )

                // The offer row needs both hasGroupPrices and a non-null groupPrice. A null
                // groupPrice hides it even when the deal has group prices.
                if (dealItem.hasGroupPrices && groupPrice != null) {
                    SelectionRow(
                        label = "Selected offer",
                        value = groupPrice.title,
                        horizontalPadding = AppHelpers.spacing().gap,
                        onClick = { showPriceBottomSheet = true }
                    )
                }

                SelectionRow(
                    label = "Selected option",
                    value = dealPrice.title,
                    horizontalPadding = AppHelpers.spacing().gap,
                    onClick = { showOptionsBottomSheet = true }
                )
            }


            if (dealItem.isAvailable) {

                // The map appears only for dealType 4 with at least one location, and only the
                // first location centres it.
                if (dealItem.dealType == 4 && dealItem.locations.isNotEmpty()) {
                    val latitude = dealItem.locations[0].latitude
                    val longitude = dealItem.locations[0].longitude
                    val mapPainter = rememberRemoteImagePainter(
                        "https://maps.googleapis.com/maps/api/staticmap?center=$latitude,$longitude&zoom=14&size=400x200&key=YOUR_MAPS_API_KEY"
                    )
                    Image(
                        painter = mapPainter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 20.dp, bottom = 20.dp)
                            .fillMaxWidth()
                            .height(100.dp)
                            .clickable { navigator.openDealMap(dealItem) }
                    )
                }

                ExpandableBox(
                    title = "QUICK VIEW",
                    expanded = isQuickViewExpanded,
                    onExpandedChange = { isQuickViewExpanded = it }
                ) {
                    DealQuickView(dealItem)
                }

                // Delivery info shows only for a selected option with an amount above zero and
                // delivery enabled.
                if (dealPrice != null && dealPrice.amount > 0) {
                    val delivery = dealPrice.delivery
                    if (delivery.isEnabled) {
                        DealDelivery(delivery.info)
                    }
                }

                ExpandableBox(
                    title = "FINE PRINT",
                    expanded = isFineExpanded,
                    onExpandedChange = { isFineExpanded = it }
                ) {
                    DealFinePrint(dealItem)
                }

                // An empty fullDetails skips this box entirely. Quick view and fine print always
                // show when the deal is available.
                if (dealItem.fullDetails.isNotEmpty()) {
                    ExpandableBox(
                        title = "FULL DETAILS",
                        expanded = isFullDetailsExpanded,
                        onExpandedChange = { isFullDetailsExpanded = it }
                    ) {
                        DealFullDetails(dealItem)
                    }
                }
            }

            // For dealType 2 the heading reads "More <lowercased type name> for you"; every other
            // type reads "More deals for you".
            val dealTypeLabel = if (dealItem.dealType == 2) {
                DataUtil.dealTypeName(dealItem.dealType).lowercase()
            } else {
                "deals"
            }

            Column(modifier = Modifier
                .fillMaxSize()
                .background(AppHelpers.colors().sectionBackground)
                .onGloballyPositioned { coordinates ->
                    // The buy bar hides once this section scrolls into the screen
                    isRelatedDealsVisible = coordinates.positionInWindow().y < screenHeightPx
                }) {

                // This stays blank unless the first location name is non-empty. For example, a
                // first name of "X" gives "Location: X".
                val location = if (dealItem.locationNames.isNotEmpty() && dealItem.locationNames[0].isNotEmpty()) {
                    "Location: " + dealItem.locationNames[0]
                } else {
                    ""
                }
                // Link text is passed only when both the text and the link are non-empty, so
                // DealMerchant never gets text without a target.
                val merchantLinkText = if (dealItem.merchantLinkText.isNotEmpty() && dealItem.merchantLink.isNotEmpty()) {
                    dealItem.merchantLinkText
                } else {
                    ""
                }

                DealMerchant(
                    dealItem.merchantTitle,
                    location,
                    merchantLinkText,
                    dealItem.merchantLink,
                    dealItem.merchantDescription
                )

                DealDivider()

                Text(
                    text = "More $dealTypeLabel for you",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    color = AppHelpers.colors().text,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                RelatedDeals(relatedDeals, dealItem.id, onLoadMore, isLoadingMore)
            }



        }

        AppDialog(
            message = "Deal was added to your Wish List",
            show = showWishListDialog,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            icon = painterResource(2131165408),
            onDismiss = { showWishListDialog = false }
        ) {
            DialogDismissButton(onClick = { showWishListDialog = false })
        }

        AppBottomSheet(
            show = showPriceBottomSheet,
            title = "Select Offer",
            onDismiss = { showPriceBottomSheet = false }
        ) {
            GroupPriceOptions(
                dealItem = dealItem,
                selected = groupPrice,
                onSelect = {
                    onChangeGroupPrice(it)
                    scope.launch { showPriceBottomSheet = false }
                }
            )
        }

        AppBottomSheet(
            show = showOptionsBottomSheet,
            title = "Select Option",
            onDismiss = { showOptionsBottomSheet = false }
        ) {
            PriceOptions(
                dealItem = dealItem,
                groupPrice = groupPrice,
                selected = dealPrice,
                onSelect = {
                    onChangePrice(it)
                    scope.launch { showOptionsBottomSheet = false }
                }
            )
        }

        // The buy bar shows only while the price button has not been tapped, a priced option is
        // selected and the related section is still below the screen. Nothing in this screen sets
        // isPriceButtonClicked back to false, so after one tap the bar stays hidden for this
        // composition.
        if (!isPriceButtonClicked && dealPrice != null && dealPrice.amount > 0 && !isRelatedDealsVisible) {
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
                    // dealPrice is non-null here because of the condition that shows this bar.
                    SubmitButton(
                        text = "Buy Now",
                        onClick = { onBuyNow(dealItem, dealPrice) }
                    )
                }
            }
        }

    }



}
