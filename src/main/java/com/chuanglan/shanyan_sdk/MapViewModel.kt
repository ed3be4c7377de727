/*
 * Closes the screen through finish when the map cancel view is clicked; clicks on any other view
 * id do nothing.
 */
package com.chuanglan.shanyan_sdk

import android.view.View
import com.dortania.newcore.binding.base.NewBaseViewModel
import consumer.ttpc.com.consumer.R

class MapViewModel : NewBaseViewModel<Any?>() {

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.map_cancel_tv -> finish()
        }
    }
}
