package com.brinotor.android.nms.features.authentication.devicelimit

/**
 * The WebView client given to the device-limit page; implementations are WebViewClients.
 */
internal interface DeviceLimitClient
