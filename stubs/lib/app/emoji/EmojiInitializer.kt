// Stand-in for emoji2 1.2's EmojiCompatInitializer.BackgroundDefaultLoader (package-private in the
// library): the loader of the default emoji font. Only app.messaging.DispatchRunnable's kind 9 (its
// background load, merged there by the shrinker; the app never posts it) uses it.
package app.emoji

import android.content.Context

class EmojiInitializer(val context: Context)
