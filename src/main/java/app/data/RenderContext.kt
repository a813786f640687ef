package app.data

/** The options an image is loaded and keyed with (Coil 1's decode Options: context, config, scale ...). */
typealias RenderContext = coil.decode.Options
