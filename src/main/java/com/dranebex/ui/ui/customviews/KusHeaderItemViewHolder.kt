/*
 * Inflates the header row layout through view binding and writes a KusHeaderItem's text into it.
 * The private constructor means holders are only made through from.
 */
package com.dranebex.ui.ui.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.databinding.KusItemHeaderBinding

class KusHeaderItemViewHolder private constructor(val binding: KusItemHeaderBinding) :
  RecyclerView.ViewHolder(binding.root) {
  fun bind(model: KusHeaderItem) {
    binding.textView.text = model.text
  }

  companion object {
    fun from(parent: ViewGroup): KusHeaderItemViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // Passing false for attachToRoot leaves attaching the row to RecyclerView, as it requires.
      val binding = KusItemHeaderBinding.inflate(inflater, parent, false)
      return KusHeaderItemViewHolder(binding)
    }
  }
}
