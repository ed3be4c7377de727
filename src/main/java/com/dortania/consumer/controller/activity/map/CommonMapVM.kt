/*
 * Handles clicks for a map screen: the view with id map_cancel_tv calls finish(), and every other
 * id is ignored.
 */
package com.dortania.consumer.controller.activity.map

import android.view.View
import com.dortania.newcore.binding.base.NewBaseViewModel
import consumer.ttpc.com.consumer.R

class CommonMapVM: NewBaseViewModel<Any>() {

    fun onViewClicked(view: View) {
        when(view.id){
            R.id.map_cancel_tv->{
                finish()
            }
        }
    }
}
