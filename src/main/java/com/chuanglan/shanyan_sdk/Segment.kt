package com.chuanglan.shanyan_sdk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A linked list segment that counts its cleaned slots and the pointers referencing it.
 */
internal abstract class Segment<S : Segment<S>>(
    val index: Long,
    prev: S?,
    /**
     * The initial number of pointers, stored above the lower 16 bits of [cleanedAndPointers].
     */
    startingPointers: Int
) : ListNode<S>(prev), NotCompleted {
    /**
     * The lower 16 bits hold the number of [markCleaned] invocations,
     * the upper bits hold the number of pointers to this segment.
     */
    @Volatile
    private var cleanedAndPointers = startingPointers shl 16

    /** How many [markCleaned] invocations are needed to remove this segment */
    abstract val segmentSize: Int

    abstract fun onCancellation(cellIndex: Int, cause: Throwable, context: kotlin.coroutines.e)

    /**
     * The whole int equals segmentSize only when the pointer bits are zero and every slot is
     * cleaned. The tail is never treated as removed.
     */
    override val isRemoved : Boolean get() = cleanedAndPointers == segmentSize && !isTail

    /** Counts one more cleaned slot and removes the segment once all slots are cleaned. */
    fun markCleaned() {
        // Adds 1 to the low 16 bits. The total reaches segmentSize only if no pointers remain.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == segmentSize)
            remove()
    }

    /**
     * Tries to increment the pointer count and returns `true` on success. Returns `false` if
     * this segment is logically removed by this moment.
     */
    fun tryIncPointers(): Boolean {
        while (true) {
            val curValue = cleanedAndPointers
            if (curValue == segmentSize && !isTail) return false
            // 65536 is 1 shl 16, which is one pointer in the upper bits. A lost CAS retries with a
            // fresh read.
            if (cleanedAndPointersUpdater.compareAndSet(this, curValue, curValue + 65536))
                return true
        }
    }

    /**
     * Decrements the pointer count and returns whether the segment is now logically removed.
     */
    fun releaseAndCheckRemoved(): Boolean {
        // With segmentSize 32, one pointer and all slots cleaned, the value is 65568. Releasing
        // leaves 32, so the segment counts as removed unless it is the tail.
        val alreadyRemoved = cleanedAndPointersUpdater.addAndGet(this, -65536) == segmentSize
        return alreadyRemoved && !isTail
    }

    companion object {
        private val cleanedAndPointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(Segment::class.java, "cleanedAndPointers")
    }
}
