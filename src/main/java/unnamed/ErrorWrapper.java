package unnamed;

/**
 * Wraps an exception thrown in a method with the method's tag, so that a crash names the chain of
 * methods it passed through.
 */
public class ErrorWrapper extends RuntimeException {

    final Throwable cause;
    final String tag;

    ErrorWrapper(Throwable cause, String tag) {
        super(tag, cause);
        this.cause = cause;
        this.tag = tag;
    }

    public static RuntimeException wrap(Throwable throwable, String tag) {
        // An already wrapped error is not nested again. Its cause stays and the tags grow, "a b"
        // then "a b c".
        if (throwable instanceof ErrorWrapper) {
            ErrorWrapper wrapper = (ErrorWrapper) throwable;
            return new ErrorWrapper(wrapper.cause, wrapper.tag + ' ' + tag);
        }
        return new ErrorWrapper(throwable, tag);
    }
}
