/*
 * Shows the location picker: a prompt, a search field and a lazy list built from the view model's
 * state. On first composition the screen asks the model for the current location and the recent
 * locations. Query edits, place taps and the current-location choice become CurrentLocationAction
 * messages before the caller's callbacks run. Errors are passed to SelectedPlaceEffect, and each
 * resume logs a screen view.
 */
package com.talvelin.app.presentation.screens.locations.current

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.models.location.PPlace
import app.ui.LifecycleEventEffect
import app.ui.SearchField
import app.ui.SnackbarMessage
import app.location.current.CurrentLocationUIState

@Composable
fun CurrentLocationScreen(
    model: CurrentLocationViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(),
    onPlaceSelect: (PPlace) -> Unit,
    onCurrentLocationSelect: () -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
) {

    val keyboard = LocalSoftwareKeyboardController.current
    // Each emission of the model's state flow recomposes the screen.
    val state by model.state.collectAsState()

    // The constant key means both requests go out once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        model.sendAction(CurrentLocationAction.GetCurrentLocation)
        model.sendAction(CurrentLocationAction.FetchRecentLocations)
    }

    // Report errors and clear them from the state
    LaunchedEffect(state.error) {
        // Clearing the error changes the key, so this effect runs once more, finds null and does
        // nothing.
        SelectedPlaceEffect(
            model = model,
            keyboard = keyboard,
            onError = onError,
        )
    }

    // A tapped place is saved as a recent location before the caller is told. Choosing the current
    // location instead deletes the stored location preference first.
    CurrentLocationContent(
        uiState = state,
        innerPadding = innerPadding,
        onQueryChange = {
            model.sendAction(CurrentLocationAction.Query(it))
        },
        onPlaceSelect = {
            model.sendAction(CurrentLocationAction.SaveRecentLocation(it))
            onPlaceSelect(it)
        },
        onCurrentLocationSelect = {
            model.sendAction(CurrentLocationAction.DeleteLocationPreference)
            onCurrentLocationSelect()
        }
    )

    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // This fires on every resume, so coming back to this screen logs another view.
            model.analytics.trackScreenView("CurrentLocationScreen")
        }
    }
}

@Composable
fun CurrentLocationContent(
    uiState: CurrentLocationUIState,
    innerPadding: PaddingValues,
    onQueryChange: (String) -> Unit,
    onPlaceSelect: (PPlace) -> Unit,
    onCurrentLocationSelect: () -> Unit,
) {

    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {

            Text(
                text = stringResource(R.string.input_message_location),
                modifier = Modifier.fillMaxWidth(1f)
            )

            Spacer(modifier = Modifier.height(20.dp))

            SearchField(
                modifier = Modifier.fillMaxWidth(1f),
                placeholder = stringResource(R.string.input_search_location),
                onQueryChanged = onQueryChange
            )

            // imePadding keeps the lower rows above the on-screen keyboard while the user types a
            // search.
            LazyColumn(
                modifier = Modifier.imePadding(),
                state = listState,
            ) {
                // LocationListContent returns a function over the list scope, and calling it with
                // this adds its rows to this LazyColumn.
                LocationListContent(
                    state = uiState,
                    onCurrentLocation = onCurrentLocationSelect,
                    onSelect = onPlaceSelect,
                )(this)
            }
        }
    }
}
