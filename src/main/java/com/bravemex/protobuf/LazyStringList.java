/*
 * List that also accepts ByteString elements, exposes raw entries and an unmodifiable view.
 */
package com.bravemex.protobuf;

import java.util.List;

public interface LazyStringList extends List {
    void add(ByteString element);

    List<?> getUnderlyingElements();

    Object getRaw(int index);

    LazyStringList getUnmodifiableView();
}
