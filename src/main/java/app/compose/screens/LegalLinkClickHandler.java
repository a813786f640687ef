/*
 * Maps a tap at a character offset in annotatedText to a navigation. Kind 0 looks for a "contact"
 * annotation at that offset and opens the fixed contact address. Every other kind checks "terms",
 * "privacy" and "cookies" annotations in that order. For each one found, it opens page/<id>,
 * taking the id from the annotation's item.
 */
package app.compose.screens;

import androidx.compose.ui.text.AnnotatedString;

import app.nav.RouteNavigator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class LegalLinkClickHandler implements Function1 {
    public final int kind;
    public final AnnotatedString annotatedText;
    public final RouteNavigator navigator;

    public LegalLinkClickHandler(AnnotatedString annotatedString, RouteNavigator routeNavigator, int kind) {
        this.kind = kind;
        this.annotatedText = annotatedString;
        this.navigator = routeNavigator;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument is the tapped character offset. It serves as both the start and the end of
        // each annotation query, so only annotations at that single position match.
        int i = ((Integer) obj).intValue();
        switch (kind) {
            case 0: {
                AnnotatedString annotatedString = this.annotatedText;
                // The contact annotation's item is never read; when no contact annotation is at
                // the offset, nothing happens.
                if (CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("contact", i, i)) != null) {
                    this.navigator.navigate("https://www.shop.example/contact");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AnnotatedString annotatedString = this.annotatedText;
                // If several terms annotations match, firstOrNull keeps the first one returned and
                // ignores the rest.
                AnnotatedString.Range termsRange = CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("terms", i, i));
                RouteNavigator routeNavigator = this.navigator;
                if (termsRange != null) {
                    // The item must be a decimal integer string: "12" gives "page/12", while a
                    // non-numeric item makes Integer.parseInt throw NumberFormatException.
                    routeNavigator.navigate("page/{pageId}".replace("{pageId}", String.valueOf(Integer.parseInt((String) termsRange.getItem()))));
                }
                // The three checks are not exclusive, so an offset under both a terms and a
                // privacy annotation triggers two navigations, terms first.
                AnnotatedString.Range privacyRange = CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", i, i));
                if (privacyRange != null) {
                    routeNavigator.navigate("page/{pageId}".replace("{pageId}", String.valueOf(Integer.parseInt((String) privacyRange.getItem()))));
                }
                AnnotatedString.Range cookiesRange = CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("cookies", i, i));
                if (cookiesRange != null) {
                    routeNavigator.navigate("page/{pageId}".replace("{pageId}", String.valueOf(Integer.parseInt((String) cookiesRange.getItem()))));
                }
                return Unit.INSTANCE;
            }
            // Runs the same three lookups and navigations as kind 1, for kind 2 and any other
            // value.
            default: {
                AnnotatedString annotatedString = this.annotatedText;
                AnnotatedString.Range termsRange = CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("terms", i, i));
                RouteNavigator routeNavigator = this.navigator;
                if (termsRange != null) {
                    routeNavigator.navigate("page/{pageId}".replace("{pageId}", String.valueOf(Integer.parseInt((String) termsRange.getItem()))));
                }
                AnnotatedString.Range privacyRange = CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", i, i));
                if (privacyRange != null) {
                    routeNavigator.navigate("page/{pageId}".replace("{pageId}", String.valueOf(Integer.parseInt((String) privacyRange.getItem()))));
                }
                AnnotatedString.Range cookiesRange = CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("cookies", i, i));
                if (cookiesRange != null) {
                    routeNavigator.navigate("page/{pageId}".replace("{pageId}", String.valueOf(Integer.parseInt((String) cookiesRange.getItem()))));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
