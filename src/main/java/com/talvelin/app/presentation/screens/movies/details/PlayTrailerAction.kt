/*
 * A private function object that, each time it is invoked, passes one fixed video URL to
 * onPlayVideo.
 */
package com.talvelin.app.presentation.screens.movies.details

private class PlayTrailerAction(
    private val onPlayVideo: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onPlayVideo("https://media.example/spots/2306604a-9ddb-3524-8b49-d3f2fb57fd66/video1.mp4")
    }
}
