/*
 * Provider that resolves a map of providers into an unmodifiable map of their values, keeping
 * insertion order. A nested builder collects providers keyed by class.
 */
package app.inject;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapProviderFactory<K, V> extends ProviderMap<K, V, V> {
    public static final int INITIAL_SIZE;

    static {
        INITIAL_SIZE = 0;
        InstanceFactory.ofInstance(Collections.emptyMap());
    }

    @Override
    public final Object get() {
        Map<K, Provider2<V>> map = this.providers;
        int size = map.size();
        // Chooses a capacity that avoids rehashing at the 0.75 load factor. Fewer than 3 entries
        // adds one; otherwise 8 entries give (int)(8 / 0.75 + 1) = 11; huge sizes are capped at
        // Integer.MAX_VALUE.
        if (size < 3) {
            size++;
        } else if (size < 1073741824) {
            size = (int) ((size / 0.75f) + 1.0f);
        } else {
            size = Integer.MAX_VALUE;
        }
        Map values = new LinkedHashMap<>(size);
        for (Map.Entry entry : map.entrySet()) {
            // Each provider's get runs on every call, so values are recomputed unless the provider
            // itself caches.
            values.put(entry.getKey(), ((Provider2) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(values);
    }

    protected MapProviderFactory() {
        super(new LinkedHashMap<>());
    }

    public static final class MapProviderBuilder<K, V> extends ProviderMap.AbstractMapBuilder<K, V, V> {
        public final void putProvider(Class cls, Provider2 provider) {
            AbstractMap providers = this.providers;
            if (provider == null) {
                throw new NullPointerException("provider");
            }
            // A second put for the same class replaces the earlier provider.
            providers.put(cls, provider);
        }
    }
}
