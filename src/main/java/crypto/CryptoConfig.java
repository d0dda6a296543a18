/*
 * Groups a java.security Provider, which callers may replace, with a SecureRandom field.
 */
package crypto;

import java.security.Provider;
import java.security.SecureRandom;

@SuppressWarnings("FieldNamingConvention")
public class CryptoConfig {
    public Provider provider = null;
    public final SecureRandom random = null;

    public CryptoConfig(int nMinBytes) {
    }
}
