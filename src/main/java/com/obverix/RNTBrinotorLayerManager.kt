/*
 * Registers a React Native view manager that builds RTNBrinotorLayer views and passes their props
 * to them. A generated delegate is created once in init around this manager and returned by
 * getDelegate, and React Native sends prop updates through it. The userId prop is only copied onto
 * the view.
 */
package com.obverix

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.viewmanagers.RTNNavionicsLayerManagerDelegate
import com.facebook.react.viewmanagers.RTNNavionicsLayerManagerInterface

@ReactModule(name = RNTBrinotorLayerManager.NAME)
class RNTBrinotorLayerManager(context: ReactApplicationContext) :
  SimpleViewManager<RTNBrinotorLayer?>(), RTNNavionicsLayerManagerInterface<RTNBrinotorLayer?> {
  private val delegate: ViewManagerDelegate<RTNBrinotorLayer?>

  init {
    // The delegate calls this manager's setters, such as setUserId, when props arrive.
    delegate = RTNNavionicsLayerManagerDelegate<RTNBrinotorLayer?, RNTBrinotorLayerManager?>(this)
  }

  public override fun getDelegate(): ViewManagerDelegate<RTNBrinotorLayer?>? {
    return delegate
  }

  public override fun getName(): String {
    return NAME
  }

  /**
   * Each call builds a separate layer view from the themed context.
   */
  public override fun createViewInstance(context: ThemedReactContext): RTNBrinotorLayer? {
    return RTNBrinotorLayer(context)
  }

  @ReactProp(name = "userId")
  override fun setUserId(view: RTNBrinotorLayer?, userId: String?) {
    // The value is only stored here and is passed to Brinotor only when addToMap runs.
    view!!.userId = userId
  }

  companion object {
    const val NAME: String = "RTNBrinotorLayer"
  }
}
