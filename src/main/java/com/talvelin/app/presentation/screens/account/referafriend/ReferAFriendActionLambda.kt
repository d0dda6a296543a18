/*
 * Turns a plain action into an IndexListener lambda ignoring the receiver.
 */
package com.talvelin.app.presentation.screens.account.referafriend

import app.ui.util.IndexListener

internal fun referAFriendAction(onAction: () -> Unit): IndexListener.() -> Unit = {
    onAction()
}
