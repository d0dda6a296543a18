/*
 * Set type that adds no members of its own beyond Set and the Kotlin read-only marker.
 */
package app.collect;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface AccountEvent<E> extends Set<E>, Collection<E>, KMappedMarker {
}
