/*
 * Sizes a status-bar background view inside a CoordinatorLayout. Its height comes from the top
 * window inset. Its width, elevation and visibility are copied from any AppBarLayout sibling
 * whenever that sibling changes.
 */
package com.dranebex.ui.utils.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * a behavior for a status bar background that follows an [AppBarLayout]: it takes the app bar's
 * width, elevation and visibility, and its height comes from the window insets.
 */
class StatusBarScrimBehavior : CoordinatorLayout.Behavior<View> {
  constructor() : super() {}

  @Keep
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
  }

  override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
    // The width is written straight into the existing layout params rather than through a new
    // params object.
    child.layoutParams.width = dependency.width
    ViewCompat.setElevation(child, ViewCompat.getElevation(dependency))
    child.visibility = dependency.visibility
    // The base implementation returns false, so this callback reports no change of the child's
    // size or position.
    return super.onDependentViewChanged(parent, child, dependency)
  }

  override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
    // Only AppBarLayout siblings count as dependencies, so the copy and removal callbacks fire for
    // nothing else.
    return dependency is AppBarLayout
  }

  override fun onApplyWindowInsets(
    coordinatorLayout: CoordinatorLayout, child: View, insets: WindowInsetsCompat
  ): WindowInsetsCompat {
    // The insets are returned unconsumed, so other children still receive them.
    child.layoutParams.height = insets.systemWindowInsetTop
    return insets
  }

  override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
    child.visibility = View.GONE
  }

  override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
    // Returning false leaves CoordinatorLayout to lay the child out by its default rules.
    return false
  }
}
