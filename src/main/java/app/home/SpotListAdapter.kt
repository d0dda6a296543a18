/*
 * A base RecyclerView adapter that keeps its items in a plain list, with final creation and
 * binding that assume the concrete adapter is SpotAdapter using SpotViewHolder. Each row inflates
 * item_spot_v2 through data binding and gets its Spot set on the binding. The first row's
 * thumbnail also gets a border background.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.talvelin.app.R
import com.talvelin.app.presentation.models.preshow.Spot
import app.preshow.binding.SpotItemBinding
import app.preshow2.SpotAdapter

/**
 * Base RecyclerView adapter for the list of [Spot].
 */

abstract class SpotListAdapter<T : Any, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    @JvmField
    val items: ArrayList<T> = ArrayList()

    final override fun getItemCount() = items.size
    /**
     * Each position is its own view type, so a view holder is only reused for the same position.
     */
    final override fun getItemViewType(position: Int) = position

    // binding is done for SpotAdapter and its view holder only
    final override fun onBindViewHolder(holder: VH, position: Int) {
        // These casts throw ClassCastException for any subclass other than SpotAdapter or for
        // items that are not Spot.
        val adapter = this as SpotAdapter
        val spotHolder = holder as SpotAdapter.SpotViewHolder
        val item = adapter.items[position] as Spot
        spotHolder.binding.apply {
            setSpot(item)
            // Because the view type equals the position, the bordered view of row 0 is not
            // recycled into any other row.
            if (position == 0) thumbnailView.setBackgroundResource(R.drawable.border_image)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            DataBindingUtil.inflate<SpotItemBinding>(LayoutInflater.from(parent.context), R.layout.item_spot_v2, parent, false)
        // This is an unchecked cast to VH, so it holds only when VH is SpotViewHolder.
        return SpotAdapter.SpotViewHolder(binding) as VH
    }
}
