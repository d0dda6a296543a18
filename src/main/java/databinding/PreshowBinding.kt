package databinding

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.talvelin.app.preshow.GraphicOverlay

/**
 * The views of the preshow player layout (fragment_preshow_v2) that the player reaches.
 */
abstract class PreshowBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val exoplayerView: PlayerView,
    val progressBar: ProgressBar,
    val graphicOverlay: GraphicOverlay
) : ViewDataBinding(bindingComponent, root, 0)
