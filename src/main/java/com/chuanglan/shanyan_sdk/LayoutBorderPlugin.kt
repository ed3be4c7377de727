/*
 * Controls layout border drawing through the shared LayoutBorderConfig flags. onInit turns border
 * and level display off; checkActivity launches LayoutBorderFloatView and starts
 * LayoutBorderManager, and only then turns both flags on, always returning true.
 */
package com.chuanglan.shanyan_sdk

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.R

/**
 * Description: 视图边框绘制
 */
class LayoutBorderPlugin : BaseFragmentHost() {
    override fun onInit(context: Context?) {
        //初始化为不显示
        LayoutBorderConfig.setBorderOpen(false)
        LayoutBorderConfig.setLevelOpen(false)
    }

    override fun getName(): Int {
        return R.string.dk_kit_layout_border
    }

    override fun getIcon(): Int {
        return R.mipmap.dk_view_border
    }

    override fun isAllowed(): Boolean {
        return true
    }

    override fun getDescription(): String {
        return "dokit_sdk_ui_ck_border"
    }

    override fun checkActivity(activity: Activity): Boolean {
        DokitFacade.launchFloating(LayoutBorderFloatView::class.java)
        LayoutBorderManager.getInstance().start()
        LayoutBorderConfig.setBorderOpen(true)
        LayoutBorderConfig.setLevelOpen(true)
        return true
    }

}
