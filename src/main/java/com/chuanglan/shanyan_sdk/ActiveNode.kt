/*
 * Provides a node whose isActive always returns true and which returns itself from getSelf.
 */
package com.chuanglan.shanyan_sdk

/**
 * 始终处于 [isActive] 状态的节点
 *
 */
class ActiveNode : kotlinx.coroutines.internal.a(), DelegateProvider {
    override fun toString(): String = super.toString()
    override fun getSelf(): ActiveNode = this
    override fun isActive(): Boolean = true
}
