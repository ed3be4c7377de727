package com.dortania.core.cores.bean.request;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;

/** The body of CoreBossApi's version request: a request body with its service code. */
public class CoreVersionRequest extends HttpCoreBaseRequest<Object> {
}
