package com.evmedor.full;

/**
 * The point server's answer to an upload: code "200" means the points were taken.
 */
public class UploadResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
