/*
 * Supplies the function that inflates the notification center layout binding, which the screen
 * passes to AndroidViewBinding as its factory.
 */
package app.notificationcenter.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import app.preshow.binding.NotificationCenterFragmentBinding

internal val BindingInflater: (LayoutInflater, ViewGroup, Boolean) -> NotificationCenterFragmentBinding =
    { inflater, parent, attachToParent ->
        NotificationCenterFragmentBinding.inflate(inflater, parent, attachToParent)
    }
