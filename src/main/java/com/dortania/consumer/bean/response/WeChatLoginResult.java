package com.dortania.consumer.bean.response;

/** Answer of a WeChat login (1020): the same fields as a login. */
public class WeChatLoginResult extends LoginResult {
}
