/*
 * Dispatches a click by kind, casting target to the type that branch needs: 0 toggles password
 * visibility on a PasswordToggleDelegate, 1 goes to KusEndChatBottomSheet, any other kind works on
 * a q_2. A target of the wrong type throws ClassCastException.
 */
package app.ui.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.dranebex.ui.ui.chat.end.KusEndChatBottomSheet

class ClickHandler(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> togglePasswordVisibility()
            1 -> {
                KusEndChatBottomSheet.l(target as KusEndChatBottomSheet, v)
            }
            else -> {
                val owner = target as com.stripe.android.view.q_2
                owner.f = null
                owner.g?.b()
            }
        }
    }

    private fun togglePasswordVisibility() {
        val owner = target as PasswordToggleDelegate
        owner.editText?.let { editText ->
            val selectionEnd = editText.getSelectionEnd()
            val field = owner.editText
            if (field != null && field.getTransformationMethod() is PasswordTransformationMethod) {
                owner.editText!!.transformationMethod = null
            } else {
                owner.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            // A negative end means no selection; otherwise the cursor is put back where it was
            // before the transformation changed.
            if (selectionEnd >= 0) {
                owner.editText!!.setSelection(selectionEnd)
            }

            owner.updateIconState()
        }
    }
}
