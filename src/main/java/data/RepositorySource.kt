/*
 * Wraps exactly one repository in an Any field, and the constructor used decides which one.
 */
package data

import app.repository.LinkedAccountRepository
import app.repository.SettingsRepository

/**
 * Holds the repository the DI builds it over: the settings repository the home pager reads its
 * title from, or the linked-account repository of the social connections.
 */
class RepositorySource private constructor(private val source: Any) {
    constructor(repository: SettingsRepository) : this(source = repository)

    constructor(linkedAccountRepository: LinkedAccountRepository) : this(source = linkedAccountRepository)

    /**
     * The cast succeeds only when this holder was built from a SettingsRepository; otherwise it
     * throws ClassCastException. The same holds for the other getter.
     */
    val repository: SettingsRepository
        get() = source as SettingsRepository

    val linkedAccountRepository: LinkedAccountRepository
        get() = source as LinkedAccountRepository
}
