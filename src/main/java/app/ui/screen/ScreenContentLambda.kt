package app.ui.screen

import androidx.compose.runtime.Composable

@Composable
fun ScreenContentLambda(
    state: s0.c1_2,
) {
}
