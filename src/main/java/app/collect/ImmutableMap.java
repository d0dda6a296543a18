/*
 * Read-only map type whose builder() returns a mutable Builder map, and build() turns that back
 * into an ImmutableMap.
 */
package app.collect;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

/**
 * The parent Map is raw, so entries of the outer type are not typed by K and V.
 */
public interface ImmutableMap<K, V> extends Map, KMappedMarker {
    Builder<K, V> builder();

    public interface Builder<K, V> extends Map<K, V>, KMutableMap {
        ImmutableMap<K, V> build();
    }
}
