/*
 * Drives an address picker on a Baidu map. Keyword suggestions, nearby POI searches and POI detail
 * results each become SellCarMapSugItemVM rows in items, and each row's bean position is its index
 * in the filtered result list. Every row shares selectedItem as its callback, and the observer
 * registered in onCreate re-marks matching rows and sets locationEvent to the chosen row's
 * coordinates. Confirming packs the chosen address, title, coordinates and city into a Bundle
 * posted on resultEvent, and forward geocoding sets geocodeLocation. The search clients are
 * created in onCreate, so earlier search calls do nothing, except geocodeAddress, which throws.
 */
package com.dortania.consumer.controller.activity.map

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import androidx.lifecycle.LifecycleOwner
import com.chuanglan.shanyan_sdk.nq
import me.tatarka.bindingcollectionadapter2.OnItemBind
import com.chuanglan.shanyan_sdk.wf0
import me.tatarka.bindingcollectionadapter2.ItemBinding
import com.dortania.consumer.bean.SugSearchItemBean
import com.dortania.core.cores.utils.CoreToast
import com.dortania.newcore.binding.base.NewBaseViewModel
import consumer.ttpc.com.consumer.R

class SellCarMapVM : NewBaseViewModel<Intent>(), OnGetSuggestionResultListener, OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {

    private val addressText: ObservableField<String> = ObservableField()
    private var suggestionSearch: SuggestionSearch? = null
    private var poiSearch: PoiSearch? = null
    private var geoCoder: GeoCoder? = null
    /**
     * Starts false and is passed to citylimit on each suggestion request.
     */
    private var cityLimit = false

    /**
     * resultEvent gets the confirm Bundle, or null on cancel; locationEvent gets the chosen row's
     * coordinates; geocodeLocation gets the forward geocoding result.
     */
    private val resultEvent = wf0<Bundle>()
    private val locationEvent = wf0<LatLng>()
    private val geocodeLocation = wf0<LatLng>()
    private val selectedItem = wf0<SugSearchItemBean>()
    private val searchFocusEvent = wf0<Boolean>()

    /**
     * Typed as Any, but only SellCarMapSugItemVM entries get a layout in bindItemView and take
     * part in selection.
     */
    private val items = ObservableArrayList<Any>()

    /**
     * JvmField exposes this as a plain Java field, and each call delegates to bindItemView.
     */
    @JvmField
    var onItemBind: OnItemBind<Any> = OnItemBind { binding, position, item -> bindItemView(binding, position, item) }

    /**
     * Marks every row whose address and name are both substrings of the chosen row's, and clears
     * the rest, so several rows can end up selected. For example, choosing "Park Road 12" also
     * selects a row named "Park Road" if that row's address is contained too. The chosen row
     * always matches itself.
     */
    private fun updateSelection(cvm: SellCarMapSugItemVM) {
        items.forEach {
            if (it is SellCarMapSugItemVM) {
                it.setSelected(cvm.model.address.contains(it.model.address) && cvm.model.name.contains(it.model.name))
            }
        }
    }

    /**
     * Looks up the row by the bean's position, which is its index in the filtered result list.
     * That index matches items only when items was cleared before the list was added, as
     * searchNearby and onGetSuggestionResult do. A null bean or position gives null, and an index
     * past the end throws.
     */
    private fun getItemLocation(bean: SugSearchItemBean?): LatLng? {
        bean?.position?.let {
            val item = items[it]
            if (item is SellCarMapSugItemVM) {
                return item.getPosition()
            }
        }
        return null
    }

    /**
     * Runs for each value the selectedItem observer receives. A null selection, which is set
     * whenever results are cleared, changes nothing.
     */
    private fun onSelectedChanged(bean: SugSearchItemBean?) {
        bean?.position?.let {
            val item = items[it]
            if (item is SellCarMapSugItemVM) {
                updateSelection(item)
                locationEvent.value = item.getPosition()
            }
        }
    }

    /**
     * Row view models are bound to item_map_search_result under variable id 3, and other item
     * types get no binding set.
     */
    private fun bindItemView(itemBinding: ItemBinding<*>, index: Int, item: Any?) {
        if (item is SellCarMapSugItemVM) {
            itemBinding.set(3, R.layout.item_map_search_result)
        }
    }

    fun getResultEvent():wf0<Bundle>  = resultEvent

    fun getSearchFocusEvent():wf0<Boolean>  = searchFocusEvent

    fun getItems(): ObservableArrayList<Any> = items

    fun getGeocodeLocation():wf0<LatLng> = geocodeLocation

    fun getLocationEvent():wf0<LatLng> = locationEvent

    fun getAddressText(): ObservableField<String> = addressText

    /**
     * Cancel posts null to resultEvent, confirm builds the result Bundle, and tapping the search
     * field sets searchFocusEvent to false.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.map_cancel_tv -> resultEvent.postValue(null)
            R.id.map_confirm_tv -> {
                // Confirm needs a non-empty list and a chosen row; otherwise a toast asks the user
                // to pick an inspection address.
                if (items.isNotEmpty() && selectedItem.value != null) {
                    val bundle = Bundle()
                    var address = selectedItem.value?.address
                    // Falls back to the place name when the address is empty. The result is then
                    // trimmed and every hyphen removed, so " 12-3 Main Rd " becomes "123 Main Rd".
                    if (TextUtils.isEmpty(address)) {
                        address = selectedItem.value?.name
                    }
                    address = address?.trim()?.replace("-", "")
                    bundle.putString("autoCheckAddress", address)
                    bundle.putString("title", selectedItem.value?.name)
                    // Coordinates and checkCity are added only when the row's location is found,
                    // so a missing location leaves them out of the Bundle; the map built below
                    // uses 0.0 and "" instead.
                    getItemLocation(selectedItem.value)?.let {
                        bundle.putDouble("longitude", it.longitude)
                        bundle.putDouble("latitude", it.latitude)
                        bundle.putString("checkCity", selectedItem.value!!.city)
                    }
                    nq.f()
                            .h("sellCarMap", mapOf(
                                    "autoCheckAddress" to address,
                                    "title" to (selectedItem.value?.name ?: ""),
                                    "longitude" to (getItemLocation(selectedItem.value)?.longitude ?: 0.0),
                                    "latitude" to (getItemLocation(selectedItem.value)?.latitude ?: 0.0),
                                    "checkCity" to (selectedItem.value?.city ?: "")
                            ))
                    resultEvent.postValue(bundle)
                } else {
                    CoreToast.showToast("请选择上门检测地址")
                }
            }
            R.id.search_et -> {
                searchFocusEvent.value = false
            }
        }
    }

    /**
     * Null or empty keywords are ignored. The city comes from the model Intent's "checkCity" extra
     * and defaults to Shanghai when that key is missing; it is null when there is no model or no
     * extras. Nothing is sent before onCreate creates suggestionSearch.
     */
    fun requestSuggestion(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) return
        suggestionSearch?.let {
            val option = SuggestionSearchOption()
            val checkCity = model?.extras?.getString("checkCity","上海")
            option.city(checkCity)
            option.keyword(keyword)
            option.citylimit(cityLimit)
            it.requestSuggestion(option)
        }
    }

    /**
     * 以 center 为中心，按关键字检索100米内的POI
     */
    fun searchNearby(center: LatLng, tag: String?, address: String?) {

        // Clearing first keeps each new row's position equal to its index in items, and nulling
        // the selection stops confirm from using a row from the old list.
        items.clear()
        selectedItem.value = null
        // Searches the first page within 100 m of center, with address as the keyword; results
        // arrive in onGetPoiResult.
        val poiNearbySearchOption = PoiNearbySearchOption()
                .location(center)
                .radius(100)
                .keyword(address)
                .pageNum(0)
        poiSearch?.searchNearby(poiNearbySearchOption)
    }

    /**
     * Empty addresses are ignored, and the city defaults as in requestSuggestion. geoCoder!!
     * throws if this runs before onCreate has created the client, and the result arrives in
     * onGetGeoCodeResult.
     */
    fun geocodeAddress(address: String?) {
        if (TextUtils.isEmpty(address)) return
        val option = GeoCodeOption()
        val checkCity = model?.extras?.getString("checkCity","上海")
        geoCoder!!.geocode(option.city(checkCity).address(address))
    }

    /**
     * Creates the three clients and registers this view model as their listener. It then observes
     * selectedItem for owner's lifecycle, so selection changes drive updateSelection and
     * locationEvent.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        suggestionSearch = SuggestionSearch.newInstance()
        suggestionSearch?.setOnGetSuggestionResultListener(this)

        poiSearch = PoiSearch.newInstance()
        poiSearch?.setOnGetPoiSearchResultListener(this)

        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(this)

        selectedItem.observe(owner) {
            onSelectedChanged(it)
        }

    }

    /**
     * Releases the search clients, but the fields still hold the destroyed instances.
     */
    override fun onDestroy() {
        super.onDestroy()
        suggestionSearch?.destroy()
        poiSearch?.destroy()
        geoCoder?.destroy()
    }

    /**
     * Appends rows for detail results that have coordinates, without clearing items, and numbers
     * their positions from 0 in filtered order.
     */
    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
        if (result == null) return
        val list = result.poiDetailInfoList ?: return
        // 只保留带坐标的结果
        list.filter { it.location != null }.forEachIndexed { i, search ->
            val vm = SellCarMapSugItemVM()
            vm.model = SugSearchItemBean().apply {
                name = search.name
                address = search.address
                position = i
                city = search.city
            }
            vm.setSelectCallback(selectedItem)
            vm.setPosition(search.location)
            items.add(vm)
        }
    }

    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
    }

    /**
     * 周边检索结果
     */
    override fun onGetPoiResult(result: PoiResult?) {
        // Handles results of the search started by searchNearby, which already cleared items. Only
        // entries with a location are kept, and they are numbered from 0 in filtered order.
        if (result == null) return
        val list = result.allPoi ?: return
        // 只保留带坐标的结果
        list.filter { it.location != null }.forEachIndexed { i, search ->
            val vm = SellCarMapSugItemVM()
            vm.model = SugSearchItemBean().apply {
                name = search.name
                address = search.address
                position = i
                city = search.city
            }
            vm.setSelectCallback(selectedItem)
            vm.setPosition(search.location)
            items.add(vm)
        }
    }

    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
    }

    override fun onGetSuggestionResult(result: SuggestionResult?) {
        // A null result or RESULT_NOT_FOUND keeps the current rows and selection. Any other
        // result, even another error, clears the list first.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) return
        items.clear()
        selectedItem.value = null
        // 只保留带坐标、有地址且不是城市的结果
        result.allSuggestions?.filter { it.pt != null && !TextUtils.isEmpty(it.address) && it.tag != "城市" }?.forEachIndexed { i, info ->
            val vm = SellCarMapSugItemVM()
            vm.model = SugSearchItemBean().apply {
                name = info.key
                address = info.address
                // Position is the index in the filtered list: suggestions [A without pt, B, C]
                // give B=0 and C=1, which matches their indices in the freshly cleared items.
                position = i
                // Falls back to the district when the suggestion has no city.
                city = if (TextUtils.isEmpty(info.city)) info.district else info.city
            }
            vm.setSelectCallback(selectedItem)
            vm.setPosition(info.pt)
            items.add(vm)
        }
    }

    /**
     * 正向地址搜索
     */
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
        // Sets geocodeLocation only when the result has a location and reports NO_ERROR.
        if (result?.location == null || result.error != SearchResult.ERRORNO.NO_ERROR) return
        geocodeLocation.value = result.location
    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
    }

}
