/*
 * Wraps a fixed ActiveNode as a DelegateProvider that always reports itself inactive.
 */
package com.chuanglan.shanyan_sdk

class DelegateHolder(private val delegate: ActiveNode) :
    DelegateProvider {

    override fun getDelegate()= delegate

    override fun toString(): String {
        return super.toString()
    }

    override fun isActive(): Boolean =false

}
