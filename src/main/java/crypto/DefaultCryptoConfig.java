/*
 * Gives CryptoConfig a no-argument constructor by passing 0 for nMinBytes.
 */
package crypto;

@SuppressWarnings("FieldNamingConvention")
public final class DefaultCryptoConfig extends CryptoConfig {
    public DefaultCryptoConfig() {
        super (0);
    }
}
