/*
 * Wraps an SdkController, which the migration code reaches through db to get its DAOs and
 * database.
 */
package sdk.internal.storage

import app.marigold.inapp.SdkController

class DatabaseHolder(
    val db: SdkController
)
