package app.common

/** Maps app.common.IndexedLambda (LegacyPrefsMigration) to ListContentLambda (kind 14 stores a device). */
typealias IndexedLambda = app.ui.wishlist.ListContentLambda
