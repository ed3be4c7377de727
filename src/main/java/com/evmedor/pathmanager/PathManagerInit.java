package com.evmedor.pathmanager;

import com.dortania.newcore.patchmanager.util.Utils;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * Start of the patch manager, called when the ApplicationLike's base context is attached: it
 * keeps the application for the patch manager's helpers (patches themselves are not loaded).
 */
public class PathManagerInit {

    public static void init(DefaultApplicationLike applicationLike) {
        Utils.init(applicationLike.getApplication());
    }
}
