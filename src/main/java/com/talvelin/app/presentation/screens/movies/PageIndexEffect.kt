/*
 * When run, passes the credits from the current view state to a callback.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.runtime.State

class PageIndexEffect(
    private val onIndexChanged: (Int) -> Unit,
    private val viewState: State<MoviesViewState>
){
     suspend fun run(){
         onIndexChanged(viewState.value.credits)
    }
}
