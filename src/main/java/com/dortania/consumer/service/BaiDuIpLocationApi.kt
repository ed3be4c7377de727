/*
 * Declares a Retrofit GET that looks up a location for an IP address, returning the parsed result
 * as a task.
 */
package com.dortania.consumer.service

import consumer.ttpc.com.httpmodule.httpcore.HttpSuccessTask as tk1
import com.dortania.consumer.bean.BaiDuIpLocation

import consumer.ttpc.com.httpmodule.Annotaion.NOSECRET

import retrofit2.http.GET
import retrofit2.http.Query

interface BaiDuIpLocationApi {

    /**
     * Callers pass only the access key and the IP; the coordinate type is fixed in the path.
     */
    @NOSECRET
    @GET("location/ip?coor=bd09ll")
    fun getLocation(
        @Query("ak") ak: String,
        @Query("ip") ip: String
    ): tk1<BaiDuIpLocation>
}
