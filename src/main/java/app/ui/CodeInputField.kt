/*
 * Renders a fixed-length code entry as a row of character boxes. A BasicTextField holds the
 * caller's value, and its decorationBox draws one box per slot in place of the normal text.
 * codeTextField checks each edit against the Length kind (letters and digits, or digits only) and
 * reports only accepted strings through onValueChanged. The caller must pass the new string back
 * as value, because the field shows only what it is given. drawCharacterBox paints one slot,
 * either with its uppercased character or with a blinking cursor.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CodeInputField{

    @Composable
    public fun drawCharacterBox(modifier: Modifier, value: String, keepValue: Boolean = false) {
        val scope = rememberCoroutineScope()
        // Holds either "" or "|", the two states the cursor alternates between.
        val (cursor, setCursor) = remember { mutableStateOf("") }
        // Blinks a cursor in the box that receives the next character
        LaunchedEffect(cursor, keepValue) {
            // Only the box that receives the next character runs the timer, so the other boxes
            // never blink.
            if (keepValue) {
                scope.launch {
                    delay(500)
                    // Changing cursor changes the effect key, which restarts the effect and
                    // schedules the next flip, so the cursor toggles every 500 ms.
                    setCursor(if (cursor.isEmpty()) "|" else "")
                }
            }
        }
        Box(
            modifier = modifier.background(MaterialTheme.colorScheme.onPrimary, RectangleShape)
        ) {
            // The cursor box always sits at index value.length, so it has no character of its own
            // to show.
            val c = if(keepValue) cursor else value.uppercase()
            Text(
                text = c,
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.displayLarge
            )
        }
    }



    @Composable
    public fun codeTextField(
        modifier: Modifier = Modifier,
        length: Length = Length.LettersNum(5),
        value: String = "",
        hint: String? = null,
        onValueChanged: (String) -> Unit
    ) {

        // Set in onValueChange to the value the field had when that edit arrived, and read below
        // to decide whether the hint is shown.
        val text = remember { mutableStateOf("") }
        val keyboard = LocalSoftwareKeyboardController.current
        BasicTextField(
            value = value,
            onValueChange = {
                text.value = value
                if (it.length <= length.length) {
                    // Length.Num accepts only digits. Length.LettersNum accepts any letter or
                    // digit, and those letters are shown uppercased.
                    val isCorrectInput = when (length) {
                        is Length.LettersNum -> it.all { c -> c.isLetterOrDigit() }
                        is Length.Num -> it.all { c -> c.isDigit() }
                    }
                    // Rejected input is not reported, so value stays the same and the field does
                    // not change.
                    if (isCorrectInput) onValueChanged(it)
                    // Hides the keyboard once the last slot is filled. For example, with length 5
                    // it hides on the fifth character.
                    if (it.length >= length.length) {
                        keyboard?.hide()
                    }
                }
            },
            modifier = modifier,
            keyboardOptions = KeyboardOptions(
                keyboardType = when (length) {
                    is Length.LettersNum -> KeyboardType.Text
                    is Length.Num -> KeyboardType.Number
                }
            ),
            decorationBox = {
                Row(horizontalArrangement = Arrangement.Center) {
                    // Example: with length 5 and value "AB", boxes 0 and 1 show A and B, box 2
                    // blinks, and boxes 3 and 4 are empty.
                    repeat(length.length) { i ->
                        val char = when {
                            i >= value.length -> ""
                            else -> value[i].toString()
                        }
                        drawCharacterBox(
                            modifier = modifier
                                .size(45.dp, 60.dp)
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.size_2)))
                                .background(MaterialTheme.colorScheme.tertiaryContainer),
                            value = char,
                            keepValue = value.length == i
                        )
                        // Also added after the last box, so the row ends with an 8 dp gap.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        )
        // Drawn after the text field rather than inside its decorationBox.
        hint?.let {
            if (text.value.isEmpty()) {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 20.dp),
                    color = ThemeColors.WhiteText,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}
