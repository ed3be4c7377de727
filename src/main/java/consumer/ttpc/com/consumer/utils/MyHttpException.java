/*
 * Exception carrying an error code; getMessage ignores the detail text and returns a fixed
 * server-error notice that ends with the code.
 */
package consumer.ttpc.com.consumer.utils;

public class MyHttpException extends Exception {
	public static final int ERROR_CODE_HEAD_ERROR = 10000;

	private int mErrorCode;

	public MyHttpException(int httpCode, String detailMessage) {
		super(detailMessage);
		mErrorCode = httpCode;
	}


	@Override
	public String getMessage() {
		// Code 500, for example, produces the notice followed by "(500)".
		return "服务器异常,请稍后再试。  (" + mErrorCode + ")";
	}
}
