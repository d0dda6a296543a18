/*
 * Bundles the key-pair generator it is given with a SecretKeyDeriverImpl that it creates from the
 * observability timer.
 */
package gartefen.crypto;

public final class SdkSecretsProvider {
    public final EphemeralKeyPairGenerator keyPairGenerator;
    public final SecretKeyDeriver secretKeyDeriver;

    public SdkSecretsProvider(EphemeralKeyPairGeneratorImpl keyPairGenerator,
                               com.stripe.android.gartefen2.observability.a_2 observabilityTxnTimer) {
        this.keyPairGenerator = keyPairGenerator;
        this.secretKeyDeriver = new SecretKeyDeriverImpl(observabilityTxnTimer);
    }
}
