/*
 * Sealed message base type whose empty companion is kept from shrinking.
 */
package com.belmefen.sdk.model

import androidx.annotation.Keep

sealed class Message {
  @Keep
  companion object
}
