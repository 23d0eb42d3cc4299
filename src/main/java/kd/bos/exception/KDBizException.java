package kd.bos.exception;

/**
 * A business error: the message is the error code's pattern filled with the arguments.
 */
public class KDBizException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private BosErrorCode errorCode;

    public KDBizException(BosErrorCode errorCode, Object... args) {
        super(String.format(errorCode.getMessage(), args));
        this.errorCode = errorCode;
    }

    public BosErrorCode getErrorCode() {
        return errorCode;
    }
}
