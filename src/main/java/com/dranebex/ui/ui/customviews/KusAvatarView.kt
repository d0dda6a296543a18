/*
 * Fills the avatar from a name and an optional picture address. Exactly one of the picture and the
 * initials is visible, and Glide loads the picture when there is one.
 */
package com.dranebex.ui.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.dranebex.ui.databinding.KusViewAvatarBinding
import com.dranebex.ui.utils.extensions.remove
import com.dranebex.ui.utils.extensions.show

/**
 * A round avatar: the user's picture when there is one, else the initials of the name.
 */
internal class KusAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = KusViewAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAvatarView(name: String?, avatarUrl: String?) {
        // Initials are the upper-cased first letters of the first two non-blank words. For
        // example, "ada  lovelace byron" splits into ada, an empty part, lovelace and byron; the
        // empty part is dropped and the text becomes "AL". A null name leaves the text null.
        binding.tvAvatarInitials.text = name?.split(' ')?.filter { it.isNotBlank() }?.take(2)
            ?.joinToString("") { it.first().uppercase() }
        if (avatarUrl.isNullOrBlank()) {
            binding.imgAvatar.remove()
            binding.tvAvatarInitials.show()
        } else {
            binding.imgAvatar.show()
            binding.tvAvatarInitials.remove()
            Glide.with(this).load(avatarUrl).into(binding.imgAvatar)
        }
    }
}
