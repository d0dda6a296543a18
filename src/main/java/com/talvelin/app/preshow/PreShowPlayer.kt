/*
 * Plays a preshow as a series of spots, one ExoPlayer media item at a time, while a front-camera
 * face check runs beside it. Each spot's MediaItem carries its PreshowMediaData as a tag. The
 * player callbacks read that tag to log, to highlight the matching carousel card and, when a spot
 * ends, to move currentSpotIndex on to playSpot or to finish through onPreshowComplete. CameraX
 * binds an ImageAnalysis use case whose analyzer is PreShowFrameListener, and
 * FaceDetectionCallback judges a face list and drives the soft-delay and countdown timers through
 * flags kept on this fragment. onViewCreated creates the timers that camera binding starts,
 * initializePlayer must run before playSpot, and onStop saves the position into watcher and
 * releases the player.
 */
package com.talvelin.app.preshow

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.preshow.PreShowFrameListener
import android.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ExecutorCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.common.base.Preconditions
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.talvelin.app.R
import com.talvelin.app.presentation.models.preshow.Preshow
import com.talvelin.app.presentation.models.preshow.PreshowWatcher
import databinding.PreshowBinding
import facedetection.FaceDetectionProcessor
import app.preshow.overlay.ValidityBoxOverlay
import app.preshow2.CarouselAdapterObserver
import app.preshow2.DataBindingFragment
import app.preshow2.PreShowCountdownTimer
import app.preshow2.PreShowPlayCallback
import app.preshow2.PreshowMediaData
import app.preshow2.SoftDelayTimer
import app.preshow2.SpotAdapter
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

class PreShowPlayer : DataBindingFragment<PreshowBinding>(),
    Player.Listener,
    PlayerControlView.VisibilityListener {

    /**
     * permissionRequested is set when onCreate launches a permission request, and
     * permissionGranted when every declared permission was already held; STATE_READY starts
     * playback only when the second is true and the first is false.
     */
    var permissionRequested = false
    var permissionGranted = false
    lateinit var countdownTimer: PreShowCountdownTimer
    lateinit var softDelayTimer: SoftDelayTimer
    /**
     * Flags that mirror the two timers so the face callback starts each timer once rather than on
     * every analysed frame; softDelayFinished is only ever cleared in this class.
     */
    var countdownRunning = false
    var softDelayRunning = false
    var softDelayFinished = false
    lateinit var binding: PreshowBinding
    lateinit var exoPlayer: SimpleExoPlayer
    lateinit var playerView: PlayerView
    var faceDetectionEnabled = false
    lateinit var playerProgressBar: ProgressBar
    /**
     * The spot being played plus a saved window and position; onStop fills the last two and the
     * next playSpot seeks to them and then zeroes them, so a resume happens once.
     */
    var currentSpotIndex = 0
    var currentWindowIndex = 0
    var playbackPosition: Long = 0
    /**
     * Set only when the last spot ends; while it is true onStop skips saving the position into
     * watcher.
     */
    var playbackEnded = false
    lateinit var spotRV: HorizontalCarouselRecyclerView

    /**
     * Holds the progress that playSpot and onStop record: spot index, video index, playback window
     * and position.
     */
    val watcher = PreshowWatcher()
    /**
     * Indexed by spot number in playSpot, so it must hold an entry for every index that playSpot
     * is given.
     */
    val mediaItems = ArrayList<MediaItem>()
    val spotAdapter = SpotAdapter()
    lateinit var preshow: Preshow

    var cameraController: ProcessCameraProvider? = null
    var graphicOverlay: GraphicOverlay? = null
    var imageAnalysis: ImageAnalysis? = null
    var faceProcessor: FaceDetectionProcessor? = null

    var analysisBound = false

    val faceDetectionTag = "<PRESHOW_FACE_DETECTION>"
    var cameraSelector: CameraSelector? = null

    var pendingText: String = ""

    var onBackPressedAction: (() -> Unit)? = null
    /**
     * Defaults to an empty lambda, so finishing the last spot does nothing until a caller replaces
     * it.
     */
    var onPreshowComplete: (() -> Unit)? = {}

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires; results go to PreShowPlayCallback.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PreShowPlayCallback(this)
    )

    /**
     * Only logs. Every item must carry a PreshowMediaData tag, as buildMediaItem sets, because the
     * cast below fails on any other tag or on none.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (mediaItem != null) {
            val metadata = mediaItem.mediaMetadata
            val preMediaData = mediaItem.playbackProperties?.tag as PreshowMediaData
            val spot = preMediaData.currentItem
            val currentId = spot.id
            val currentVideoUrls = spot.videoUrls
            val currentActionSize = spot.actions?.size
            val nextSpot = preMediaData.nextItem
            val nextId = nextSpot?.id
            val nextVideoUrl = nextSpot?.videoUrls
            val nextActionSize = nextSpot?.actions?.size

            Log.d(
                "PreShowPlayer",
                "[onMediaItemTransition] reason => $reason \nindex => ${preMediaData.index} \ncurrent id => $currentId \ncurrent uri => ${metadata.description} \ncurrent title => ${metadata.title} \ncurrent videoURLs => $currentVideoUrls \ncurrent action size => $currentActionSize \nnextId => $nextId \nnextURL => $nextVideoUrl \nnext action size => $nextActionSize \n"
            )
        }
    }

    /**
     * Buffering (2) shows the progress bar; ready (3) and ended (4) hide it. Idle (1) leaves it
     * unchanged.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            2 -> binding.progressBar.visibility = View.VISIBLE
            3, 4 -> binding.progressBar.visibility = View.INVISIBLE
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> Log.d(TAG, "STATE_IDLE")
            2 -> Log.d(TAG, "STATE_BUFFERING")
            3 -> {
                Log.d(TAG, "STATE_READY")
                Log.d(TAG, "playerOnStart")
                playerProgressBar.visibility = View.INVISIBLE
                // Example: with permissions already held in onCreate, permissionGranted is true
                // and permissionRequested false, so the player starts on its own; after a
                // permission request it stays paused here.
                if (permissionGranted && !permissionRequested) {
                    Log.d(TAG, "PLAY")
                    exoPlayer.playWhenReady = true
                }
            }
            4 -> {
                Log.d(TAG, "STATE_ENDED")
                // The player view is hidden between spots; playSpot shows it again.
                playerView.visibility = View.INVISIBLE

                val currentMediaItem = exoPlayer.currentMediaItem
                // The same tag cast as in onMediaItemTransition; it assumes a current item exists
                // when playback ends.
                val preMediaData = currentMediaItem?.playbackProperties?.tag as PreshowMediaData
                val spot = preMediaData.currentItem
                val currentId = spot.id
                val currentVideoUrl = spot.videoUrls
                val currentActionSize = spot.actions?.size
                val nextSpot = preMediaData.nextItem
                val nextId = nextSpot?.id
                val nextVideoUrl = nextSpot?.videoUrls
                val nextActionSize = nextSpot?.actions?.size

                Log.d(
                    TAG,
                    "[Player.STATE_ENDED] reason => $playbackState \nindex => ${preMediaData.index} \nid => $currentId \ncurrentURL => $currentVideoUrl \ncurrent action size => $currentActionSize \nnextId => $nextId \nnextURL => $nextVideoUrl \nnext action size => $nextActionSize \n"
                )

                Log.d(TAG, "playerOnSpotComplete")

                // Example with three spots: after index 2 ends, the index becomes 3, which is not
                // less than the size 3, so the preshow completes and the saved state returns to
                // the start.
                currentSpotIndex++
                val spotsSize = preshow.spots?.size ?: 0
                // A null entry at the next index also ends the preshow rather than being skipped.
                if (spotsSize > currentSpotIndex && preshow.spots?.get(currentSpotIndex) != null) {
                    playSpot(currentSpotIndex)
                } else {
                    Log.d(TAG, "playerOnPreshowComplete")
                    currentSpotIndex = 0
                    currentWindowIndex = 0
                    playbackPosition = 0L
                    playbackEnded = true

                    onPreshowComplete?.invoke()
                }
            }
        }
    }

    /**
     * Shows the error's localized message in a dialog whose dismiss button has no action.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        val title = getString(R.string.error_dialog_title)
        val message = error.localizedMessage
        val dialogBuilder = AlertDialog.Builder(requireContext()).setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(R.string.dialog_dismiss_button, null).create().show()
    }

    /**
     * Once a spot is actually playing, the countdown is cancelled and the controller hidden; a
     * pause is only logged, and only while the player is in the ready state (3).
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Log.d("PreShowPlayer", "[onIsPlayingChanged] => $isPlaying")
        if (isPlaying) {
            Log.d(TAG, "playerOnPlay")
            countdownTimer.cancel()
            countdownRunning = false
            playerView.hideController()
        } else {
            if (exoPlayer.playbackState == 3) {
                Log.d(TAG, "playerOnPause")
            }
        }
    }

    /**
     * Each time the controller is shown or hidden, the carousel is highlighted at the spot index
     * read from the current item's tag; without a tag nothing changes.
     */
    override fun onVisibilityChange(visibility: Int) {
        Log.d("PreShowPlayer", "[onVisibilityChange] $visibility")
        val currentMediaItem = exoPlayer.currentMediaItem
        val mediaId = currentMediaItem?.playbackProperties?.tag

        if (mediaId != null && mediaId is PreshowMediaData) {
            highlightSpot(mediaId.index)
        }
    }

    override fun onRenderedFirstFrame() {

    }

    override fun onCreate(bundle: Bundle?) {
        Log.d(TAG, "[onCreate]")
        super.onCreate(bundle)
        if (bundle != null)
            this.onSaveInstanceState(bundle)

        // The application context is used so the camera future and its executor do not hold this
        // fragment's activity.
        val context = requireActivity().applicationContext
        // Obtain (or start) the CameraX instance; the app's CameraXConfig.Provider configures it.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // API 28 and up uses the context's main executor, older versions a Handler on the main
        // looper; either way the listener runs on the main thread, which resetCameraBinding
        // checks.
        val mainExecutor: Executor
        if (Build.VERSION.SDK_INT >= 28) {
            mainExecutor = ContextCompat.getMainExecutor(context)
        } else {
            mainExecutor = ExecutorCompat.create(Handler(context.mainLooper))
        }
        cameraProviderFuture.addListener(Runnable {
            // Without a usable (front) camera CameraX fails to start, and the player runs without
            // the face check.
            cameraController = try {
                cameraProviderFuture.get()
            } catch (e: ExecutionException) {
                Log.w(TAG, "No camera for the face check: ${e.cause}")
                return@Runnable
            }
            // Binding runs again here because the provider is usually not ready yet when the
            // permission check below runs, and resetCameraBinding returns early without it.
            resetCameraBinding()
        }, mainExecutor)

        // The camera is bound straight away only when every declared permission is held; otherwise
        // the request result goes to PreShowPlayCallback.
        if (this.hasCameraPermission()) {
            this.resetCameraBinding()
            permissionGranted = true
        } else {
            // Request the declared permissions not yet granted: hasCameraPermission checks them all
            permissionRequested = true
            permissionLauncher.launch(declaredPermissions().filter { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }.toTypedArray(), null)
        }

        // Turns on the face check's overlay and timers in FaceDetectionCallback; it is never
        // turned off here.
        faceDetectionEnabled = true
    }

    // The views come from fragment_preshow_v2 through the binding; nothing is set up before it.
    override fun initViews() {}

    /**
     * Leaving the screen always restores portrait orientation.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    public override fun onPause() {
        Log.d(TAG, "onPause")
        super.onPause()
    }

    public override fun onResume() {
        Log.d(TAG, "onResume")
        super.onResume()
        // Re-applies fullscreen immersive flags on each resume, undoing the plain visible flag
        // that onStop sets.
        playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    public override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
    }

    public override fun onStop() {
        Log.d(TAG, "onStop")
        super.onStop()

        // When the preshow has not finished, the position and window are kept both in the fields,
        // for the next playSpot, and in watcher; the spot index goes into watcher's videoIndex.
        if (!playbackEnded) {
            playbackPosition = exoPlayer.currentPosition
            currentWindowIndex = exoPlayer.currentWindowIndex
            Log.d(
                TAG,
                "RELEASE \ncurrentVideoIndex $currentSpotIndex \nplaybackPosition $playbackPosition \ncurrentWindow $currentWindowIndex \n"
            )
            setWatcherState(currentSpotIndex, playbackPosition, currentWindowIndex)
        }
        // The player is released on every stop, so initializePlayer has to run again before any
        // later playSpot.
        exoPlayer.release()

        // A height of 0 in a ConstraintLayout means the view's size comes from its constraints.
        val layoutParams = playerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = 0
        playerView.layoutParams = layoutParams
        playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        Log.d(TAG, "[onViewCreated]")
        super.onViewCreated(view, bundle)
        // The timers must exist before resetCameraBinding below, which starts countdownTimer once
        // a camera provider is present.
        countdownTimer = PreShowCountdownTimer(this@PreShowPlayer)
        softDelayTimer = SoftDelayTimer(this@PreShowPlayer)
        // Set before any binding, because bindAnALysisUseCase uses it with a non-null assertion.
        cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
        binding = dataBinding as PreshowBinding
        playerView = binding.exoplayerView
        playerView.visibility = View.INVISIBLE
        playerProgressBar = binding.progressBar
        playerProgressBar.visibility = View.VISIBLE
        // Setup spots carousel
        spotRV = playerView.findViewById<HorizontalCarouselRecyclerView>(R.id.spotRV)!!
        val carouselObserver = CarouselAdapterObserver(spotRV)
        val layoutManager =
            LinearLayoutManager(spotRV.context, LinearLayoutManager.HORIZONTAL, false)
        spotRV.layoutManager = layoutManager
        // The observer is registered before the adapter is attached, so it sees every later data
        // change.
        spotAdapter.registerAdapterDataObserver(carouselObserver)
        spotRV.adapter = spotAdapter
        graphicOverlay = binding.graphicOverlay
        // Does nothing until the camera provider future has completed; the listener set up in
        // onCreate binds again once it has.
        resetCameraBinding()

        // Tooltip
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val context = requireContext()
        val builder = Balloon.Builder(context)
        builder.setArrowSize(10)
        // A quarter of the screen height in pixels; example: 2400 px gives a balloon width of 600.
        val third = (displayMetrics.heightPixels / 4.0f).toInt()
        require(third > 0 || third == Int.MIN_VALUE) { "The width of the balloon must bigger than zero." }
        builder.setWidth(third)
        builder.setTextSize(16.0f)
        builder.setPaddingLeft(4)
        builder.setPaddingTop(4)
        builder.setPaddingRight(4)
        builder.setPaddingBottom(4)
        builder.setArrowOrientation(ArrowOrientation.END)
        builder.setCornerRadius(2.0f)
        builder.setAlpha(0.9f)
        builder.setText(getString(R.string.face_detect_border_tooltip))
        builder.setTextColor(ContextCompat.getColor(context, R.color.white))
        builder.setTextTypeface(ResourcesCompat.getFont(context, R.font.helvetica_neue))
        builder.setBackgroundColor(ContextCompat.getColor(context, R.color.surfaceColor))
        builder.setBalloonAnimation(BalloonAnimation.CIRCULAR)
        builder.lifecycleOwner = builder.lifecycleOwner
        Balloon(context, builder)

        // Tied to the view lifecycle and always enabled, so while the view exists back never
        // reaches the default handling; it forces portrait and leaves the rest to
        // onBackPressedAction.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    onBackPressedAction?.invoke()
                }
            })
    }

    /**
     * Checks every permission the app declares, not only the camera; it returns false at the first
     * one not held and true when none are declared.
     */
    fun hasCameraPermission(): Boolean {
        for (permission in declaredPermissions()) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.i("PreShowPlayer", "Permission NOT granted: $permission")
                return false
            } else {
                Log.i("PreShowPlayer", "Permission granted: $permission")
            }
        }
        return true
    }

    // The permissions the app declares; none if package info cannot be read
    private fun declaredPermissions(): Array<String> = try {
        requireContext().packageManager.getPackageInfo(
            requireContext().packageName,
            PackageManager.GET_PERMISSIONS
        ).requestedPermissions ?: arrayOf()
    } catch (e: Exception) {
        arrayOf()
    }

    /**
     * Must run on the main thread, or checkState throws IllegalStateException. The countdown
     * starts whenever a provider is present, even if the analysis use case could not be bound.
     */
    fun resetCameraBinding() {
        val cameraController = cameraController ?: return
        Preconditions.checkState(
            Looper.getMainLooper().thread == Thread.currentThread(),
            "Not in application's main thread"
        )
        // Unbind every use case from every camera currently bound
        cameraController.unbindAll()
        bindAnALysisUseCase()
        countdownTimer.start()
    }

    /**
     * Replaces any earlier analysis use case and face processor, so calling it again never leaves
     * two analyzers bound.
     */
    fun bindAnALysisUseCase() {
        val cameraController = cameraController ?: return

        val currentImageAnalysis = imageAnalysis
        if (currentImageAnalysis != null) {
            Preconditions.checkState(
                Looper.getMainLooper().thread == Thread.currentThread(),
                "Not in application's main thread"
            )
            // Unbind the previous analysis use case
            cameraController.unbind(currentImageAnalysis)
        }

        // The old processor is stopped before a new one is made; if creation fails, faceProcessor
        // keeps the stopped one and no analysis is bound.
        faceProcessor?.stop()
        faceProcessor = try {
            Log.i("PreShowPlayer", "Using Face Detector Processor")
            val faceDetectorOptions = FaceDetectorOptions.Builder()
                .setLandmarkMode(2).setContourMode(2).setClassificationMode(2).setPerformanceMode(2)
                .build()
            FaceDetectionProcessor(requireContext(), faceDetectorOptions)
        } catch (e: Exception) {
            Log.e("PreShowPlayer", "Can not create image processor: $faceDetectionTag", e)
            Toast.makeText(
                requireContext(),
                "Can not create image processor: ${e.localizedMessage}",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val builder = ImageAnalysis.Builder()
        val analysis = builder.build()
        // Set before the bind attempt below, so it stays true even when binding fails.
        analysisBound = true

        val context = requireContext()
        val postExecutor: Executor
        if (Build.VERSION.SDK_INT >= 28) {
            postExecutor = ContextCompat.getMainExecutor(context)
        } else {
            postExecutor = ExecutorCompat.create(Handler(context.mainLooper))
        }
        // Frames are analysed on the main thread through this executor, so each frame's work runs
        // alongside the UI.
        val compositeFrameConsumer = PreShowFrameListener(this)
        analysis.setAnalyzer(postExecutor, compositeFrameConsumer)
        imageAnalysis = analysis
        try {
            // Binding to this fragment's lifecycle lets CameraX stop and start the camera as the
            // fragment stops and starts.
            this.cameraController!!.bindToLifecycle(this, cameraSelector!!, imageAnalysis)
        } catch (e: IllegalArgumentException) {
            // No front camera: no frame reaches the face check, so the countdown runs out.
            Log.w(TAG, "No front camera for the face check: ${e.message}")
        }
    }

    /**
     * Decides from each detection result whether the face passes and moves the shared timer flags
     * of the given player.
     */
    class FaceDetectionCallback(private val player: PreShowPlayer): Function2<List<Face>, GraphicOverlay, Unit> {

        override fun invoke(
            faces: List<Face>,
            gOverlay: GraphicOverlay
        ) {
            // Only the first face counts. It passes when both eye-open probabilities (within 0..1)
            // are at least 0.98, the X angle is within 0..15, Y within -25..-5 and Z within
            // -20..15. Out-of-range or missing values become 0, which fails the 0.98 checks.
            // Example: X = 16 fails, Y = -4 fails.
            val isFaceCapturedCompletely = faces.isNotEmpty() &&
                (faces.firstOrNull()?.leftEyeOpenProbability?.takeIf { it in 0.0f..1f } ?: 0.0f) >= 0.98f &&
                (faces.firstOrNull()?.rightEyeOpenProbability?.takeIf { it in 0.0f..1f }?.let { it } ?: 0.0f) >= 0.98f &&
                (faces.firstOrNull()?.headEulerAngleX ?: 0f) <= 15f && (faces.firstOrNull()?.headEulerAngleX ?: 0f) >= 0f &&
                (faces.firstOrNull()?.headEulerAngleY ?: 0f) <= -5f && (faces.firstOrNull()?.headEulerAngleY ?: 0f) >= -25f &&
                (faces.firstOrNull()?.headEulerAngleZ ?: 0f) <= 15f && (faces.firstOrNull()?.headEulerAngleZ ?: 0f) >= -20f

            // A passing face cancels both timers and clears all three flags, so the next failure
            // starts from a fresh soft delay.
            if (isFaceCapturedCompletely) {
                Log.d("PreShowPlayer", "FACE DETECTED!")
                if (player.faceDetectionEnabled)
                    gOverlay.addGraphic(ValidityBoxOverlay(gOverlay, true))
                player.countdownTimer.cancel()
                player.countdownRunning = false
                player.softDelayTimer.cancel()
                player.softDelayRunning = false
                player.softDelayFinished = false
            } else {
                Log.d("PreShowPlayer", "FACE LOSING!")
                if (player.faceDetectionEnabled) {
                    // Failure is handled in steps: the first failing frame starts the soft delay,
                    // frames during the delay still draw the box with true, and once
                    // softDelayFinished is true the box is drawn with false and the countdown
                    // starts a single time.
                    if (player.softDelayRunning) {
                        if (!player.softDelayFinished) {
                            gOverlay.addGraphic(ValidityBoxOverlay(gOverlay, true))
                        } else {
                            gOverlay.addGraphic(ValidityBoxOverlay(gOverlay, false))
                            if (!player.countdownRunning) {
                                player.countdownTimer.start()
                                player.countdownRunning = true
                            }
                        }
                    } else {
                        gOverlay.addGraphic(ValidityBoxOverlay(gOverlay, true))
                        if (!player.softDelayRunning) {
                            player.softDelayTimer.start()
                            player.softDelayRunning = true
                            player.softDelayFinished = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the player and joins it to the view; the screen calls this before it queues the spots.
     */
    fun initializePlayer() {
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        // This fragment receives every Player.Listener callback above; the controller listener
        // lets onVisibilityChange highlight the current spot.
        exoPlayer.addListener(this)
        playerView.player = exoPlayer
        playerView.setControllerVisibilityListener(this)
    }

    /**
     * Only cards that currently have a laid-out view are changed: the card at position gets the
     * border and every earlier card loses its background, while later cards keep theirs.
     */
    fun highlightSpot(position: Int) {
        Log.d("PreShowPlayer", "Spot selected => $position")

        spotRV.layoutManager?.findViewByPosition(position)
            ?.findViewById<ConstraintLayout>(R.id.spotContainer)
            ?.setBackgroundResource(R.drawable.border_image)

        if (position > 0) {
            for (i in 0 until position) {
                spotRV.layoutManager?.findViewByPosition(i)
                    ?.findViewById<ConstraintLayout>(R.id.spotContainer)
                    ?.setBackgroundResource(0)
            }
        }

        spotRV.smoothScrollToPosition(position)
    }

    /**
     * Loads only the chosen spot into the player. It needs initializePlayer to have run since the
     * last onStop and mediaItems to hold index.
     */
    fun playSpot(index: Int) {
        Log.d(TAG, "PLAY SPOT $index")
        Log.d(TAG, "CURRENT WATCHER => $watcher")
        currentSpotIndex = index
        playerView.visibility = View.VISIBLE
        exoPlayer.setMediaItems(Collections.singletonList(mediaItems[index]))
        // Resumes where onStop left off. Example: a stop at 12000 ms seeks there once, and the
        // zeroing below makes the next spot start at 0.
        exoPlayer.seekTo(currentWindowIndex, playbackPosition)
        currentWindowIndex = 0
        playbackPosition = 0L
        exoPlayer.prepare()
        highlightSpot(index)
        // Records the new spot with video, window and position all 0.
        setWatcherState(index, 0, 0, 0)
        Log.d(TAG, "NEW WATCHER => $watcher")
    }

    /**
     * Writes all four watcher fields, as playSpot needs when a spot starts.
     */
    private fun setWatcherState(spotIndex: Int, videoIndex: Int, index: Int, seek: Int) {
        watcher.spotIndex = spotIndex
        watcher.videoIndex = videoIndex
        watcher.playbackWindow = index
        watcher.playbackPosition = seek.toLong()
    }

    /**
     * Leaves watcher.spotIndex as it was and only records position data; onStop passes the spot
     * index as videoIndex.
     */
    private fun setWatcherState(videoIndex: Int, seek: Long, index: Int) {
        watcher.videoIndex = videoIndex
        watcher.playbackPosition = seek
        watcher.playbackWindow = index
    }

    companion object {
        /**
         * The entry in a spot's videoUrls list used when no explicit URL is given.
         */
        const val DEFAULT_INDEX = 0
        private const val TAG = "<PRESHOW_PLAYER>"

        /**
         * The given url wins; otherwise the spot's first video URL is used, for both the URI and
         * the description, and the URI is null if neither exists. The spot id must not be null,
         * and the data is stored as the tag that the player callbacks read back.
         */
        fun buildMediaItem(data: PreshowMediaData, url: String?): MediaItem {
            val spot = data.currentItem
            val metadataBuilder = MediaMetadata.Builder()
            metadataBuilder.setTitle(spot.title)
            metadataBuilder.setDescription(url ?: spot.videoUrls?.get(DEFAULT_INDEX))
            val metadata = metadataBuilder.build()
            val itemBuilder = MediaItem.Builder()
            val uri = url ?: spot.videoUrls?.get(DEFAULT_INDEX)
            itemBuilder.setUri(if (uri != null) Uri.parse(uri) else null)
            itemBuilder.setMediaId(spot.id!!)
            itemBuilder.setMediaMetadata(metadata)
            itemBuilder.setTag(data)
            return itemBuilder.build()
        }

    }
}
