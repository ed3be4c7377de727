package com.chuanglan.shanyan_sdk

/**
 * Supplies a [TreeNode].
 */
internal interface ValueProvider {
    /**
     * Returns the current [TreeNode].
     */
    fun provide(): TreeNode
}
