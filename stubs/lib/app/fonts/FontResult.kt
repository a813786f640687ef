// Stand-in for emoji2 1.2's FontRequestEmojiCompatConfig as app.messaging.DispatchRunnable's kind 9 uses
// it: loader is the config's metadata loader, which the library keeps protected.
package app.fonts

class FontResult(val loader: Any)
