package kd.bos.exception;

/**
 * The platform's error codes, each with its message pattern.
 */
public enum BosErrorCode {

    fieldNotExist("实体%s的字段不存在：%s");

    private String message;

    BosErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
