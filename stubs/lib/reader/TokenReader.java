package reader;

/**
 * Stand-in for the reader of the same unknown JSON tokenizer library as parsing.Token; only
 * app.util2.AppUtils.readToken (no callers) uses it: skip the current token, read a string one.
 */
public interface TokenReader {
    void advance();

    String nextString();
}
