/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.talvelin.app.preshow.facedetector.camerax

import androidx.lifecycle.ViewModel

class CameraXViewModel : ViewModel()
