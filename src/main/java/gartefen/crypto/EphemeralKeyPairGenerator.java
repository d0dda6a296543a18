package gartefen.crypto;

import java.security.KeyPair;

/**
 * Creates {@link KeyPair}s.
 */
public interface EphemeralKeyPairGenerator {

    /**
     * @return the generated {@link KeyPair}.
     */
    KeyPair generateKeyPair();
}
