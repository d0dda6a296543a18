// Stand-in for the feature-flag SDK's screen-view tracking (not served): records nothing.
package com.devcycle.sdk.android.api

fun Any?.trackScreenView(screenName: String) {}
