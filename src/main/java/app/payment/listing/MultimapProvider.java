package app.payment.listing;

import com.google.common.collect.q0_2;

/**
 * Implemented by anything that can hand out a q0_2 instance.
 */
public interface MultimapProvider {
    q0_2 getMultimap();
}
