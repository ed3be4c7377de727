package com.chuanglan.shanyan_sdk;

import com.idlefish.flutterboost.containers.a;

/** The Flutter page "personal_center" as a FlutterBoost fragment (TabHomeActivity builds it). */
public class yx extends a {
}
