/*
 * Holds per-ripple runtime state: the bounded flag, the alpha state, a radius animation starting
 * at 0 and a list of active ripples. The interaction source stays unset until it is assigned.
 */
package app.ripple;

import geo.GeoUtils;

import runtime.ComposeState;
import runtime.State;

import animation.Animatable;
import animation.AnimationVector;

import interaction.InteractionSource;

import java.util.ArrayList;

public final class RippleState {
    public InteractionSource interactionSource;
    public final boolean isBounded;
    public final State<RippleAlpha> alphaState;
    public final Animatable<Float, AnimationVector> radiusAnimatable;
    public final ArrayList activeRipples;

    public RippleState(ComposeState composeState, boolean z) {
        this.isBounded = z;
        this.alphaState = composeState;
        this.radiusAnimatable = GeoUtils.animatableOf(0.0f);
        this.activeRipples = new ArrayList();
    }
}
