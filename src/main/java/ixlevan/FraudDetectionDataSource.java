/*
 * Declares a store for fraud detection data that is read through a continuation-taking getter and
 * replaced through a plain setter.
 */
package ixlevan;

import com.stripe.android.networking.FraudDetectionData;

import kotlin.coroutines.Continuation;

public interface FraudDetectionDataSource {

    Object getFraudDetectionData(Continuation<? super FraudDetectionData> continuation);

    void setFraudDetectionData(FraudDetectionData fraudDetectionData);

}
