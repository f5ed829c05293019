/*
 * Mutable holder for the latest location result's state, province, city, district and region code,
 * filled through setters and read through getters.
 */
package com.data.model

/**
 * The last location result; state 1 is a fix, 0 a failure.
 */
class LocationInfo {
    /**
     * A new holder reads as a failure until a fix is recorded.
     */
    private var state = 0
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    private var code: String? = null

    fun setState(state: Int) { this.state = state }
    fun getState() = state
    fun setProvince(province: String?) { this.province = province }
    fun getProvince() = province
    fun setCity(city: String?) { this.city = city }
    fun getCity() = city
    fun setDistrict(district: String?) { this.district = district }
    fun getDistrict() = district
    fun setCode(code: String?) { this.code = code }
    fun getCode() = code
}
