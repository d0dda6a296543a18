package com.talvelin.app.preshow

import app.ui.util.w1_2
import android.Manifest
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
import androidx.appcompat.widget.t0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.preshow.PreShowFrameListener
import b0.a0_2
import b0.b0_2
import b0.l0_2
import b0.o0_2
import b0.o_2
import b0.u0_2
import b0.v_2
import b0.w_2
import c0.d0_2
import c0.g0_2
import c0.n0_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.c_2
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.talvelin.app.R
import com.talvelin.app.presentation.models.preshow.Preshow
import com.talvelin.app.presentation.models.preshow.PreshowWatcher
import databinding.PreshowBinding
import f4.h_2
import facedetection.FaceDetectionProcessor
import i0.d_2
import app.preshow.overlay.ValidityBoxOverlay
import app.preshow2.CarouselAdapterObserver
import app.preshow2.InjectableBindingFragment
import app.preshow2.PreShowCountdownTimer
import app.preshow2.PreShowPlayCallback
import preshow.PreshowMediaData
import app.preshow2.SoftDelayTimer
import app.preshow2.SpotAdapter
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import xc.e1_2
import xc.m1_2
import xc.r0_2
import xc.s0_2

class PreShowPlayer : InjectableBindingFragment<PreshowBinding>(),
    e1_2.d_2,
    c_2.c_3 {

    var permissionRequested = false
    var permissionGranted = false
    lateinit var countdownTimer: PreShowCountdownTimer
    lateinit var softDelayTimer: SoftDelayTimer
    var countdownRunning = false
    var softDelayRunning = false
    var softDelayFinished = false
    lateinit var binding: PreshowBinding
    lateinit var exoPlayer: m1_2
    lateinit var playerView: PlayerView
    var faceDetectionEnabled = false
    lateinit var playerProgressBar: ProgressBar
    var currentSpotIndex = 0
    var currentWindowIndex = 0
    var playbackPosition: Long = 0
    var playbackEnded = false
    lateinit var spotRV: HorizontalCarouselRecyclerView

    val watcher = PreshowWatcher()
    val mediaItems = ArrayList<r0_2>()
    val spotAdapter = SpotAdapter()
    lateinit var preshow: Preshow

    var cameraController: d_2? = null
    var graphicOverlay: GraphicOverlay? = null
    var imageAnalysis: b0_2? = null
    var faceProcessor: FaceDetectionProcessor? = null

    var analysisBound = false

    val faceDetectionTag = "<PRESHOW_FACE_DETECTION>"
    var cameraSelector: b0.l_2? = null

    var pendingText: String = ""

    var onBackPressedAction: (() -> Unit)? = null
    /**
     * Defaults to a no-op. Invoked once the last spot ends.
     */
    var onPreshowComplete: (() -> Unit)? = {}

    val permissionLauncher = registerForActivityResult(
        h.b_2(),
        PreShowPlayCallback(this)
    )

    override fun B(mediaItem: r0_2?, reason: Int) {
        if (mediaItem != null) {
            val metadata = mediaItem.d
            val preMediaData = mediaItem.b?.h as PreshowMediaData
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
                "[onMediaItemTransition] reason => $reason \nindex => ${preMediaData.index} \ncurrent id => $currentId \ncurrent uri => ${metadata.g} \ncurrent title => ${metadata.a} \ncurrent videoURLs => $currentVideoUrls \ncurrent action size => $currentActionSize \nnextId => $nextId \nnextURL => $nextVideoUrl \nnext action size => $nextActionSize \n"
            )
        }
    }

    /**
     * The progress bar shows while buffering (2) and hides on ready or ended (3, 4). Idle leaves
     * it as it is.
     */
    override fun K(playbackState: Int, playWhenReady: Boolean) {
        when (playbackState) {
            2 -> binding.progressBar.visibility = View.VISIBLE
            3, 4 -> binding.progressBar.visibility = View.INVISIBLE
        }
    }

    override fun o(playbackState: Int) {
        when (playbackState) {
            1 -> Log.d(TAG, "STATE_IDLE")
            2 -> Log.d(TAG, "STATE_BUFFERING")
            3 -> {
                Log.d(TAG, "STATE_READY")
                Log.d(TAG, "playerOnStart")
                playerProgressBar.visibility = View.INVISIBLE
                // Auto-play on ready happens only when the camera permission was already held in
                // onCreate. permissionRequested is set whenever a request was launched, which
                // blocks this path even after a later grant.
                if (permissionGranted && !permissionRequested) {
                    Log.d(TAG, "PLAY")
                    exoPlayer.u(true)
                }
            }
            4 -> {
                Log.d(TAG, "STATE_ENDED")
                playerView.visibility = View.INVISIBLE

                val timeline = exoPlayer.K()
                val currentMediaItem =
                    if (timeline.q()) null else timeline.n(exoPlayer.r(), exoPlayer.a).c
                val preMediaData = currentMediaItem?.b?.h as PreshowMediaData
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

                // Advance first, then test against the new index. Example: with 3 spots, ending
                // index 2 gives 3, and 3 > 3 fails, so the preshow completes.
                currentSpotIndex++
                val spotsSize = preshow.spots?.size ?: 0
                if (spotsSize > currentSpotIndex && preshow.spots?.get(currentSpotIndex) != null) {
                    playSpot(currentSpotIndex)
                } else {
                    Log.d(TAG, "playerOnPreshowComplete")
                    currentSpotIndex = 0
                    currentWindowIndex = 0
                    playbackPosition = 0L
                    // playbackEnded keeps onStop from saving a position, and the three resets make
                    // the next playSpot start spot 0 from the beginning.
                    playbackEnded = true

                    onPreshowComplete?.invoke()
                }
            }
        }
    }

    override fun Z(error: xc.m_2) {
        val title = getString(R.string.error_dialog_title)
        val message = error.localizedMessage
        val dialogBuilder = zg.b_2(requireContext()).setTitle(title)
        dialogBuilder.a.f = message
        dialogBuilder.setPositiveButton(R.string.dialog_dismiss_button, null).create().show()
    }

    override fun c0(isPlaying: Boolean) {
        Log.d("PreShowPlayer", "[onIsPlayingChanged] => $isPlaying")
        if (isPlaying) {
            Log.d(TAG, "playerOnPlay")
            // Starting playback cancels the face-loss countdown.
            countdownTimer.cancel()
            countdownRunning = false
            playerView.k?.c()
        } else {
            // State 3 is logged as STATE_READY, so only a pause while ready is logged, not
            // buffering or the end.
            if (exoPlayer.x() == 3) {
                Log.d(TAG, "playerOnPause")
            }
        }
    }

    override fun h(visibility: Int) {
        Log.d("PreShowPlayer", "[onVisibilityChange] $visibility")
        val timeline = exoPlayer.K()
        val currentMediaItem =
            if (timeline.q()) null else timeline.n(exoPlayer.r(), exoPlayer.a).c
        val mediaId = currentMediaItem?.b?.h

        // Highlights only when the item carries PreshowMediaData.
        if (mediaId != null && mediaId is PreshowMediaData) {
            highlightSpot(mediaId.index)
        }
    }

    override fun l() {

    }

    override fun onCreate(bundle: Bundle?) {
        Log.d(TAG, "[onCreate]")
        super.onCreate(bundle)
        if (bundle != null)
            this.onSaveInstanceState(bundle)

        val context = requireActivity().applicationContext
        // Obtain (or start) the CameraX instance, restarting it if a previous initialisation failed
        val cameraXFuture = synchronized(v_2.m) {
            // Read before any reset, so a failed retry does not fetch the config provider a second
            // time.
            val initInternalAlreadyCalled = v_2.o != null
            var future = v_2.b()
            if (future.isDone) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    throw RuntimeException(
                        "Unexpected thread interrupt. Should not be possible since future is already complete.",
                        e
                    )
                } catch (e: ExecutionException) {
                    // A finished future that failed is discarded, and the stored instance is
                    // cleared, so the block below starts initialisation again.
                    val instance = v_2.n
                    if (instance != null) {
                        v_2.n = null
                        v_2.q = k3.b_2.a(o_2(instance))
                    }
                    future = null
                }
            }

            if (future == null) {
                if (!initInternalAlreadyCalled) {
                    val configProvider = v_2.a(context)
                        ?: throw IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.")

                    // The config may be set only while nothing is configured, which is why o is
                    // assigned only after this check.
                    i1_2.l(
                        "CameraX has already been configured. To use a different configuration, shutdown() must be called.",
                        v_2.o == null
                    )
                    v_2.o = configProvider
                    val minLoggingLevel: Int? = configProvider.cameraXConfig.g(w_2.x, null)
                    if (minLoggingLevel != null) {
                        o0_2.a = minLoggingLevel
                    }
                }

                v_2.c(context)
                future = v_2.b()
            }
            future
        }
        val directExecutor = w1_2.i()
        val cameraProviderFuture = f0.b_2(f0.f_2(t0_2()), cameraXFuture)
        cameraXFuture.a(cameraProviderFuture, directExecutor)
        val mainExecutor: Executor
        // Both branches give an executor on the main thread. API 28 and later use the platform's
        // main executor, earlier versions a Handler on the main looper.
        if (Build.VERSION.SDK_INT >= 28) {
            mainExecutor = x3.a_2.g_2.a(context)
        } else {
            mainExecutor = h_2(Handler(context.mainLooper))
        }
        cameraProviderFuture.a(Runnable {
            cameraController = cameraProviderFuture.get()
            resetCameraBinding()
        }, mainExecutor)

        if (this.hasCameraPermission()) {
            this.resetCameraBinding()
            permissionGranted = true
        } else {
            // Request permission
            permissionRequested = true
            permissionLauncher.a(arrayOf(Manifest.permission.CAMERA), null)
        }

        // Gates whether FaceDetectionCallback draws validity boxes and runs the soft-delay and
        // countdown logic.
        faceDetectionEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving forces portrait orientation, matching the back-press handler.
        this.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    public override fun onPause() {
        Log.d(TAG, "onPause")
        super.onPause()
    }

    public override fun onResume() {
        Log.d(TAG, "onResume")
        super.onResume()
        playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    public override fun onStart() {
        Log.d(TAG, "onStart")
        super.onStart()
    }

    public override fun onStop() {
        Log.d(TAG, "onStop")
        super.onStop()

        // The position is saved only while the preshow is unfinished.
        if (!playbackEnded) {
            playbackPosition = exoPlayer.c()
            currentWindowIndex = exoPlayer.r()
            Log.d(
                TAG,
                "RELEASE \ncurrentVideoIndex $currentSpotIndex \nplaybackPosition $playbackPosition \ncurrentWindow $currentWindowIndex \n"
            )
            setWatcherState(currentSpotIndex, playbackPosition, currentWindowIndex)
        }
        exoPlayer.U()

        val layoutParams = playerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A height of 0 in a ConstraintLayout means match constraints, which undoes any
        // full-screen sizing.
        layoutParams.height = 0
        playerView.layoutParams = layoutParams
        playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        Log.d(TAG, "[onViewCreated]")
        super.onViewCreated(view, bundle)
        countdownTimer = PreShowCountdownTimer(this@PreShowPlayer)
        softDelayTimer = SoftDelayTimer(this@PreShowPlayer)
        val cameraSelectorOptions: MutableSet<b0.j_2> = LinkedHashSet<b0.j_2>()
        cameraSelectorOptions.add(g0_2(0))
        cameraSelector = b0.l_2(cameraSelectorOptions)
        binding = dataBinding as PreshowBinding
        playerView = binding.exoplayerView
        playerView.visibility = View.INVISIBLE
        playerProgressBar = binding.progressBar
        playerProgressBar.visibility = View.VISIBLE
        // Setup spots carousel
        spotRV = playerView.findViewById(R.id.spotRV)
        // The observer is registered before the adapter is attached, so it sees the first data
        // change.
        val carouselObserver = CarouselAdapterObserver(spotRV)
        val layoutManager =
            LinearLayoutManager(spotRV.context, LinearLayoutManager.HORIZONTAL, false)
        spotRV.layoutManager = layoutManager
        spotAdapter.registerAdapterDataObserver(carouselObserver)
        spotRV.adapter = spotAdapter
        graphicOverlay = binding.graphicOverlay
        resetCameraBinding()

        // Tooltip
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val context = requireContext()
        val builder = ur.a_2.a_3(context)
        builder.f = l0_2.F(context, 10)
        // A quarter of the display height. Example: 2400 px gives 600. Below 4 px this rounds to
        // 0, and the require below then throws.
        val third = (displayMetrics.heightPixels / 4.0f).toInt()
        require(third > 0 || third == Int.MIN_VALUE) { "The width of the balloon must bigger than zero." }
        builder.a = l0_2.F(context, third)
        l0_2.F(context, 40)
        builder.k = 16.0f
        l0_2.F(context, 0)
        builder.b = l0_2.F(context, 4)
        builder.c = l0_2.F(context, 4)
        builder.d = l0_2.F(context, 4)
        builder.e = l0_2.F(context, 4)
        builder.v = 3
        builder.h = l0_2.E(2.0f, context)
        builder.n = 0.9f
        builder.i = getString(R.string.face_detect_border_tooltip)
        builder.j = x3.a_2.d_2.a(context, R.color.white)
        builder.l = R.font.helvetica_neue
        builder.g = x3.a_2.d_2.a(context, R.color.surfaceColor)
        builder.x = 3
        builder.r = builder.r
        ur.a_2(context, builder)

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
     * Returns true only if every permission the app declares is granted, not just CAMERA. If
     * package info cannot be read, or nothing is declared, the loop has nothing to reject and this
     * returns true.
     */
    fun hasCameraPermission(): Boolean {
        val permissions = try {
            requireContext().packageManager.getPackageInfo(
                requireContext().packageName,
                PackageManager.GET_PERMISSIONS
            ).requestedPermissions ?: arrayOf()
        } catch (e: Exception) {
            arrayOf()
        }
        for (permission in permissions) {
            if (x3.a_2.a(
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

    fun resetCameraBinding() {
        // Does nothing until the provider future delivers a controller. The listener in onCreate
        // calls this again once it does.
        val cameraController = cameraController ?: return
        // Must run on the main thread. The provider listener is posted to the main executor for
        // this reason.
        i1_2.l(
            "Not in application's main thread",
            Looper.getMainLooper().thread == Thread.currentThread()
        )
        // Unbind every use case from every camera currently bound
        val repository = cameraController.a
        synchronized(repository.a) {
            for (key in repository.b.keys) {
                val camera = repository.b[key] as i0.b_2
                synchronized(camera.b) {
                    val adapter = camera.d
                    adapter.m(adapter.l())
                }
                val lifecycleOwner = synchronized(camera.b) { camera.c }
                repository.f(lifecycleOwner)
            }
        }
        // Order matters: everything is unbound first, then analysis is rebound, and only then is
        // the face-loss countdown restarted.
        bindAnALysisUseCase()
        countdownTimer.start()
    }

    fun bindAnALysisUseCase() {
        val cameraController = cameraController ?: return

        val currentImageAnalysis = imageAnalysis
        if (currentImageAnalysis != null) {
            i1_2.l(
                "Not in application's main thread",
                Looper.getMainLooper().thread == Thread.currentThread()
            )
            // Unbind the previous analysis use case
            val repository = cameraController.a
            val useCaseList = Arrays.asList<u0_2>(currentImageAnalysis)
            synchronized(repository.a) {
                for (key in repository.b.keys) {
                    val camera = repository.b[key] as i0.b_2
                    // Recorded before removal, so the lifecycle owner is released only when this
                    // removal left the camera with no use cases.
                    val hadUseCases = camera.d().isNotEmpty()
                    synchronized(camera.b) {
                        val removable = ArrayList(useCaseList)
                        // retainAll limits removal to use cases actually bound to this camera.
                        removable.retainAll(camera.d.l())
                        camera.d.m(removable)
                    }
                    if (hadUseCases && camera.d().isEmpty()) {
                        val lifecycleOwner = synchronized(camera.b) { camera.c }
                        repository.f(lifecycleOwner)
                    }
                }
            }
        }

        // The previous processor is stopped before being replaced, so two processors never run at
        // once.
        faceProcessor?.stop()
        faceProcessor = try {
            Log.i("PreShowPlayer", "Using Face Detector Processor")
            val faceDetectorOptions = pk.d_2(2, 2, 2, 2, false)
            FaceDetectionProcessor(requireContext(), faceDetectorOptions)
        } catch (e: Exception) {
            Log.e("PreShowPlayer", "Can not create image processor: $faceDetectionTag", e)
            Toast.makeText(
                requireContext(),
                "Can not create image processor: ${e.localizedMessage}",
                Toast.LENGTH_LONG
            ).show()
            // Returns before any analysis use case is built, so nothing is bound and imageAnalysis
            // keeps its previous value.
            return
        }

        val builder = b0_2.c_2()
        val imageConfig: n0_2 = builder.a
        // A config may not set both a target aspect ratio and a target resolution
        var targetAspectRatio: Any? = null
        try {
            targetAspectRatio = imageConfig.i(d0_2.b)
        } catch (e: IllegalArgumentException) {
        }
        // The option lookup throws IllegalArgumentException when the option is absent, and that is
        // treated as unset.
        if (targetAspectRatio != null) {
            var targetResolution: Any? = null
            try {
                targetResolution = imageConfig.i(d0_2.d)
            } catch (e: IllegalArgumentException) {
            }
            if (targetResolution != null) {
                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
            }
        }

        val analysis = b0_2(builder.a())
        analysisBound = true

        val context = requireContext()
        val postExecutor: Executor
        if (Build.VERSION.SDK_INT >= 28) {
            postExecutor = x3.a_2.g_2.a(context)
        } else {
            postExecutor = h_2(Handler(context.mainLooper))
        }
        val compositeFrameConsumer = PreShowFrameListener(this)
        synchronized(analysis.m) {
            val imgAnalysisAnalyzer = analysis.l
            val dataPair = a0_2(analysis, compositeFrameConsumer)
            synchronized(imgAnalysisAnalyzer.e) {
                imgAnalysisAnalyzer.b = dataPair
                imgAnalysisAnalyzer.d = postExecutor
            }
            if (analysis.n == null) {
                analysis.c = 1
                analysis.f()
            }
            analysis.n = compositeFrameConsumer
        }
        imageAnalysis = analysis
        // Binds to this fragment's lifecycle. cameraSelector is set in onViewCreated, so this path
        // assumes the view has been created.
        this.cameraController!!.a(this, cameraSelector!!, imageAnalysis)
    }

    class FaceDetectionCallback(private val player: PreShowPlayer): Function2<List<pk.a_2>, GraphicOverlay, Unit> {

        override fun invoke(
            faces: List<pk.a_2>,
            gOverlay: GraphicOverlay
        ) {
            // Only the first face counts. It passes when d (read only while e is within 0..1) and
            // c (within 0..1) are both at least 0.98, f is within 0..15, g within -25..-5 and h
            // within -20..15. Out-of-range or missing values become 0, which fails the 0.98
            // checks. Example: f = 16 fails, g = -4 fails.
            val isFaceCapturedCompletely = faces.isNotEmpty() &&
                (faces.firstOrNull()?.let { if (it.e < 0.0f || it.e > 1f) null else it.d } ?: 0.0f) >= 0.98f &&
                (faces.firstOrNull()?.c?.takeIf { it in 0.0f..1f }?.let { it } ?: 0.0f) >= 0.98f &&
                (faces.firstOrNull()?.f ?: 0f) <= 15f && (faces.firstOrNull()?.f ?: 0f) >= 0f &&
                (faces.firstOrNull()?.g ?: 0f) <= -5f && (faces.firstOrNull()?.g ?: 0f) >= -25f &&
                (faces.firstOrNull()?.h ?: 0f) <= 15f && (faces.firstOrNull()?.h ?: 0f) >= -20f

            // A good face cancels both timers and clears all three flags, so the next loss starts
            // again from the soft delay.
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
                    // While no soft delay is running, a lost face starts one and still shows the
                    // valid box. Once the soft delay has finished, the box turns invalid and the
                    // countdown starts at most once, guarded by countdownRunning.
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

    fun highlightSpot(position: Int) {
        Log.d("PreShowPlayer", "Spot selected => $position")

        spotRV.layoutManager?.s(position)
            ?.findViewById<ConstraintLayout>(R.id.spotContainer)
            ?.setBackgroundResource(R.drawable.border_image)

        if (position > 0) {
            for (i in 0 until position - 1) {
                spotRV.layoutManager?.s(i)
                    ?.findViewById<ConstraintLayout>(R.id.spotContainer)
                    ?.setBackgroundResource(0)
            }
        }

        spotRV.k0(position)
    }

    fun playSpot(index: Int) {
        Log.d(TAG, "PLAY SPOT $index")
        Log.d(TAG, "CURRENT WATCHER => $watcher")
        currentSpotIndex = index
        playerView.visibility = View.VISIBLE
        // The playlist is replaced by this one spot. mediaItems must hold an entry for every index
        // passed here, or this throws.
        exoPlayer.X(Collections.singletonList(mediaItems[index]))
        // Resumes at the saved window and position. Both are zero after completion, so a fresh run
        // starts at the beginning.
        exoPlayer.h(currentWindowIndex, playbackPosition)
        exoPlayer.b()
        highlightSpot(index)
        // The watcher is reset to this spot with zeroed video, window and position.
        setWatcherState(index, 0, 0, 0)
        Log.d(TAG, "NEW WATCHER => $watcher")
    }

    private fun setWatcherState(spotIndex: Int, videoIndex: Int, index: Int, seek: Int) {
        watcher.spotIndex = spotIndex
        watcher.videoIndex = videoIndex
        watcher.playbackWindow = index
        watcher.playbackPosition = seek.toLong()
    }

    /**
     * Leaves watcher.spotIndex unchanged. onStop passes currentSpotIndex as videoIndex here.
     */
    private fun setWatcherState(videoIndex: Int, seek: Long, index: Int) {
        watcher.videoIndex = videoIndex
        watcher.playbackPosition = seek
        watcher.playbackWindow = index
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val TAG = "<PRESHOW_PLAYER>"

        /**
         * An explicit url overrides the spot's first video URL for both the metadata and the item
         * URI. If both are null the item has no URI. spot.id must be non-null, or this throws.
         */
        fun buildMediaItem(data: PreshowMediaData, url: String?): r0_2 {
            val spot = data.currentItem
            val metadataBuilder = s0_2.a_2()
            metadataBuilder.a = spot.title
            metadataBuilder.g = url ?: spot.videoUrls?.get(DEFAULT_INDEX)
            val metadata = s0_2(metadataBuilder)
            val itemBuilder = r0_2.b_2()
            val uri = url ?: spot.videoUrls?.get(DEFAULT_INDEX)
            itemBuilder.b = if (uri != null) Uri.parse(uri) else null
            itemBuilder.a = spot.id!!
            itemBuilder.w = metadata
            // The PreshowMediaData attached here is read back in B, o and h to identify the spot.
            itemBuilder.v = data
            return itemBuilder.a()
        }

    }
}
