/*
 * Empty subclass; all of its behavior comes unchanged from BaseActivityVM.
 */
package com.dortania.consumer.base;

public class MainActivityVM extends BaseActivityVM {
}
