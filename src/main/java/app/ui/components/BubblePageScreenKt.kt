/*
 * Draws a full-screen alert page whose height is split between a gradient header and a dark
 * footer. The alert level picks the header gradient and also the color of the footer's accent
 * shape. The header stacks a logo, the title, the subtitle and, if given, HTML text. The footer
 * shows a button that calls onClick, or else a spinner with the message when the message is
 * non-empty. The page holds no state, so everything it shows comes from its parameters.
 */
@file:JvmName("BubblePageScreenKt")

package app.ui.components

import com.gogroopie.m.android.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deal.block.DealDimens
import app.theme.Theme
import alerts.AlertLevel


/**
 * showButton takes precedence over message: when it is true, the message and spinner are never
 * drawn. When it is false and message is empty, the footer shows only the accent shape.
 */
@Composable
fun BubblePageScreen(
    alertLevel: AlertLevel = AlertLevel.WARNING,
    title: String,
    subtitle: String = "",
    htmlText:String ="",
    message: String = "",
    buttonText:String = "Update Now",
    onClick: () -> Unit ={},
    showButton: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.Start
    ) {
        // height(0.dp) plus weight lets the Column split its height by weight, so this header gets
        // 0.8 / (0.8 + 0.2) = 80% and the footer 20%. Only AlertLevel.WARNING selects
        // warningGradient; every other level falls back to defaultGradient.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.dp)
                .weight(0.8f)
                .background(
                    Brush.verticalGradient(
                        if (alertLevel == AlertLevel.WARNING) BubbleDefaults.warningGradient else BubbleDefaults.defaultGradient
                    )
                )
                .padding(
                    vertical = DealDimens.verticalSpacing,
                    horizontal = (DealDimens.horizontalSpacing * 2).dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =  Alignment.Start,
            ) {

                Image(
                    painter = painterResource(id = R.drawable.header_logo),
                    contentDescription = "",
                    modifier =  Modifier
                        .width(150.dp)
                        .padding(top = 50.dp),
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = title,
                    color = Color(0xfff7f7f7),
                    modifier =  Modifier
                        .padding(top = 50.dp,),
                    fontSize = 30.sp,

                )
                Text(
                    text = subtitle,
                    color = Color(0xfff7f7f7),
                    modifier =  Modifier
                        .padding(top = 50.dp,),
                    fontSize =16.sp
                )

                // The default empty htmlText hides the HTML block entirely rather than drawing an
                // empty text element.
                if(htmlText.length > 0  ) {
                    ClickableHtmlText(
                        htmlContent =  htmlText,
                        linkColor = Color.White,
                        color = Color.White,
                        fontSize = 18.sp
                    )
                }
            }
        }
        // The footer's horizontal padding is three times horizontalSpacing, against two times in
        // the header, so footer content starts further in.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.dp)
                .weight(0.2f)
                .background(Color(0xff3c4250))
                .padding(horizontal = (DealDimens.horizontalSpacing * 3.0f).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Box children are stacked, so the accent shape is drawn first and the footer content
            // is drawn over it. Indexing the gradient at [1] requires each gradient list to hold
            // at least two colors, or the lookup throws.
            Box(contentAlignment = Alignment.TopStart) {
                // Accent shape tinted with the second color of the alert level's gradient
                Box(
                    modifier = Modifier
                        .width(BubbleDefaults.accentWidth)
                        .height(BubbleDefaults.accentHeight)
                        .background(
                            if (alertLevel == AlertLevel.WARNING) BubbleDefaults.warningGradient[1] else BubbleDefaults.defaultGradient[1],
                            BubbleDefaults.accentShape
                        )
                        .align(Alignment.TopStart)
                )

                // The button is centered vertically within the footer's full height, on top of the
                // accent shape.
                if(showButton){
                    Column(
                        modifier = Modifier
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ){

                        SubmitButton(
                            text = buttonText,
                            onClick =   onClick ,
                        )

                    }
                }else{

                    // The spinner and message columns are both direct Box children placed at the
                    // same top-start corner, not laid out in a Row. The 10dp y offset nudges only
                    // the spinner downward.
                    Column(
                        modifier = Modifier
                            .offset(y = 10.dp)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment =  Alignment.Start
                    ){
                        // The spinner appears only while there is a message, so an empty message
                        // shows neither spinner nor text.
                        if(  message.length > 0 ){
                            CircularProgressIndicator(
                                color = Theme.colors.loader,
                                trackColor = Theme.colors.backgroundInvert,
                                modifier = Modifier
                                    .width(20.dp),
                            )
                        }
                    }
                    // The 50dp start padding keeps the text clear of the 20dp-wide spinner,
                    // because this column otherwise overlaps the spinner column at the same
                    // origin.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 50.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment =  Alignment.Start
                    ){
                        // This uses the same condition as the spinner, so the spinner and message
                        // always appear or disappear together.
                        if(  message.length > 0 ){
                            Text(
                                text = message,
                                color =  Color(0xfff7f7f7)
                            )
                        }
                    }

                }
            }
        }

    }
}
