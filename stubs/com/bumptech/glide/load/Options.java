// Stand-in for the image library's option set (not served): the encoders here read none.
package com.bumptech.glide.load;

/**
 * Empty here, while Glide's Options holds typed option values with get and set.
 */
public final class Options {
}
