package parsing;

/**
 * Stand-in for the token class of an unknown JSON tokenizer library that R8 merged into the app.
 * Only app.util2.AppUtils.readToken (no callers) uses it: a token's text and its kind.
 */
public final class Token {
    public final String text;
    public final int kind;

    public Token(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }
}
