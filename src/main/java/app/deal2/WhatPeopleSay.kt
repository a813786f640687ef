/*
 * Holds a name and text with no defaults and no serialization.
 */
package app.deal2

data class WhatPeopleSay(
    val name: String,
    val text: String
) {
    override fun toString(): String {
        return "WhatPeopleSay(name=$name, text=$text)"
    }
}
