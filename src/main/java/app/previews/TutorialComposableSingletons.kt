/*
 * Holds composable lambdas created once as object properties. One runs AnimatedSection inside an
 * AnimatedVisibility scope with two false flags, 16 dp top padding and the argument 5. Another
 * fills ContactInfoForm with fixed sample values: a company name, email, phone and name fields,
 * the InputtingRemainingFields phase, three true flags and a callback that does nothing. The third
 * places that form lambda inside a Material Surface.
 */
package app.previews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.AnimatedSection
import app.contact.ContactFormPhase
import app.forms.EmailValidator
import app.forms.FormField
import app.forms.NameValidator
import app.forms.PhoneField
import app.forms.SelectionState

/**
 * surfacePreviewLambda passes buttonLambda as the Surface content, so any change to the sample
 * form shows up in both lambdas.
 */
internal object TutorialComposableSingletons {

    // Content shown inside AnimatedVisibility
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        AnimatedSection(
            false,
            false,
            Modifier.padding(top = 16.dp),
            5
        )
    }

    // Contact info form filled with sample data
    val buttonLambda: @Composable () -> Unit = {
        ContactInfoForm(
            "Example, Inc.",
            SelectionState(null, emptyList()),
            FormField(
                EmailValidator(),
                false,
                "user@mail.example"
            ),
            PhoneField.create(
                "5555555555",
                null,
                false
            ),
            FormField(
                NameValidator(),
                false,
                "My Name",
                2
            ),
            ContactFormPhase.InputtingRemainingFields,
            true,
            true,
            true,
            null,
            {}
        )
    }

    // Sample contact info form wrapped in a Surface
    val surfacePreviewLambda: @Composable () -> Unit = {
        Surface(content = buttonLambda)
    }
}
