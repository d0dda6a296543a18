package app.payment.listing;

import com.google.common.collect.ImmutableSet;

/**
 * Implemented by anything that can hand out an ImmutableSet.
 */
public interface MultimapProvider {
    ImmutableSet getMultimap();
}
