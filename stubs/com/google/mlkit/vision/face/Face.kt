// Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served): a detected face,
// with the eye-open probabilities and head angles the player checks.
package com.google.mlkit.vision.face

class Face(
    val leftEyeOpenProbability: Float?,
    val rightEyeOpenProbability: Float?,
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float
)
