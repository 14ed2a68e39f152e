/*
 * Gives the app a React Native host whose only package is BrinotorMapboxPackage, the source of the
 * RTNBrinotorLayer view manager.
 */
package com.daldatix.app

import android.app.Application
import com.daldatix.navionicsmapbox.BrinotorMapboxPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    // Each call builds a new package, and building one starts the map SDK's initialisation, as
    // BrinotorLayerTest shows.
    override fun getPackages(): List<ReactPackage> = listOf(BrinotorMapboxPackage())
  }
}
