package com.chuanglan.shanyan_sdk;

import com.idlefish.flutterboost.containers.a;

/** The Flutter page "valuation" as a FlutterBoost fragment (TabHomeActivity builds it). */
public class b60 extends a {
}
