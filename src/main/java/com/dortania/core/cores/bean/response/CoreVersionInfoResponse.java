package com.dortania.core.cores.bean.response;

/** The answer of CoreBossApi's version request; nothing reads its fields. */
public class CoreVersionInfoResponse {
}
