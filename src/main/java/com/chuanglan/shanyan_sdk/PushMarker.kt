package com.chuanglan.shanyan_sdk

/**
 * 标记接口
 */
interface PushMarker {
}
