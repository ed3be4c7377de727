/*
 * Returns the spliterator of the given collection through one static call.
 */
package com.chuanglan.shanyan_sdk;

import java.util.Collection;
import java.util.Spliterator;

public final class SpliteratorHelper {
    public static Spliterator spliterator(Collection target){
        return target.spliterator();
    }
}
