package com.chuanglan.shanyan_sdk;

import com.idlefish.flutterboost.containers.a;

/** The Flutter page "web_booking" as a FlutterBoost fragment (CommonActivity builds it). */
public class c30 extends a {
}
