/*
 * Draws one themed text input made of a label, a bottom border, optional password masking with a
 * show/hide toggle, and an error line beneath. The caller owns the text: value comes in and each
 * edit goes out through onValueChange, so the field shows a change only once the caller passes the
 * new string back. Colors follow mode and isError. The Done, Go, Search and Send keyboard actions
 * all call onAction.
 */
@file:JvmName("FormInputKt")

package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.util3.AppHelpers

/**
 * The padding defaults are read from AppHelpers.getGaps() on each call that omits them. With the
 * defaults, singleLine is true and minLines and maxLines are both 1.
 */
@Composable
@JvmName("formInput")
fun formInput(
    value: String,
    label: String,
    horizontalPadding: Dp = AppHelpers.getGaps().c,
    verticalPadding: Dp = AppHelpers.getGaps().b,
    mode: ColorScheme =  ColorScheme.LIGHT,
    onValueChange: (String) -> Unit,
    onAction: () -> Unit = {},
    isError: Boolean = false,
    supportingText: String = "",
    isPassword: Boolean = false,
    textAlign: TextAlign = TextAlign.Start,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = 1,
    modifier: Modifier = Modifier,
) {
    val colors: ColorPalette = AppHelpers.getColors()
    val inputHeight = AppHelpers.getInputField()
    // Starts false, so a password field opens masked. It is remembered per call site and handed to
    // PasswordVisibilityToggle as the state object, not as a Boolean.
    val passwordVisible = remember { mutableStateOf(false) }

    val isDark = mode == ColorScheme.DARK
    // Dark mode is checked first, so it wins over isError. For example, DARK with isError true
    // still gives neutral50. Only light mode with an error gives error500.
    val borderColor = if (isDark) colors.neutral50 else if (isError) colors.error500 else colors.borderPrimary
    val textColor = if (isDark) colors.neutral50 else colors.neutral900
    val labelColor = if (isDark) colors.neutral400 else colors.neutral500

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The box height is fixed from getInputField(), so the vertical padding is taken out of
        // that height rather than added to it.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(inputHeight.height)
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            )
            .bottomBorder(borderColor, 2.dp),
            contentAlignment = Alignment.TopStart,
        ){
            // All indicator and container colors are transparent, so the box's bottom border is
            // the only underline. errorLabelColor equals labelColor, so the label keeps its color
            // in the error state while the text turns error500.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = textColor, fontSize = inputHeight.fontSize),
                label = {
                    Text(text = label)
                },
                trailingIcon = {
                    PasswordVisibilityToggle(showToggle = isPassword, isPasswordVisible = passwordVisible,tint =  labelColor)
                },
                visualTransformation = if (isPassword && !passwordVisible.value) {
                    // Masking applies only while isPassword is true and visibility is off. In that
                    // state any visualTransformation passed in is ignored. Once the toggle turns
                    // visibility on, the caller's transformation is used.
                    PasswordVisualTransformation()
                } else visualTransformation,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = imeAction
                ),
                // Next and Previous keep their default focus handling
                keyboardActions = KeyboardActions(
                    onDone = { onAction() },
                    onGo = { onAction() },
                    onSearch = { onAction() },
                    onSend = { onAction() }
                ),
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                isError = isError,
                colors = TextFieldDefaults.colors(
                    errorTextColor = colors.error500,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    cursorColor = textColor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedLabelColor = labelColor,
                    unfocusedLabelColor = labelColor,
                    errorLabelColor = labelColor,
                    errorPlaceholderColor = colors.error500,
                ),
            )
        }

        // Both conditions are needed. An error with an empty message adds no line, and a message
        // without isError is never shown. The message uses the field's horizontal padding so it
        // lines up under the input.
        if (isError && supportingText.isNotEmpty()) {
            Text(
                text = supportingText,
                color = colors.error500,
                fontSize = inputHeight.fontSize,
                textAlign = textAlign,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = 0.dp
                    )
            )
        }
    }
}
