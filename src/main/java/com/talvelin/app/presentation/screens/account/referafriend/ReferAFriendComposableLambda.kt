package com.talvelin.app.presentation.screens.account.referafriend

import androidx.compose.runtime.Composable
import app.ui.BackIconButton

// Navigation icon content that runs the given action when pressed
internal fun backIconContent(onClick: () -> Unit): @Composable () -> Unit = {
    BackIconButton(onClick)
}
