package gartefen.crypto;

import gartefen.errors.SdkRuntimeException;

import java.security.PublicKey;
import java.text.ParseException;

/**
 * Decrypts encoded payloads.
 */
public interface PayloadDecrypter {
    /**
     * @param ephemPrivateKey the first input value.
     * @param acsPublicKey    the public key.
     * @param sdkTransId      the transaction id.
     * @param encodedContent  the encoded content to be decrypted.
     *
     * @return the decrypted content.
     */
    String decryptPayload(String ephemPrivateKey,
                          PublicKey acsPublicKey,
                          String sdkTransId,
                          String encodedContent)
        throws SdkRuntimeException, ParseException;
}
