/*
 * Runs address searches through the Baidu map SDK and lets the user pick one result as a
 * home-inspection address. Typed text goes to requestSuggestions, and nearby keyword searches go
 * to searchNearbyPois. Both answers come back through listener callbacks, which rebuild items as
 * pp1 entries whose model position equals their index. Each entry writes itself into selectedItem;
 * the observer registered in onCreate then highlights matching entries and publishes the
 * coordinates. The searchers exist only between onCreate and onDestroy, so search calls made
 * outside that window do nothing, or throw in geocodeAddress.
 */
package com.dortania.consumer.controller.map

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
import com.chuanglan.shanyan_sdk.e30
import me.tatarka.bindingcollectionadapter2.OnItemBind
import com.dortania.consumer.controller.activity.map.SellCarMapSugItemVM as pp1
import com.chuanglan.shanyan_sdk.MutableLiveValue as v01
import androidx.lifecycle.LifecycleOwner
import com.dortania.consumer.bean.SugSearchItemBean
import com.dortania.core.cores.utils.CoreToast
import com.dortania.newcore.binding.base.NewBaseViewModel
import consumer.ttpc.com.consumer.R

class MapSearchViewModel : NewBaseViewModel<Intent>(), OnGetSuggestionResultListener,
    OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {
    val addressText: ObservableField<String> = ObservableField<String>()
    /**
     * Receives null when the user cancels and a Bundle of the chosen address when the user
     * confirms.
     */
    val resultLiveData = v01<Bundle>()
    val selectedLatLng = v01<LatLng>()
    val geoCodeLatLng = v01<LatLng>()
    /**
     * Handed to every pp1 built by the result callbacks, so a tapped entry writes its bean here
     * and triggers the observer set up in onCreate.
     */
    private val selectedItem = v01<SugSearchItemBean>()
    val searchFocus = v01<Boolean>()
    val items = ObservableArrayList<Any>()

    /**
     * Only pp1 entries get a variable id and layout; other objects in items get no binding set
     * here.
     */
    val itemBinding = OnItemBind<Any> { itemBinding, _, item ->
        // variable id 3 receives the search result item
        if (item is pp1) {
            itemBinding.set(3, R.layout.item_map_search_result)
        }
    }

    /**
     * Created and given their listeners in onCreate and released in onDestroy; geocodeAddress
     * dereferences geoCoder with !!, so it must not run before onCreate.
     */
    private var suggestionSearch: SuggestionSearch? = null
    private var poiSearch: PoiSearch? = null
    private var geoCoder: GeoCoder? = null
    private var cityLimit = false

    /**
     * Uses the bean's position as an index into items, which matches because each callback assigns
     * position from its forEachIndexed index. For example, position 2 reads items[2] and returns
     * its coordinates if that entry is a pp1.
     */
    private fun findLatLngOf(itemBean: SugSearchItemBean?): LatLng? {
        itemBean?.position?.toInt()?.let {
            val item = items[it]
            if (item != null && item is pp1) {
                return item.getPosition()
            }
        }
        return null
    }

    /**
     * Marks every entry whose address and name are substrings of the selected entry's, so an entry
     * named "Park" is also marked when "Park Gate" is chosen.
     */
    private fun markMatchingItems(selected: pp1) {
        items.forEach {
            if (it is pp1) {
                it.setSelected(selected.model.address.contains(it.model.address) && selected.model.name.contains(
                    it.model.name
                ))
            }
        }
    }

    /**
     * Uses the checkCity extra as the city, with the literal as fallback; the coordinates arrive
     * later in onGetGeoCodeResult.
     */
    fun geocodeAddress(s: String?) {
        if (TextUtils.isEmpty(s)) {
            return
        }
        geoCoder!!.geocode(
            GeoCodeOption()
                .city(model?.extras?.getString("checkCity", "上海"))
                .address(s)
        )
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.map_cancel_tv -> {
                // 取消
                resultLiveData.postValue(null)
            }
            R.id.map_confirm_tv -> {
                // 确定
                if (items.isEmpty() || selectedItem.value == null) {
                    CoreToast.showToast("请选择上门检测地址")
                    return
                }
                val bundle = Bundle()
                // Falls back to the name when the address is empty, then trims and removes
                // hyphens, so " 12-3 Road " becomes "123 Road".
                var autoCheckAddress =
                    selectedItem.value?.address.let {
                        if (TextUtils.isEmpty(it)) selectedItem.value?.name
                        else it
                    }?.trim()?.replace("-", "")
                bundle.putString("autoCheckAddress", autoCheckAddress)
                bundle.putString("title", selectedItem.value?.name)
                // 上门检测车辆所在城市 上门检测车辆经纬度
                findLatLngOf(selectedItem.value)?.let { latlng ->
                    bundle.putDouble("longitude", latlng.longitude)
                    // Coordinates and city go into the bundle only when findLatLngOf resolves, so
                    // a receiver may find those keys missing.
                    bundle.putDouble("latitude", latlng.latitude)
                    bundle.putString("checkCity", selectedItem.value!!.city)
                }
                // The map carries the same fields as the bundle but puts 0.0 or an empty string
                // where the bundle would leave a key out.
                e30.f().h("sellCarMap", mapOf(
                        "autoCheckAddress" to autoCheckAddress,
                        "title" to (selectedItem.value?.name ?: ""),
                        "longitude" to (findLatLngOf(selectedItem.value)?.longitude ?: 0.0),
                        "latitude" to (findLatLngOf(selectedItem.value)?.latitude ?: 0.0),
                        "checkCity" to (selectedItem.value?.city ?: ""),
                    ))
                resultLiveData.postValue(bundle)
            }
            R.id.search_et -> {
                searchFocus.value = false
            }
        }
    }

    /**
     * The searchers must exist before any search call; the observer ties a selection change to
     * list highlighting and selectedLatLng.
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
            // A null selection, set whenever results are reset, skips the lookup entirely.
            it?.position?.let {
                items[it.toInt()]?.let { item ->
                    when (item) {
                        is pp1 -> {
                            markMatchingItems(item)
                            selectedLatLng.value = item.getPosition()
                        }
                        else -> {}
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        suggestionSearch?.destroy()
        poiSearch?.destroy()
        geoCoder?.destroy()
    }

    /**
     * Only a null result or RESULT_NOT_FOUND is ignored; other error codes still rebuild the list
     * from allSuggestions.
     */
    override fun onGetSuggestionResult(res: SuggestionResult?) {
        if (res == null
            || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
        ) {
            return
        }

        // Clearing both before refilling keeps each bean's position equal to its index and drops a
        // selection that would point at stale entries.
        items.clear()
        selectedItem.value = null

        res.allSuggestions
            ?.filter {
                // Keeps suggestions with a point, a non-empty address and a tag other than the
                // city tag literal; indices are counted after filtering, so positions stay
                // contiguous.
                it.pt != null && !TextUtils.isEmpty(it.address) && it.tag != "城市"
            }
            ?.forEachIndexed { index, item ->
                        pp1().let {
                            it.model = SugSearchItemBean().apply {
                                name = item.key
                                address = item.address
                                position = index
                                // Uses the district when the suggestion has no city, so the
                                // confirm bundle still gets a checkCity value.
                                city = if (TextUtils.isEmpty(item.city)) item.district
                                       else item.city
                            }
                            it.setSelectCallback(selectedItem)
                            it.setPosition(item.pt)
                            items.add(it)
                        }
            }

    }

    /**
     * Appends without clearing; searchNearbyPois empties the list before it requests, so indices
     * start at zero.
     */
    override fun onGetPoiResult(res: PoiResult?) {
        if (res == null) {
            return
        }

        res.allPoi
            ?.filter { it.location != null }
            ?.forEachIndexed { index, item ->

                        pp1().let {
                            it.model = SugSearchItemBean().apply {
                                name = item.name
                                address = item.address
                                position = index
                                city = item.city
                            }
                            it.setSelectCallback(selectedItem)
                            it.setPosition(item.location)
                            items.add(it)
                        }
            }

    }

    override fun onGetPoiDetailResult(res: PoiDetailResult?) {

    }

    /**
     * Searches a radius of 100 around the location using the third argument as keyword, requesting
     * page 0; results arrive in onGetPoiResult.
     */
    fun searchNearbyPois(location: LatLng, s: String?, `val`: String?) {
        items.clear()
        selectedItem.value = null
        poiSearch?.searchNearby(
            PoiNearbySearchOption()
                .location(location)
                .radius(100)
                .keyword(`val`)
                .pageNum(0)
        )

    }

    /**
     * Publishes coordinates only when a location is present and the error code is NO_ERROR.
     */
    override fun onGetGeoCodeResult(res: GeoCodeResult?) {
        if (res == null || res.location == null
        ) {
            return
        }
        if (res.error != SearchResult.ERRORNO.NO_ERROR) {
            return
        }
        geoCodeLatLng.value = res.location
    }

    override fun onGetReverseGeoCodeResult(res: ReverseGeoCodeResult?) {

    }

    /**
     * Appends detail entries with locations, numbering them from zero without clearing items
     * first.
     */
    override fun onGetPoiDetailResult(res: PoiDetailSearchResult?) {
        if (res == null) {
            return
        }

        res.poiDetailInfoList
            ?.filter { it.location != null }
            ?.forEachIndexed { index, item ->
                        pp1().let {
                            it.model = SugSearchItemBean().apply {
                                name = item.name
                                address = item.address
                                position = index
                                city = item.city
                            }
                            it.setSelectCallback(selectedItem)
                            it.setPosition(item.location)
                            items.add(it)
                        }
            }
    }

    override fun onGetPoiIndoorResult(res: PoiIndoorResult?) {

    }

    /**
     * 请求数据
     */
    fun requestSuggestions(s: String?) {
        // Empty or null text sends no request and leaves the current list unchanged.
        if (TextUtils.isEmpty(s)) {
            return
        }
        // A local copy lets the null check smart-cast the mutable property.
        val suggestionSearch = suggestionSearch
        if (null != suggestionSearch) {
            val mOption = SuggestionSearchOption()
            mOption.city(model?.extras?.getString("checkCity", "上海"))
            mOption.keyword(s)
            // cityLimit stays false here, so suggestions are not restricted to the chosen city.
            mOption.citylimit(cityLimit)
            suggestionSearch.requestSuggestion(mOption)
        }
    }

}
