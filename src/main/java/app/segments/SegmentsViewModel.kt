package app.segments

/** The segments screen's state holder is the app's AppSettingsStore (the selected segment lives in its CategoriesState). */
typealias SegmentsViewModel = app.settings.AppSettingsStore
