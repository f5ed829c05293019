/*
 * Wraps a single-shot AMap location request and broadcasts each outcome to java.util.Observer
 * subscribers through one shared LocationInfo. The lazy singleton builds its client on
 * construction. restartLocation starts a request, and AMap hands the result to onLocation.
 * onLocation writes the result into locationInfo, with state 1 for success and 0 for failure, then
 * stops the client. A main-looper Handler in the companion can write a failure, or a city looked
 * up from a cell tower, into the same object.
 */
package app.location.util.api.client

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.data.model.LocationInfo
import com.data.model.CellTower
import com.base.app.App

import java.util.Observable
import java.util.Observer

import app.common.util.CityCodes

class LocationObservable : Observable() {
    /**
     * Mutated in place by every result path, so fields a branch does not set keep their earlier
     * values.
     */
    val locationInfo: LocationInfo = LocationInfo()
    lateinit var locationClient: AMapLocationClient
    lateinit var locationOption: AMapLocationClientOption

    val locationListener: AMapLocationListener =
        AMapLocationListener { amapLocation ->
            onLocation(this@LocationObservable, amapLocation)
        }

    init {
        setupLocation()
    }

    fun addLocationObserver(observer: Observer) {
        addObserver(observer)
    }

    /**
     * Assigns both lateinit properties, so it must run before restartLocation; the constructor
     * calls it once.
     */
    fun setupLocation() {
        locationClient = AMapLocationClient(App.context)
        locationClient.setLocationListener(locationListener)
        locationOption = AMapLocationClientOption()
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // One fix per start, preferring the latest fix, with address fields requested and a 10000
        // ms network timeout.
        locationOption.setOnceLocation(true)
        locationOption.setOnceLocationLatest(true)
        locationOption.setNeedAddress(true)
        locationOption.setHttpTimeOut(10000)
        locationClient.setLocationOption(locationOption)
    }

    /**
     * Stopping first lets a new request begin even if one is pending.
     */
    fun restartLocation() {
        if (locationClient != null) {
            locationClient.stopLocation()
            locationClient.startLocation()
        }
    }

    companion object LazyHolder {
        /**
         * Synchronized lazy init creates one instance on first access, which runs setupLocation.
         */
        val instance: LocationObservable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationObservable()
        }

        /**
         * Runs when the companion is initialized; callbacks execute on the main thread, and
         * returning true marks every message handled.
         */
        init {
            // what = 1: location failed; what = 2: city resolved from a cell tower
            Handler(Looper.getMainLooper(), Handler.Callback { msg: Message ->
                when (msg.what) {
                    1 -> {
                        instance.locationInfo.setState(0)
                        // java.util.Observable ignores notifyObservers unless setChanged was
                        // called first.
                        instance.setChanged()
                        instance.notifyObservers()
                    }

                    2 -> {
                        val tower = msg.obj as CellTower
                        // The city name comes from CityCodes keyed by the tower's cid; only city
                        // and state change.
                        val city: String = CityCodes.cityName(tower.getCid())!!
                        Log.e("LocationUtils==", city)
                        instance.locationInfo.setState(1)
                        instance.locationInfo.setCity(city)
                        instance.setChanged()
                        instance.notifyObservers()
                    }
                }
                true
            })
        }

        /**
         * A null result notifies nobody and only stops the client; error code 0 counts as success,
         * any other code as failure.
         */
        private fun onLocation(self: LocationObservable, amapLocation: AMapLocation?) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    Log.e(
                        "LocationUtils",
                        "province:" + amapLocation.getProvince() + "=city:" +
                                amapLocation.getCity() + "=cityCode:" + amapLocation.getCityCode() +
                                "=district" + amapLocation.getDistrict()
                    )
                    // Stored before the adCode check, so a result later treated as failed still
                    // updates the persisted city.
                    CurrentCity.currentCity = amapLocation.getCity()
                    if (TextUtils.isEmpty(amapLocation.getAdCode())) {
                        // 如果城市信息为空，定位失败
                        val errText =
                            "失败" + amapLocation.getErrorInfo()
                        Log.e("LocationUtils", errText)
                        self.locationInfo.setState(0)
                        self.setChanged()
                        self.notifyObservers()
                    } else {
                        //解析定位结果
                        if (amapLocation.getCity()!!.contains("香港")) {
                            //定位香港
                            self.locationInfo.setCity(amapLocation.getCity())
                            // For the two special-cased city names, only city, state and a fixed
                            // code are written; province and district keep prior values.
                            self.locationInfo.setState(1)
                            self.locationInfo.setCode("810000")
                        } else if (amapLocation.getCity()!!.contains("澳门")) {
                            //定位澳门
                            self.locationInfo.setCity(amapLocation.getCity())
                            self.locationInfo.setState(1)
                            self.locationInfo.setCode("820000")
                        } else {
                            self.locationInfo.setProvince(amapLocation.getProvince())
                            self.locationInfo.setCity(amapLocation.getCity())
                            self.locationInfo.setDistrict(amapLocation.getDistrict())
                            self.locationInfo.setState(1)
                            self.locationInfo.setCode(amapLocation.getAdCode())
                        }
                        // Single notification shared by all three success branches.
                        self.setChanged()
                        self.notifyObservers()
                    }
                } else {
                    Log.e(
                        "LocationUtils",
                        "location Error, ErrCode:" +
                                amapLocation.getErrorCode() + ", errInfo:" +
                                amapLocation.getErrorInfo()
                    )
                    self.locationInfo.setState(0)
                    self.setChanged()
                    self.notifyObservers()
                }
            }
            // Runs for every outcome, so the client stays idle after each callback until
            // restartLocation is called again.
            if (self.locationClient != null) {
                self.locationClient.stopLocation()
            }
        }
    }
}
