/*
 * Holds one theme's colours: the constructor colours and five category colour lists, values
 * derived from them once at construction, and many getter aliases that rename those values for
 * screens and for single-letter callers. Equality uses the generated data class equals over the
 * constructor properties. hashCode and toString are written by hand so that they also cover the
 * derived values.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The 24 constructor properties are the only ones that the generated equals, copy and componentN
 * functions see. The five lists are passed through as given and are never checked for length or
 * emptiness here.
 */
data class ColorPalette(
    val primary50: Color,
    val primary100: Color,
    val primary500: Color,
    val secondary50: Color,
    val secondary500: Color,
    val error50: Color,
    val error400: Color,
    val error500: Color,
    val neutral50: Color,
    val neutral100: Color,
    val neutral200: Color,
    val neutral400: Color,
    val neutral500: Color,
    val neutral700: Color,
    val neutral800: Color,
    val neutral900: Color,
    val warn500: Color,
    val pageTitle: Color,
    val backgroundInvert: Color,

    val horizontalCategoryActiveBg: List<Color>,
    val horizontalCategoryProductBg: List<Color>,
    val horizontalCategoryTravelBg: List<Color>,
    val horizontalCategoryKidsBg: List<Color>,
    val horizontalCategoryActivitiesBg: List<Color>,
) {
    /**
     * These vals are fixed when the object is built. A copy with a changed secondary500 recomputes
     * colorLink, because copy runs the constructor again.
     */
    val colorLink = secondary500
    val loader = error400

    val backgroundPrimary = neutral50
    val backgroundSecondary = neutral800
    /**
     * The two-colour pair lists neutral700 first and neutral800 second.
     */
    val backgroundSecondaryList = listOf(neutral700, neutral800)

    val borderPrimary = neutral200

    // Roles the screens read, each an existing colour of the palette.
    val accent get() = error400
    val accentColor get() = error400
    val accentBorder get() = error400
    val badgeColor get() = error500
    val error get() = error500
    val loaderTrack get() = neutral200
    /**
     * This resolves in two steps, through loader to error400, so it matches accent and
     * accentColor.
     */
    val progressColor get() = loader
    val linkColor get() = colorLink
    val textInvert get() = neutral50
    val surface get() = neutral50
    val background get() = backgroundPrimary
    val backgroundColor get() = backgroundPrimary
    val formBackground get() = neutral100
    val sectionBackground get() = neutral100
    val text get() = neutral900
    val textColor get() = neutral900
    val textPrimary get() = neutral900
    val headline get() = neutral900
    val headerText get() = neutral900
    val sectionTitle get() = neutral900
    val title get() = pageTitle
    val heading get() = pageTitle
    val headingColor get() = pageTitle
    val subtitle get() = neutral700
    val body get() = neutral700
    val bodyText get() = neutral700
    val categoryText get() = neutral700
    val textSecondary get() = neutral500
    val secondaryTextColor get() = neutral500
    val lightTextColor get() = neutral500
    val headerSubText get() = neutral500
    val muted get() = neutral500
    val borderColor get() = borderPrimary
    val selectionBorder get() = primary500
    val success get() = primary500
    /**
     * The segment aliases return the same list objects held by the constructor, not new lists.
     */
    val categoryMenuColors get() = horizontalCategoryActiveBg
    val segment2Colors get() = horizontalCategoryProductBg
    val segment4Colors get() = horizontalCategoryTravelBg
    val segment5Colors get() = horizontalCategoryKidsBg
    val segment6Colors get() = horizontalCategoryActivitiesBg

    // The letters some callers read: the palette's colours in the order of its original
    // declaration (the order hashCode and toString list them in).
    val a get() = primary50
    val b get() = primary100
    val c get() = primary500
    val d get() = secondary50
    val e get() = secondary500
    val f get() = error50
    val g get() = error400
    val h get() = error500
    val i get() = neutral50
    val j get() = neutral100
    val k get() = neutral200
    val l get() = neutral400
    val m get() = neutral500
    val n get() = neutral700
    val o get() = neutral800
    val p get() = neutral900
    val q get() = warn500
    val r get() = pageTitle
    /**
     * From s onward the letters read derived values rather than constructor properties. So s is
     * neutral200, t is secondary500, u is error400, v is neutral50 and w is neutral800, which
     * means several letters repeat earlier ones.
     */
    val s get() = borderPrimary
    val t get() = colorLink
    val u get() = loader
    val v get() = backgroundPrimary
    val w get() = backgroundSecondary
    val x get() = backgroundInvert

    // The derived colours take part in hashing and printing as well.
    override fun hashCode(): Int {
        // Starts from primary50 and folds in each term as 31 times the running result plus the
        // next hash, with Int overflow wrapping silently. After two steps the result is 31 *
        // primary50.hashCode() + primary100.hashCode(). Every added derived term is a function of
        // the constructor colours, so palettes that are equal under the generated equals still
        // hash equally. Colours that appear twice, such as neutral200 through borderPrimary,
        // contribute twice.
        var result = primary50.hashCode()
        result = 31 * result + primary100.hashCode()
        result = 31 * result + primary500.hashCode()
        result = 31 * result + secondary50.hashCode()
        result = 31 * result + secondary500.hashCode()
        result = 31 * result + error50.hashCode()
        result = 31 * result + error400.hashCode()
        result = 31 * result + error500.hashCode()
        result = 31 * result + neutral50.hashCode()
        result = 31 * result + neutral100.hashCode()
        result = 31 * result + neutral200.hashCode()
        result = 31 * result + neutral400.hashCode()
        result = 31 * result + neutral500.hashCode()
        result = 31 * result + neutral700.hashCode()
        result = 31 * result + neutral800.hashCode()
        result = 31 * result + neutral900.hashCode()
        result = 31 * result + warn500.hashCode()
        result = 31 * result + pageTitle.hashCode()
        result = 31 * result + borderPrimary.hashCode()
        result = 31 * result + colorLink.hashCode()
        result = 31 * result + loader.hashCode()
        result = 31 * result + backgroundPrimary.hashCode()
        result = 31 * result + backgroundSecondary.hashCode()
        result = 31 * result + backgroundInvert.hashCode()
        result = 31 * result + horizontalCategoryActiveBg.hashCode()
        result = 31 * result + horizontalCategoryProductBg.hashCode()
        result = 31 * result + horizontalCategoryTravelBg.hashCode()
        result = 31 * result + horizontalCategoryKidsBg.hashCode()
        result = 31 * result + horizontalCategoryActivitiesBg.hashCode()
        result = 31 * result + backgroundSecondaryList.hashCode()
        return result
    }

    /**
     * The output starts with "Colors(" and lists the derived values among the constructor ones.
     * Changing a field therefore means editing this string as well as hashCode.
     */
    override fun toString(): String =
        "Colors(primary50=$primary50, primary100=$primary100, primary500=$primary500, " +
            "secondary50=$secondary50, secondary500=$secondary500, error50=$error50, error400=$error400, " +
            "error500=$error500, neutral50=$neutral50, neutral100=$neutral100, neutral200=$neutral200, " +
            "neutral400=$neutral400, neutral500=$neutral500, neutral700=$neutral700, neutral800=$neutral800, " +
            "neutral900=$neutral900, warn500=$warn500, pageTitle=$pageTitle, borderPrimary=$borderPrimary, " +
            "colorLink=$colorLink, loader=$loader, backgroundPrimary=$backgroundPrimary, " +
            "backgroundSecondary=$backgroundSecondary, backgroundInvert=$backgroundInvert, " +
            "horizontalCategoryActiveBg=$horizontalCategoryActiveBg, " +
            "horizontalCategoryProductBg=$horizontalCategoryProductBg, " +
            "horizontalCategoryTravelBg=$horizontalCategoryTravelBg, " +
            "horizontalCategoryKidsBg=$horizontalCategoryKidsBg, " +
            "horizontalCategoryActivitiesBg=$horizontalCategoryActivitiesBg, " +
            "backgroundSecondaryList=$backgroundSecondaryList)"
}
