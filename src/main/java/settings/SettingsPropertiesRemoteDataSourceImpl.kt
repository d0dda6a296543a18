package settings

import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Emits the current value first and then each update, so a new collector gets a value without
 * waiting for a change.
 */
private suspend fun ProducerScope<Boolean>.SavingsEnabledFlow(
    variable: Variable<Boolean>
) {
    // trySend never suspends; if the channel is full or closed, the value is dropped.
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }

    // Keeps the producer open until the collector cancels, so later updates still reach it.
    awaitClose {}
}

private suspend fun ProducerScope<String>.MinimumVersionFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

private suspend fun ProducerScope<String>.MovieDetailNoShowtimeMessageFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

private suspend fun ProducerScope<String>.MovieDetailNoShowtimeTitleFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

private suspend fun ProducerScope<String>.MovieOverviewCardMessageFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

private suspend fun ProducerScope<String>.MovieOverviewETicketMessageFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

private suspend fun ProducerScope<String>.MovieOverviewSavingsMessageSuffixFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}
