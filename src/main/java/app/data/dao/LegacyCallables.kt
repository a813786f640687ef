package app.data.dao

/**
 * Maps the names LegacyPrefsMigration uses to the DAO callables of this package: DaoCallable(kind,
 * dao, list) = DatabaseTask (kind 1 custom events, 4 session events), QueryCallable(dao, query,
 * type) = SettingsQuery.
 */
typealias DaoCallable = DatabaseTask
typealias QueryCallable = SettingsQuery
