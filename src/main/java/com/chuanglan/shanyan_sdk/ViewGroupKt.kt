/*
 * Lazy iteration over a ViewGroup's children, where each pass gets a fresh index-based iterator.
 */
package com.chuanglan.shanyan_sdk

import android.view.View
import android.view.ViewGroup

//ViewGroup扩展集合
/**
 * 扩展ViewGroup 子View的集合序列
 */
fun ViewGroup.childrenSequence(): Sequence<View>{
    return Sequence{childIterator()}
}

fun ViewGroup.childIterator()= object :MutableIterator<View>{
    // remove decrements this index first, so after removing child 2 the index goes from 3 to 2 and
    // the shifted child is not skipped.
    private var _position=0
    override fun hasNext()=_position<childCount
    override fun next(): View {
        return getChildAt(_position++) ?: throw IndexOutOfBoundsException()
    }

    //删除当前遍历到的子View
    override fun remove()=removeViewAt(--_position)

}
