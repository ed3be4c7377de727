/*
 * Row view model for one map search result. It keeps the result's coordinates beside its bean and
 * passes selection state through to the bean. When publishSelection runs, it writes its bean into
 * a callback that it shares with the list owner.
 */
package com.dortania.consumer.controller.activity.map

import com.baidu.mapapi.model.LatLng
import com.chuanglan.shanyan_sdk.MutableLiveValue as wf0
import com.dortania.consumer.bean.SugSearchItemBean
import com.dortania.newcore.binding.base.NewBaseViewModel

class SellCarMapSugItemVM:NewBaseViewModel<SugSearchItemBean>() {

    /**
     * These coordinates are kept outside the bean; SellCarMapVM reads them through getPosition to
     * fill locationEvent and the confirm Bundle.
     */
    private var position: LatLng? = null
    private var selectCallback: wf0<SugSearchItemBean>? = null

    fun setSelected(isSelect: Boolean) {
        model.setSelect(isSelect)
    }

    fun getPosition():LatLng?{
        return position
    }

    fun setPosition(position: LatLng?) {
        this.position = position
    }

    fun setSelectCallback(selectCallback:wf0<SugSearchItemBean>?){
        this.selectCallback = selectCallback
    }

    /**
     * Puts this row's bean into the shared callback, and does nothing when no callback was set;
     * SellCarMapVM passes its selectedItem here.
     */
    fun publishSelection(){
        selectCallback?.value = model
    }


}
