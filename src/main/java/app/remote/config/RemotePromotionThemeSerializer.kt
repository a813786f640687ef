/*
 * Maps RemotePromotionTheme to a nine-slot descriptor: eight string slots followed by one boolean
 * slot. The descriptor slot names are snake_case, while the Kotlin properties are camelCase.
 * Decoding gathers values by slot index, defaulting missing strings to "" and the flag to false.
 * Encoding omits each property equal to that default unless enc.g0(descriptor) is true. The
 * descriptor order, the c() array, the when branches and the encode calls all share indices 0 to
 * 8, so adding or reordering a property means changing all four together.
 */
package app.remote.config

import X7.e0_2
import X7.g0_2
import X7.r0_2
import i5.v0_2

@Suppress("unused")
object RemotePromotionThemeSerializer : X7.E_2<RemotePromotionTheme> {
    override val descriptor: V7.g_2 =
        g0_2("com.gogroopie.m.features.configs.model.RemotePromotionTheme", this, 9).apply {
            j("menu_background", true)
            j("content_background_color", true)
            j("content_background_image", true)
            j("background_color", true)
            j("background_image", true)
            j("headline_image", true)
            j("headline_colour", true)
            j("headline_text", true)
            j("has_header_space", true)
        }

    override fun a(): Array<T7.a_2<*>> = e0_2.b

    override fun c(): Array<T7.a_2<*>> = arrayOf(
        r0_2.a,    // [0] menuBackground: String
        r0_2.a,    // [1] contentBackgroundColor: String
        r0_2.a,    // [2] contentBackgroundImage: String
        r0_2.a,    // [3] backgroundColor: String
        r0_2.a,    // [4] backgroundImage: String
        r0_2.a,    // [5] headlineImage: String
        r0_2.a,    // [6] headlineColour: String
        r0_2.a,    // [7] headlineText: String
        X7.g_2.a,  // [8] hasHeaderSpace: Boolean
    )

    override fun b(decoder: W7.b_2): RemotePromotionTheme {
        val dec = decoder.d(descriptor)
        var field0: String? = null
        var field1: String? = null
        var field2: String? = null
        var field3: String? = null
        var field4: String? = null
        var field5: String? = null
        var field6: String? = null
        var field7: String? = null
        var field8: Boolean? = null
        loop@ while (true) {
            // Slots 0 to 7 are read through dec.h and slot 8 alone through dec.y. Any index other
            // than -1 or 0 to 8 throws T7.j_2.
            when (val i = dec.f(descriptor)) {
                -1 -> break@loop
                0 -> field0 = dec.h(descriptor, 0)
                1 -> field1 = dec.h(descriptor, 1)
                2 -> field2 = dec.h(descriptor, 2)
                3 -> field3 = dec.h(descriptor, 3)
                4 -> field4 = dec.h(descriptor, 4)
                5 -> field5 = dec.h(descriptor, 5)
                6 -> field6 = dec.h(descriptor, 6)
                7 -> field7 = dec.h(descriptor, 7)
                8 -> field8 = dec.y(descriptor, 8)
                else -> throw T7.j_2(i)
            }
        }
        dec.o(descriptor)
        // Example: if only slots 7 and 8 arrive, field0 to field6 stay null, so those seven
        // strings become "" while headlineText and hasHeaderSpace keep their decoded values.
        return RemotePromotionTheme(
            menuBackground = field0 ?: "",
            contentBackgroundColor = field1 ?: "",
            contentBackgroundImage = field2 ?: "",
            backgroundColor = field3 ?: "",
            backgroundImage = field4 ?: "",
            headlineImage = field5 ?: "",
            headlineColour = field6 ?: "",
            headlineText = field7 ?: "",
            hasHeaderSpace = field8 ?: false,
        )
    }

    override fun d(encoder: v0_2, value: RemotePromotionTheme) {
        val enc = encoder.f(descriptor)
        if (enc.g0(descriptor) || value.menuBackground != "") {
            enc.K(descriptor, 0, value.menuBackground)
        }
        if (enc.g0(descriptor) || value.contentBackgroundColor != "") {
            enc.K(descriptor, 1, value.contentBackgroundColor)
        }
        if (enc.g0(descriptor) || value.contentBackgroundImage != "") {
            enc.K(descriptor, 2, value.contentBackgroundImage)
        }
        if (enc.g0(descriptor) || value.backgroundColor != "") {
            enc.K(descriptor, 3, value.backgroundColor)
        }
        if (enc.g0(descriptor) || value.backgroundImage != "") {
            enc.K(descriptor, 4, value.backgroundImage)
        }
        if (enc.g0(descriptor) || value.headlineImage != "") {
            enc.K(descriptor, 5, value.headlineImage)
        }
        if (enc.g0(descriptor) || value.headlineColour != "") {
            enc.K(descriptor, 6, value.headlineColour)
        }
        if (enc.g0(descriptor) || value.headlineText != "") {
            enc.K(descriptor, 7, value.headlineText)
        }
        // False is the flag's default, so hasHeaderSpace = false is written only when
        // enc.g0(descriptor) is true, and otherwise it decodes back as false.
        if (enc.g0(descriptor) || value.hasHeaderSpace) {
            enc.r(descriptor, 8, value.hasHeaderSpace)
        }
        enc.M(descriptor)
    }
}
