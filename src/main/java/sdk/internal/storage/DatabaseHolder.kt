package sdk.internal.storage

import handler.MultiHandler

/**
 * Passed to migrateLegacyPrefs, which reaches its device and event DAOs through db.
 */
class DatabaseHolder(
    val db: MultiHandler
)
