/*
 * Flutter container activity that picks a render mode by OS level, sends the engine a
 * memory-pressure warning as it is destroyed, and reapplies the status bar setup when it resumes,
 * where it also registers plugins with the value of e30.f().d().
 */
package com.dortania.consumer.flutter

import android.os.Build
import com.chuanglan.shanyan_sdk.e30
import com.chuanglan.shanyan_sdk.FlutterPluginRegistrant
import com.chuanglan.shanyan_sdk.StatusBarUtils
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.RenderMode

class ConsumerFlutterBoostActivity : FlutterBoostActivity() {

    override fun getRenderMode(): RenderMode {
        // O_MR1 is API 27, so API 28 and above render to a texture and API 27 and below render to
        // a surface.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            RenderMode.texture
        } else {
            RenderMode.surface
        }
    }

    override fun onDestroy() {
        // The warning is sent before super.onDestroy runs, and the safe calls skip it when
        // flutterEngine or its systemChannel is null.
        flutterEngine?.systemChannel?.sendMemoryPressureWarning()
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        // onResume makes the same call, so each resume applies the status bar setup twice.
        StatusBarUtils.setup(this, true)
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setup(this, true)
        FlutterPluginRegistrant.registerWith(e30.f().d())
    }
}
