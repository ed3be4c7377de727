package com.chuanglan.shanyan_sdk;

import java.lang.reflect.Array;
import java.util.List;

/** List to array, for ProcessUtil's command line. */
public class ArrayUtil {
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> type) {
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }
}
