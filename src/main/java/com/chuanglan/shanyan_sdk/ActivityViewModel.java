/*
 * Empty subclass of BaseActivityVM that adds no state or behaviour of its own.
 */
package com.chuanglan.shanyan_sdk;

import com.dortania.consumer.base.BaseActivityVM;

public class ActivityViewModel extends BaseActivityVM {

}
