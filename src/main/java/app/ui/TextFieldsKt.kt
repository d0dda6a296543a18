/*
 * Builds three styled wrappers around the Material OutlinedTextField that share one look: full
 * width, a minimum height, the field background behind a 12dp rounded shape and the same focused
 * and unfocused border colours. Each wrapper puts an optional label above the field inside a
 * Column. PasswordField and TextFieldWithIcons show the caller's value and pass each edit back.
 * SearchField keeps its own copy of the query and reports it through onQueryChanged. Local
 * remembered flags decide what is shown: whether the password is visible, whether the field is
 * empty and whether it has ever had focus.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Shows the caller's value, so the caller must store each onValueChange result and pass it back as
 * value. isError defaults to whether supportingText is non-empty, so supportingText alone turns on
 * both the error outline and the caption. An explicit isError=false hides both.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Next
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    minHeight: Dp = TextFieldDefaults.MinHeight,
    supportingText: String = "",
    isError: Boolean = supportingText.isNotEmpty()
) {
    // rememberSaveable keeps the show/hide choice across configuration changes and saved-state
    // restoration. Each new field starts with the password hidden.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // isNullOrBlank skips null, empty and whitespace-only labels, so no blank Text row and no
        // extra 8dp gap is added.
        if (!label.isNullOrBlank()) {
            Text(label, style = MaterialTheme.typography.body1)
        }
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .background(AppColors.FieldBackground, RoundedCornerShape(12.dp))
                .testTag("lr-hide"),
            textStyle = MaterialTheme.typography.body1,
            placeholder = if (placeholder != null) {
                { Text(placeholder, style = MaterialTheme.typography.body1) }
            } else null,
            leadingIcon = {
                Icon(painterResource(R.drawable.ic_lock), contentDescription = null)
            },
            trailingIcon = {
                val icon = if (passwordVisible) {
                    // The icon shows the current state, while the content description names what a
                    // tap will do. When the password is visible the eye icon shows and the
                    // description reads "Hide password".
                    painterResource(R.drawable.ic_visibility)
                } else {
                    painterResource(R.drawable.ic_visibility_off)
                }
                val description = if (passwordVisible) "Hide password" else "Show password"
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    Icon(painter = icon, contentDescription = description)
                }
            },
            isError = isError,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = AppColors.TextHint,
                unfocusedBorderColor = AppColors.FieldBorder
            )
        )
        // Both conditions are needed. isError=true with an empty supportingText gives a red
        // outline and no caption line.
        if (isError && supportingText.isNotEmpty()) {
            Text(
                supportingText,
                modifier = Modifier.padding(start = 12.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * value only seeds the internal query the first time the field is composed, and later changes to
 * value are not applied. The saved query is restored after recreation. onQueryChanged fires on
 * every edit and when the clear button is tapped.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String? = null,
    placeholder: String? = null,
    onFocusChanged: (FocusState) -> Unit = {},
    onQueryChanged: (String) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Next
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    minHeight: Dp = TextFieldDefaults.MinHeight
) {
    // Tracks whether query is empty and is updated everywhere query changes. It is saveable, so
    // the label state matches the restored query.
    var isEmpty by rememberSaveable { mutableStateOf(value.isEmpty()) }
    // This flag uses plain remember, so it is false again after recreation. An unfocused event
    // before the field has ever been focused, such as the initial focus state, therefore leaves a
    // seeded or restored query untouched.
    var wasFocused by remember { mutableStateOf(false) }
    var query by rememberSaveable { mutableStateOf(value) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        if (!label.isNullOrBlank()) {
            // When the query is empty an empty string is shown instead of dropping the Text, so
            // the label slot stays in the layout. The label appears once there is text.
            Text(if (!isEmpty) label else "", style = AppTypography.getFieldLabel(MaterialTheme.typography))
        }
        val searchIcon = painterResource(R.drawable.ic_search)
        OutlinedTextField(
            value = query,
            onValueChange = { text ->
                query = text
                isEmpty = text.isEmpty()
                onQueryChanged(query)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .background(AppColors.FieldBackground, RoundedCornerShape(12.dp))
                .onFocusChanged {
                    // The caller sees every focus event first. The clear on blur below does not
                    // call onQueryChanged, so the caller keeps the last query it was given.
                    onFocusChanged(it)
                    // Losing focus clears the current query
                    if (it.isFocused) {
                        wasFocused = true
                    } else if (wasFocused) {
                        // Example: type "ab" and then move focus away. query becomes "", the label
                        // text blanks and the close icon disappears, but the caller's last
                        // reported value is still "ab".
                        query = ""
                        isEmpty = true
                    }
                },
            textStyle = MaterialTheme.typography.body1,
            placeholder = if (placeholder != null) {
                { Text(placeholder, style = MaterialTheme.typography.body1) }
            } else null,
            leadingIcon = { Icon(searchIcon, contentDescription = null) },
            trailingIcon = if (query.isEmpty()) null else {
                {
                    // This icon exists only while query is non-empty. Unlike the blur clear,
                    // tapping it reports "" through onQueryChanged.
                    val closeIcon = painterResource(R.drawable.ic_close)
                    IconButton(onClick = {
                        query = ""
                        isEmpty = true
                        onQueryChanged(query)
                    }) {
                        Icon(closeIcon, contentDescription = null)
                    }
                }
            },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = AppColors.TextHint,
                unfocusedBorderColor = AppColors.FieldBorder
            )
        )
    }
}

/**
 * Shows the caller's value, while isEmpty starts true and changes only through onValueChange. With
 * a prefilled value, the label row stays blank and the error outline stays off until the user
 * edits.
 */
@Composable
fun TextFieldWithIcons(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String,
    onValueChange: (String) -> Unit = {},
    placeholder: String? = null,
    trailingIcon: Painter? = null,
    leadingIcon: Painter? = null,
    onFocusChanged: (FocusState) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Next
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    disabled: Boolean = false,
    minHeight: Dp = TextFieldDefaults.MinHeight,
    supportingText: String = "",
    isError: Boolean = supportingText.isNotEmpty(),
    maxLines: Int = 1,
    minLines: Int = 1,
    readOnly: Boolean = false
) {
    // Starts true whatever value holds, and is set from each edited text.
    var isEmpty by remember { mutableStateOf(true) }
    // Becomes true on the first focus and is never reset, so the error gating below stays open
    // after that.
    var wasFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The label only shows once the user has typed something
        if (!label.isNullOrBlank()) {
            Text(if (!isEmpty) label else "", style = AppTypography.getFieldLabel(MaterialTheme.typography))
        }
        // A Password keyboardType replaces any passed visualTransformation with
        // PasswordVisualTransformation.
        OutlinedTextField(
            value = value,
            onValueChange = {
                isEmpty = it.isEmpty()
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .background(AppColors.FieldBackground, RoundedCornerShape(12.dp))
                .onFocusChanged {
                    // The caller is told of every focus change, including losing focus. Only
                    // gaining focus changes local state.
                    onFocusChanged(it)
                    if (it.isFocused) {
                        wasFocused = true
                    }
                },
            // A read-only field takes no tap itself, so the tap reaches the caller's click handler
            enabled = !disabled && !readOnly,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.body1,
            // While empty the label, if no placeholder is given, is the hint
            placeholder = (placeholder ?: label)?.let { hint ->
                {
                    // The hint is drawn in the hint colour. Example: with placeholder null and
                    // label "Name", "Name" shows inside the empty field while the row above is
                    // blank. After typing, the hint goes and "Name" appears above.
                    Text(
                        hint,
                        color = AppColors.TextHint,
                        style = MaterialTheme.typography.body1
                    )
                }
            },
            leadingIcon = if (leadingIcon != null) {
                { Icon(leadingIcon, contentDescription = null) }
            } else null,
            trailingIcon = if (trailingIcon != null) {
                { Icon(trailingIcon, contentDescription = null) }
            } else null,
            // Errors are only flagged after the field was focused and has text
            isError = if (wasFocused && !isEmpty) isError else false,
            // A password field hides what is typed
            visualTransformation = if (keyboardOptions.keyboardType == KeyboardType.Password) PasswordVisualTransformation() else visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            shape = RoundedCornerShape(12.dp),
            // A read-only field keeps the colours of an enabled one
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = AppColors.TextHint,
                unfocusedBorderColor = AppColors.FieldBorder,
                disabledTextColor = if (readOnly) LocalContentColor.current.copy(LocalContentAlpha.current) else LocalContentColor.current.copy(ContentAlpha.disabled),
                disabledBorderColor = if (readOnly) AppColors.FieldBorder else AppColors.FieldBorder.copy(alpha = ContentAlpha.disabled),
                disabledTrailingIconColor = MaterialTheme.colors.onSurface.copy(alpha = if (readOnly) TextFieldDefaults.IconOpacity else ContentAlpha.disabled)
            )
        )
        // The caption checks only supportingText, not the wasFocused/isEmpty gate used for the
        // outline. Before the first focus, error text can therefore show under a normal border.
        if (supportingText.isNotEmpty()) {
            Text(
                supportingText,
                modifier = Modifier.padding(start = 12.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
