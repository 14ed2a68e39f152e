/*
 * Builds DeviceLimitFragment with the url, client and bridge it was given, which the default
 * factory cannot supply.
 */
package com.brinotor.android.nms.features.authentication.devicelimit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

internal class DeviceLimitFragmentFactory(
    private val url: String,
    private val webViewClient: DeviceLimitClient,
    private val jsBridge: DeviceLimitJsBridge
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            // Matched by fully qualified class name; any other name falls back to default
            // reflective creation.
            DeviceLimitFragment::class.java.name -> DeviceLimitFragment(
                url, webViewClient, jsBridge
            )
            else -> super.instantiate(classLoader, className)
        }
}
