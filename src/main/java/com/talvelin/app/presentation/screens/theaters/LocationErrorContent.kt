package com.talvelin.app.presentation.screens.theaters

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.crypto.tink.shaded.protobuf.i1_2
import components.LocationErrorMessage
import androidx.compose.foundation.layout.PaddingValues

/**
 * Error body for location problems. Its retry calls refresh, which fetches the location again and
 * rechecks the location services.
 */
@Composable
fun LocationErrorContent(paddingValues: PaddingValues, viewModel: TheatersViewModel) {
    LocationErrorMessage(
        modifier = androidx.compose.foundation.layout.e_2.e(
            androidx.compose.foundation.layout.f_2.e(Modifier),
            paddingValues
        ),
        message = i1_2.A(com.talvelin.app.R.string.theaters_subtitle_error_location),
        onRefresh = RefreshFunction(viewModel)
    )
}
