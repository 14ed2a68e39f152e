/*
 * Registers three JavaScript objects on a WebView, named LOGOUT, ERROR and DEVICE_LIST_UPDATED.
 * Each object's postMessage() forwards to the matching DeviceLimitJsInterface callback, so page
 * script calling ERROR.postMessage() reaches onError.
 */
package com.brinotor.android.nms.features.authentication.devicelimit

import android.webkit.JavascriptInterface
import android.webkit.WebView

internal class DeviceLimitJsBridge(private val jsInterface: DeviceLimitJsInterface) {

    private inner class Logout {
        val name: String = "LOGOUT"

        /**
         * Only annotated methods are reachable from page script, and calls arrive on a WebView
         * background thread rather than the main thread.
         */
        @JavascriptInterface
        fun postMessage() {
            jsInterface.onLogout()
        }
    }

    private inner class Error {
        val name: String = "ERROR"

        @JavascriptInterface
        fun postMessage() {
            jsInterface.onError()
        }
    }

    private inner class DeviceListUpdated {
        val name: String = "DEVICE_LIST_UPDATED"

        @JavascriptInterface
        fun postMessage() {
            jsInterface.onDeviceListUpdated()
        }
    }

    fun addJavascriptInterfaces(webView: WebView) {
        // The name is read from a second, throwaway instance, and a separate instance is the one
        // registered.
        webView.addJavascriptInterface(Logout(), Logout().name)
        webView.addJavascriptInterface(Error(), Error().name)
        webView.addJavascriptInterface(DeviceListUpdated(), DeviceListUpdated().name)
    }
}
