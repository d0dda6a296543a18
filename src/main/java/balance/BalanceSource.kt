package balance

import app.repository.SettingsRepository

/**
 * Gives the refer-a-friend screen the settings it reads the gift description from.
 */
class BalanceSource(val settingsRepository: SettingsRepository)
