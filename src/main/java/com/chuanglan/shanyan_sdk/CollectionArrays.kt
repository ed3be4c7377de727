/*
 * Copies a collection into an Object array and trusts the iterator over size: if the iterator
 * yields more elements, the array grows, and if it yields fewer, the array is trimmed. The
 * one-argument form returns one shared zero-length array for empties. The two-argument form fills
 * the caller's array whenever size fits in it.
 */
package com.chuanglan.shanyan_sdk

object CollectionArrays {

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val it = collection.iterator()
        if (!it.hasNext()) return EMPTY_ARRAY
        var resultArray = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            resultArray[i++] = it.next()
            if (i >= resultArray.size) {
                if (!it.hasNext()) return resultArray
                // Capacity grows by about half; for i = 10, 31 ushr 1 gives 15. If i * 3 + 1
                // overflows, the result is not above i, so capacity jumps to Int.MAX_VALUE - 2,
                // and an array already that large throws OutOfMemoryError.
                var newCapacity = (i * 3 + 1).ushr(1)
                if (newCapacity <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                resultArray = resultArray.copyOf(newCapacity)
            } else if (!it.hasNext()) {
                // The iterator ran out before size was reached, so the array is cut to the i
                // elements actually read.
                return resultArray.copyOf(i)
            }
        }
    }

    private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    /**
     * 将元素收集到指定数组的提供的集合中。
     *
     * @param collection 将要合并的集合。
     * @param array      用于保存转换集合的数组。如果数组足够大，则该数组用于保存转换集合的元素。
     * 如果数组大小不足以容纳集合中的所有元素，则使用相同的运行时类型为结果创建新数组。
     * 如果数组大小超过了需要，那么返回的数组中的第一个不是集合元素的索引将放置一个 null，作为集合结束的标记。
     *
     * @return 一个数组，每个数组成员代表输入集合的一个元素。
     */
    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        if (array == null) throw NullPointerException()
        val size = collection.size
        var result: Array<Any?>
        var j = 0
        if (size == 0) {
            result = array
            if (result.size > 0) result[0] = null // 以 null 标记数组结尾
        } else {
            val it = collection.iterator()
            if (!it.hasNext()) {
                result = array
                if (result.size > 0) result[0] = null // 以 null 标记数组结尾
            } else {

                //noinspection unchecked
                var arrayFill = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                while (true) {
                    arrayFill[j++] = it.next()
                    if (j >= arrayFill.size) {
                        if (!it.hasNext()) return arrayFill
                        var newCapacity: Int = (j * 3 + 1).ushr(1)
                        if (newCapacity <= j) {
                            if (j >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            newCapacity = Int.MAX_VALUE - 2
                        }
                        arrayFill = arrayFill.copyOf(newCapacity)
                    } else if (!it.hasNext()) {
                        break;
                    }
                }
                // This point is reached only through the break, where j is below the array length,
                // so array[j] is in range and null marks the end of the elements. A grown or newly
                // created array is trimmed to j instead.
                if (arrayFill === array) {
                    array[j] = null
                    return array
                }
                return arrayFill.copyOf(j)
            }
        }
        return result
    }
}
