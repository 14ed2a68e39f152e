// Stand-in for React Native's host classes (not served here): the application hands its packages to the
// activity's delegate, which builds the React context, registers the view managers and shows the root view.
package com.facebook.react

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

interface ReactPackage {
  fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>>
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

/** Holds what the packages registered: view managers by name, and native modules. */
abstract class ReactNativeHost(val application: Application) {
  var reactContext: ReactApplicationContext? = null
    internal set
  val viewManagers = LinkedHashMap<String, ViewManager<*, *>>()
  val nativeModules = ArrayList<NativeModule>()

  abstract fun getPackages(): List<ReactPackage>
}

/** The root view the main component is shown in. */
class ReactRootView(context: Context, val jsModuleName: String?) : FrameLayout(context)

open class ReactActivityDelegate(private val activity: ReactActivity?, private val mainComponentName: String?) {

  /**
   * This stub registers view managers and native modules once per host and shows an empty root
   * view. React Native's own delegate also loads and starts the JavaScript app, which never
   * happens here.
   */
  open fun onCreate(savedInstanceState: Bundle?) {
    val activity = activity!!
    val host = (activity.application as ReactApplication).reactNativeHost
    if (host.reactContext == null) {
      val reactContext = ReactApplicationContext(activity.applicationContext)
      for (reactPackage in host.getPackages()) {
        reactPackage.createViewManagers(reactContext).forEach { host.viewManagers[it.getName()] = it }
        host.nativeModules += reactPackage.createNativeModules(reactContext)
      }
      host.reactContext = reactContext
    }
    activity.setContentView(ReactRootView(activity, mainComponentName))
  }
}
