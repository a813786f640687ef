package errors;

/**
 * Thrown when encoded data cannot be decoded; code tells the kind of failure (HexCodec uses 2 for a
 * failed hex decode) and wrapped holds the failure underneath, which getCause reports.
 */
public class DecodingException extends IllegalStateException {
    public final int code;
    public Throwable wrapped;

    public DecodingException(String message, int code) {
        super(message);
        this.code = code;
    }

    @Override
    public synchronized Throwable getCause() {
        return wrapped;
    }
}
