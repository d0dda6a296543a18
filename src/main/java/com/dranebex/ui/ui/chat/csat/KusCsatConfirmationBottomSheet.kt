/*
 * Shows a plain thank-you message in a bottom sheet styled with the SDK's dialog theme.
 */
package com.dranebex.ui.ui.chat.csat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranebex.ui.R

/**
 * Thanks the customer once the response sheet's answers are sent.
 */
internal class KusCsatConfirmationBottomSheet : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.KusAppTheme_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = TextView(inflater.context).apply {
        // The view is a TextView built in code, with the same padding on every side taken from a
        // dimension resource.
        val padding = resources.getDimensionPixelSize(R.dimen.kus_input_text_message_padding)
        setPadding(padding, padding, padding, padding)
        setText(R.string.kus_feedback_thanks)
    }
}
