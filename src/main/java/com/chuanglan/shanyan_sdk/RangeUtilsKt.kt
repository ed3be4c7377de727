package com.chuanglan.shanyan_sdk

/**
 * Ensures that the value is in the specified range.
 *
 * @return the value if it is in the range, minimum value if it is less than minimum or maximum value if it is greater than maximum.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range has no valid result, so this throws rather than picking a bound. When min
    // equals max, that bound is returned.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downTo(to: Int): IntProgression = IntProgression.fromClosedRange(this, to, -1)

/**
 * Returns a progression that goes over the same range with the given step.
 */
public infix fun IntProgression.step(step: Int): IntProgression {
    checkStepIsPositive(step > 0, step)
    // The direction comes from the existing progression, so 10 downTo 0 step 3 yields 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

public infix fun Int.until(to: Int): IntRange {
    // At Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so an empty range is returned instead.
    // 3 until 3 gives 3..2, which is also empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

/**
 * Returns the greater of two values.
 */
public inline fun maxInt(a: Int, b: Int): Int {
    // On a tie the first argument is returned.
    return if (a >= b) a else b
}

public inline fun maxLong(a: Long, b: Long) : Long {
    return if (a >= b) a else b
}

public inline fun minInt(a: Int, b: Int): Int {
    return if (a <= b) a else b
}

public inline fun minLong(a: Long, b: Long) : Long {
    return if (a <= b) a else b
}
