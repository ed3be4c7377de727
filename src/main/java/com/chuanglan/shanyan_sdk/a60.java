package com.chuanglan.shanyan_sdk;

import com.idlefish.flutterboost.containers.a;

/** The Flutter page "sell_car" as a FlutterBoost fragment (TabHomeActivity builds it). */
public class a60 extends a {
}
