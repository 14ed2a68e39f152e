/*
 * Implements all three page callbacks with empty bodies, so page messages have no effect.
 */
package com.brinotor.android.nms.features.authentication.devicelimit

internal class DeviceLimitJsInterfaceImpl : DeviceLimitJsInterface {
    override fun onLogout() {
    }

    override fun onError() {
    }

    override fun onDeviceListUpdated() {
    }
}
