package app.navigation.graph

/**
 * Plan choice opened from a theater that needs a subscription: the same route as the movie's, which
 * returns the user to the screen that opened it.
 */
typealias ComposableSelectSubscriptionRoute = ComposableSubscribeRoute
