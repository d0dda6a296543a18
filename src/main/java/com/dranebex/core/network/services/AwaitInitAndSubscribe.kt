/*
 * Exposes initAndSubscribe as an internal suspending extension on KusPubnubService.
 */
package com.dranebex.core.network.services

internal suspend fun KusPubnubService.awaitInitAndSubscribe() = initAndSubscribe()
