package com.chuanglan.shanyan_sdk

/**
 * Description: 树节点
 *
 */
abstract class TreeNode {
    /**
     *获取当前节点所有的子节点
     */
       abstract fun getChildNode():List<TreeNode>
}
