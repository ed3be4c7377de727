/*
 * Checked exception that carries an HTTP status code; its message ignores the given text and shows
 * a fixed notice followed by the code.
 */
package com.dortania.consumer.tools;

public class MyHttpException extends Exception {
	private int mErrorCode;
	public static final int ERROR_CODE_HEAD_ERROR = 10000;

	public MyHttpException(int errorCode, String errorString) {
		super(errorString);
		mErrorCode = errorCode;
	}

	@Override
	public String getMessage() {
		return "服务器异常,请稍后再试。" + "  (" + mErrorCode + ")" ;
	}	
}
