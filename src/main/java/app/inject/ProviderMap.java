/*
 * Base for providers built over a read-only view of a provider map. Builders start with a capacity
 * of (int)(10 / 0.75 + 1) = 14, which holds ten entries without rehashing.
 */
package app.inject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ProviderMap<K, V, V2> implements Provider2 {
    public final Map<K, Provider2<V>> providers;

    public ProviderMap(LinkedHashMap linkedHashMap) {
        this.providers = Collections.unmodifiableMap(linkedHashMap);
    }

    public abstract static class AbstractMapBuilder<K, V, V2> {
        public final LinkedHashMap<K, Provider2<V>> providers = new LinkedHashMap<>((int) ((10 / 0.75f) + 1.0f));
    }
}
