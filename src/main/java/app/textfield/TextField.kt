/*
 * A Material-style text field built on BasicTextField. textField works out the text color,
 * background, indicator line, error semantics and minimum size, then passes the inner field to
 * decorationBox. decorationBox derives a focus-and-emptiness state and the label colors, then
 * hands them to ReservationLoadState.transition, which wraps decorationContent. The same
 * MutableInteractionSource flows from textField into both BasicTextField and decorationBox, so the
 * focus state read in decorationBox is the field's own. provideContentColorAndTextStyle supplies a
 * content color, and optionally a text style, to a composable.
 */
package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.talvelin.app.R

/**
 * Builds the decoration around innerTextField: it works out a label state and label colors, then
 * passes them, with every slot and option, to ReservationLoadState.transition.
 */
@Composable
fun decorationBox(
    value: String,
    innerTextField: @Composable () -> Unit,
    visualTransformation: VisualTransformation,
    interactionSource: InteractionSource,
    contentPadding: PaddingValues,
    colors: TextFieldColors,
    placeholder: (@Composable () -> Unit)?,
    label: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false
) {
    // Keyed on value and visualTransformation, so filter runs again only when one of them changes.
    // Emptiness below is judged on the transformed text, not the raw value.
    val transformed = remember(value, visualTransformation) {
        visualTransformation.filter(AnnotatedString(value))
    }
    val text = transformed.text.text
    val focused = interactionSource.collectIsFocusedAsState().value
    // Focus takes priority over emptiness: a focused field gives CallbackHub.Focused even when its
    // text is empty. Otherwise a zero-length transformed text gives UnfocusedEmpty and any other
    // text gives UnfocusedNotEmpty.
    val decorationBoxLabelState = if (focused) CallbackHub.Focused else
        if (text.length == 0) CallbackHub.UnfocusedEmpty else CallbackHub.UnfocusedNotEmpty
    // Rebuilt on every composition from the current colors, enabled and error flags and the
    // interaction source. Invoking it with the label state gives the fallback Color used below.
    val activationState = ActivationState(colors, enabled, isError, interactionSource)
    val currentStyle = MaterialTheme.typography
    val subtitleStyle = currentStyle.subtitle1
    val subtitleColor = subtitleStyle.color
    val unspecified = Color.Unspecified
    val subtitleUnspecified = subtitleColor == unspecified
    val captionStyle = currentStyle.caption
    // Style colors are replaced only when exactly one of the two text styles sets a color
    val colorsDiffer = (subtitleUnspecified && captionStyle.color != unspecified) ||
            (subtitleStyle.color != unspecified && captionStyle.color == unspecified)
    val reservationLoadState = ReservationLoadState
    val labelCaptionStyle = MaterialTheme.typography.caption
    var focusedTextColor = labelCaptionStyle.color
    // The caption color stays unless the typography colors differ and caption has none. Example:
    // subtitle1 sets a color and caption is Unspecified, so colorsDiffer is true and this value
    // becomes the activationState color. If both are Unspecified, colorsDiffer is false and both
    // label colors stay Unspecified.
    if (colorsDiffer && focusedTextColor == unspecified) {
        focusedTextColor = activationState.invoke(decorationBoxLabelState)
    }
    val labelSubtitleStyle = MaterialTheme.typography.subtitle1
    var unfocusedTextColor = labelSubtitleStyle.color
    // Same rule for subtitle1. Because colorsDiffer requires exactly one style to have a color, at
    // most one of the two label colors is replaced in any composition.
    if (colorsDiffer && unfocusedTextColor == unspecified) {
        unfocusedTextColor = activationState.invoke(decorationBoxLabelState)
    }
    // Receives the label state, both label colors, the activation state and only whether a
    // placeholder exists, not the placeholder itself.
    reservationLoadState.transition(
        decorationBoxLabelState,
        focusedTextColor,
        unfocusedTextColor,
        activationState,
        placeholder != null
    ) {
        // Gets the transformed text rather than the raw value, plus colorsDiffer, so the content
        // sees the same text that set the label state.
        decorationContent(
            placeholder = placeholder,
            label = label,
            text = text,
            colors = colors,
            enabled = enabled,
            isError = isError,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            innerTextField = innerTextField,
            singleLine = singleLine,
            contentPadding = contentPadding,
            colorsDiffer = colorsDiffer
        )
    }
}

/**
 * The opt-in is needed because TextFieldDefaults.indicatorLine is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun textField(
    value: String,
    onValueChange: Function1<String, Unit>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    val styleColor = textStyle.color
    // An explicit color in textStyle wins. Only an Unspecified style color falls back to
    // colors.textColor for the current enabled state.
    val resolvedColor = if (styleColor == Color.Unspecified) colors.textColor(enabled).value else styleColor
    val mergedStyle = textStyle.merge(TextStyle(color = resolvedColor))
    // indicatorLine is a Modifier extension declared inside TextFieldDefaults, so it can only be
    // called within this scope. The background is applied first, so the indicator line is drawn
    // over it.
    val decorated = with(TextFieldDefaults) {
        modifier.background(colors.backgroundColor(enabled).value, shape)
            .indicatorLine(enabled, isError, interactionSource, colors)
    }
    val errorMessage = stringResource(R.string.default_error_message)
    // The error semantics with the localized message are added only when isError is true. The
    // minimum width and height are applied last, on both branches.
    var result = (
        if (isError) {
            decorated.semantics(mergeDescendants = false) {
                error(errorMessage)
            }
        } else {
            decorated
        }
    ).defaultMinSize(
        TextFieldDefaults.MinWidth,
        TextFieldDefaults.MinHeight
    )
    // The cursor color follows the error flag only, not the enabled state.
    val cursorBrush = SolidColor(colors.cursorColor(isError).value)

    // BasicTextField handles editing and the keyboard, while the trailing lambda draws the
    // decoration around the inner text field.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = result,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
    ) { innerTextField ->
        val paddings = if (label == null) {
            // With no label, the smaller no-label padding is used. Any non-null label switches to
            // the with-label padding.
            TextFieldDefaults.textFieldWithoutLabelPadding()
        } else {
            TextFieldDefaults.textFieldWithLabelPadding()
        }
        // Receives the original value and visualTransformation and applies the transformation
        // again itself, independent of BasicTextField.
        decorationBox(
            value = value,
            innerTextField = innerTextField,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            contentPadding = paddings,
            colors = colors,
            placeholder = placeholder,
            label = label,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            singleLine = singleLine,
            enabled = enabled,
            isError = isError
        )
    }
}

/**
 * Always provides contentColor as LocalContentColor, and provides textStyle only when it is
 * non-null.
 */
@Composable
fun provideContentColorAndTextStyle(
    contentColor: Color,
    textStyle: TextStyle? = null,
    alpha: Float? = null,
    content: @Composable () -> Unit
) {
    val providedColor = contentColor
    // Built once so both branches below run the same color-providing wrapper. contentWithAlpha
    // receives the color, the possibly null alpha and the content.
    val coloredContent = @Composable {
        CompositionLocalProvider(LocalContentColor provides providedColor) {
            contentWithAlpha(providedColor, alpha, content)
        }
    }
    // A null textStyle leaves the surrounding LocalTextStyle unchanged.
    if (textStyle != null) {
        ProvideTextStyle(textStyle, coloredContent)
    } else {
        coloredContent()
    }
}
