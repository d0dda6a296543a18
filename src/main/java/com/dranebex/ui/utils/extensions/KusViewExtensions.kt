package com.dranebex.ui.utils.extensions

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.dranebex.ui.R

internal fun View.forceShowKeyboard() {
    // The keyboard is only requested when the view actually takes focus.
    if (requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike showKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

/**
 * After the view is invisible, the space that was allocated for it on the screen is still used.
 */
internal fun View.hide() {
    visibility = View.INVISIBLE
}

internal fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Unlike hide, the view also gives up its layout space.
 */
internal fun View.remove() {
    visibility = View.GONE
}

internal fun View.setViewHeight(height: Int) {
    // This takes effect on the next layout pass, because no requestLayout is made here.
    layoutParams.height = height
}

internal fun View.shake() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.kus_shake))
}

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun View.showKeyboard() {
    if (requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may decline.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Displays the provided [message] in an indefinite snackbar which contains a "RETRY" button as long as the
 * retry text is not empty. Otherwise, the snackbar is displayed without an action.
 * Clicking on the "RETRY" button runs the listener provided as a parameter.
 */
fun View.showRetrySnackBar(message: String, retryListener: View.OnClickListener) {
    val retrySnackMessage = Snackbar
        .make(this, message, Snackbar.LENGTH_INDEFINITE)

    val actionTextId = R.string.kus_retry
    val actionText = retrySnackMessage.context.getText(actionTextId)

    // This casts to Snackbar's inner layout on the assumption that its first child is the
    // SnackbarContentLayout, and the cast throws if it is not.
    val snackActionButton = (retrySnackMessage.view as Snackbar.SnackbarLayout).getChildAt(0) as SnackbarContentLayout
    val btSnackAction: Button = snackActionButton.actionView

    // An empty kus_retry string hides the action button, so the snackbar has no action.
    if (!TextUtils.isEmpty(actionText)) {
        retrySnackMessage.setAction(actionText, retryListener)
    } else {
        btSnackAction.visibility = View.GONE
        btSnackAction.setOnClickListener(null)
    }

    retrySnackMessage.show()
}

fun View.showSnackbar(message: String) {
    Snackbar
        .make(this, message, Snackbar.LENGTH_SHORT)
        .show()
}

@JvmName("showSnackbarOn")
fun showSnackbar(view: View, msg: String) = view.showSnackbar(msg)

internal fun Context.showToast(message: String) {
    android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
}
