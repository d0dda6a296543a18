package data

import app.repository.SettingsRepository

/**
 * Holds the settings repository the home pager reads its title from.
 */
class RepositorySource(val repository: SettingsRepository)
