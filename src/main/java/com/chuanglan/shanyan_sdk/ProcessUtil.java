/*
 * Thin wrappers over Runtime: exec2 turns the list into a String array, first element the program,
 * and starts it; destroyProcess ends it.
 */
package com.chuanglan.shanyan_sdk;

import java.io.IOException;
import java.util.List;

/**
 * 进程操作
 */
public class ProcessUtil {

    /**
     * 开启系统进程
     */
    public static Process exec2(List<String> args) throws IOException {
        String[] strs = ArrayUtil.toArray(args, String.class);
        return Runtime.getRuntime().exec(strs);
    }



    /**
     * 关闭进程
     */
    public static void destroyProcess(Process process) {
        process.destroy();
    }


}
