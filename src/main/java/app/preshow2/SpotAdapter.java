/*
 * List adapter for Spot items whose view holder keeps the SpotItemBinding and uses its root view
 * as the item view.
 */
package app.preshow2;

import androidx.recyclerview.widget.RecyclerView;

import app.home.SpotListAdapter;
import app.preshow.binding.SpotItemBinding;
import com.talvelin.app.presentation.models.preshow.Spot;

public final class SpotAdapter extends
        SpotListAdapter<Spot, SpotAdapter.SpotViewHolder> {

    public static final class SpotViewHolder extends RecyclerView.ViewHolder {

        /**
         * Held so the views of this item can be reached through the binding.
         */
        public final SpotItemBinding binding;

        public SpotViewHolder(SpotItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
