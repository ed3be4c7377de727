/*
 * Declares one shared exception object with no message, visible only within this module.
 */
package com.chuanglan.shanyan_sdk

internal object AbortException : Exception()
