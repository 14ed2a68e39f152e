// Stand-in for React Native's default delegate and new-architecture switches (not served here).
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

object DefaultNewArchitectureEntryPoint {
  var fabricEnabled: Boolean = false
}

/** Fabric and the old renderer show the same root view here, so fabricEnabled changes nothing. */
open class DefaultReactActivityDelegate(activity: ReactActivity, mainComponentName: String, fabricEnabled: Boolean) :
  ReactActivityDelegate(activity, mainComponentName)
