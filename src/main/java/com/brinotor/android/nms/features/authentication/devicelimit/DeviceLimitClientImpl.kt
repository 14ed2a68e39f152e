package com.brinotor.android.nms.features.authentication.devicelimit

import android.webkit.WebViewClient

/**
 * Loads the device-limit page with the WebView's default handling.
 */
internal class DeviceLimitClientImpl : WebViewClient(), DeviceLimitClient
