/*
 * Declares the steps a codec provides for one HTTP exchange over OkHttp Request and Response
 * types: writing request headers and body, finishing the request, accepting response data,
 * building a response and opening its body.
 */
package com.chuanglan.shanyan_sdk;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public interface HttpCodec {
    RequestBodySink createRequestBody(Request request, long j) throws IOException;

    void finishRequest() throws IOException;

    Response.Builder newResponseBuilder() throws IOException;

    ResponseBodySource openResponseBody(Response response) throws IOException;

    void setConnection(HttpExchange exchange);

    void writeRequestHeaders(Request request) throws IOException;

    void acceptResponse(StreamBuffer response) throws IOException;

}
