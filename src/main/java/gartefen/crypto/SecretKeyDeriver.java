package gartefen.crypto;

import java.io.Serializable;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.SecretKey;

/**
 * Derives a {@link SecretKey} from a public key, a private key and an encryption type.
 */
public interface SecretKeyDeriver extends Serializable {
    /**
     * @param acsPublicKey   the public key
     * @param sdkPrivateKey  the private key
     * @param encryptionType the encryption type
     *
     * @return the derived {@link SecretKey}
     */
    SecretKey deriveSecretKey(ECPublicKey acsPublicKey, ECPrivateKey sdkPrivateKey, String encryptionType);
}
