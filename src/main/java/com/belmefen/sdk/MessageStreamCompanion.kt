/*
 * Empty kept object with no members of its own.
 */
package com.belmefen.sdk

import androidx.annotation.Keep

@Keep
object MessageStreamCompanion
