/*
 * Checked exception whose getMessage returns a field: a fixed login prompt by default, else the
 * constructor's text.
 */
package consumer.ttpc.com.consumer.utils;

public class UserSessionException extends Exception {

    private String msg = "请先登录";

    public UserSessionException() {
        super();
    }

    public UserSessionException(String msg) {
        super();
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

}
