package app.text

abstract class TextDecoder {

    companion object {
        /**
         * Decodes a string of digits: each digit becomes the character at that offset from ',',
         * a digit preceded by 'z' the character at that offset from 'N'. Returns "" on any other character.
         */
        @JvmStatic
        fun decodeText(input: String): String {
            if (input.isEmpty()) return ""

            val result = StringBuilder()
            try {
                var skipNext = false
                for (c in input) {
                    if (skipNext) {
                        // After a 'z', the next character must be a digit. This means "zz" or "za"
                        // returns "".
                        val value = c.digitToIntOrNull()?:return ""
                        result.append((78 + value).toChar())
                        skipNext = false
                        continue
                    }else if (c == 'z') {
                        skipNext = true
                        continue
                    }else {
                        val value = c.digitToIntOrNull()?:return ""
                        result.append((44 + value).toChar())
                    }
                }

                // Lowercasing changes only the letters from the 'N' offset. For example, "z1"
                // gives 'O', returned as "o".
                return result.toString().lowercase()
            }catch (_: Exception) {
                return ""
            }
        }
    }

}
