/*
 * Callbacks the device-limit page triggers through DeviceLimitJsBridge's JavaScript objects.
 */
package com.brinotor.android.nms.features.authentication.devicelimit

internal interface DeviceLimitJsInterface {

    fun onLogout()

    fun onError()

    fun onDeviceListUpdated()
}
