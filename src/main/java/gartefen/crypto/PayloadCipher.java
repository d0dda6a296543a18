package gartefen.crypto;

import gartefen.errors.SdkRuntimeException;
import gartefen.json.JsonPayload;

import java.io.Serializable;

import javax.crypto.SecretKey;

/**
 * Encrypts and decrypts payloads with a {@link SecretKey}.
 */
public interface PayloadCipher extends Serializable {
    /**
     * Encrypt the content.
     *
     * @param payloadData the content to be encrypted.
     * @param secretKey   the secret key to encrypt with.
     *
     * @return the encrypted payload.
     */
    JsonPayload encrypt(String payloadData,
                        SecretKey secretKey);

    /**
     * Decrypt the content.
     *
     * @param cryptogram the encrypted payload.
     * @param secretKey  the secret key to decrypt with.
     * @return the decrypted content
     * @throws SdkRuntimeException when the decryption fails
     */
    String decrypt(JsonPayload cryptogram,
                   SecretKey secretKey) throws SdkRuntimeException;
}
