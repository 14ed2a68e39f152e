// Stand-in for React Native's view-manager types (not served here).
package com.facebook.react.uimanager

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.facebook.react.bridge.ReactApplicationContext

class ThemedReactContext(val reactApplicationContext: ReactApplicationContext, base: Context) : ContextWrapper(base)

interface ViewManagerDelegate<T : View?> {
  fun setProperty(view: T, propName: String, value: Any?)
}

abstract class ViewManager<T : View?, C> {
  abstract fun getName(): String
  protected abstract fun createViewInstance(context: ThemedReactContext): T
  protected open fun getDelegate(): ViewManagerDelegate<T>? = null

  /** Creates a view and sets its props through the delegate, as the host does for JavaScript. */
  fun createView(context: ThemedReactContext, props: Map<String, Any?>): T =
    createViewInstance(context).also { view -> props.forEach { (name, value) -> getDelegate()?.setProperty(view, name, value) } }
}

abstract class SimpleViewManager<T : View?> : ViewManager<T, Any?>()
