/*
 * Inflates the preshow layout through AndroidViewBinding and configures the PreShowPlayer it
 * contains, all within the factory. The factory builds a one-spot preshow, fills the spot adapter
 * and the media item list, restores any watcher position, and starts playback. It then forces
 * landscape, immersive full screen, and hands the caller's back and completion lambdas to the
 * fragment. The order matters: the media list must be filled before the restore step swaps an item
 * and before playSpot reads it.
 */
package app.preshow.ui

import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvelin.app.R
import com.talvelin.app.presentation.models.preshow.Preshow
import com.talvelin.app.presentation.models.preshow.Spot
import com.talvelin.app.preshow.PreShowPlayer
import com.talvelin.app.preshow.PreShowPlayer.Companion.buildMediaItem
import com.talvelin.app.preshow.PreshowViewModel
import app.preshow2.PreshowMediaData
import app.preshow.binding.PreshowFragmentBinding

/*
 * Hosts the PreShowPlayer fragment and plays a sample preshow built from the view model's url.
 */
@Composable
fun PreshowScreen(
    model: PreshowViewModel = viewModel(),
    paddingValues: PaddingValues = PaddingValues(),
    onBackClick: () -> Unit,
    onPreshowCompletedClick: () -> Unit
) {

    // The factory runs when the view is created, and the returned binding is the one
    // AndroidViewBinding keeps.
    AndroidViewBinding(
        factory = { inflater, parent, attachToParent ->

            val view = inflater.inflate(R.layout.preshow_fragment, parent, false)
            if (attachToParent) {
                // Inflation passes false for attaching, so the view is added by hand only when the
                // caller asks, and never twice.
                parent.addView(view)
            }

            val viewBinding = PreshowFragmentBinding.bind(view)

            val fragment: PreShowPlayer = viewBinding.root.getFragment<PreShowPlayer>()
            val preShowUrl = model.url

            fragment.apply {
                // pendingText carries the view model url, which is read back below as the spot's
                // only video url.
                fragment.pendingText = preShowUrl

                initializePlayer()
                val preshowList: List<String> = listOf(pendingText)

                val nuSpotList: List<Spot> = listOf(
                    Spot("spot_test", "test", "test", 300, preshowList, "https://assets.example/offers/sample/thumbnail.jpg", null)
                )

                // This replaces the fragment's preshow, so its spots and watcher are what the rest
                // of this block reads.
                fragment.preshow = Preshow("test", "test", spots = nuSpotList)
                val spotByPosition = spotAdapter
                val mediaItems = mediaItems
                preshow.spots?.apply {
                    // Clearing before addAll replaces the adapter rows instead of appending, and
                    // notifyDataSetChanged redraws them all.
                    spotByPosition.items.clear()
                    spotByPosition.items.addAll(this)
                    spotByPosition.notifyDataSetChanged()

                    spotRV?.adapter = spotByPosition

                    // highlight the first spot
                    highlightSpot(0)
                    // Each media item is tagged with its index, its spot and the following spot;
                    // the last gets null. With the single spot here, i is 0, size - 1 is 0, so the
                    // next spot is null.
                    forEachIndexed { i: Int, spot: Spot ->
                        mediaItems.add(buildMediaItem(
                            PreshowMediaData(i, spot, if (i == size - 1) null else get(i + 1)), null
                        ))
                    }
                }
                // restore playback
                preshow.watcher?.let { watcher ->
                    watcher.spotIndex?.let { index ->
                        highlightSpot(index.toInt().also { currentSpotIndex = it })
                    }
                    // Watcher numbers are converted to the Long and Int types the player fields
                    // use.
                    watcher.playbackPosition?.let { p -> playbackPosition = p.toLong() }
                    watcher.playbackWindow?.let { w -> currentWindowIndex = w.toInt() }
                    try {
                        watcher.videoIndex?.let { vi ->
                            val currentMediaData =
                                preshow.spots?.get(currentSpotIndex)?.videoUrls?.get(vi)
                            // Index 0 keeps the item built above, so only a later video of the
                            // current spot needs a new item.
                            if (vi > 0 && currentMediaData != null) {
                                // Recovers the PreshowMediaData stored as the tag when the items
                                // were built.
                                val mediaData = mediaItems[currentSpotIndex].playbackProperties?.tag as PreshowMediaData
                                mediaItems.add(currentSpotIndex,
                                    buildMediaItem(mediaData, currentMediaData)
                                )
                                // Inserting at the spot index shifted the old item one place on,
                                // so removing it completes a replace. For spot 2: insert at 2, the
                                // old item moves to 3, and 3 is removed.
                                mediaItems.removeAt(currentSpotIndex + 1)
                            }
                        }
                    } catch (e: Exception) {
                        // On any failure here, such as a bad index or cast, the list stays as
                        // built and playback continues.
                        Log.w(
                            "<PRESHOW_PLAYER>",
                            "Can't prepare the restore video by videoIndex. Error $e"
                        )
                    }
                }

                // currentSpotIndex is the restored watcher index when one exists, otherwise the
                // fragment's own value.
                playSpot(currentSpotIndex)

                // The orientation request applies to the whole hosting activity, not only this
                // view.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                playerView?.run {
                    setBackgroundColor(ContextCompat.getColor(requireActivity().applicationContext, R.color.black))
                    // The root sits in the fragment container, so only the plain size params are set. Assigning
                    // layoutParams back applies the new size.
                    with(fragment.binding.root.layoutParams as ViewGroup.LayoutParams) {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        fragment.binding.root.layoutParams = this
                    }

                    // immersive full screen with hidden system bars
                    systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                                // The flags are combined with or so navigation and status bars are
                                // hidden together.
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN
                }

                // The caller's lambdas are stored on the fragment for its back and completion
                // handling.
                fragment.onBackPressedAction = onBackClick
                onPreshowComplete = onPreshowCompletedClick
            }
            viewBinding
        },
        modifier = Modifier.padding(paddingValues)
    )

}
