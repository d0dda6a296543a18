/*
 * Declares a provider that returns fraud detection data and can clear it.
 */
package ixlevan;

import com.stripe.android.networking.FraudDetectionData;

public interface FraudDetectionProvider {

    void clear();

    FraudDetectionData getFraudDetectionData();

}
