/*
 * React Native package that starts the Brinotor mobile services as a side effect of being
 * constructed, and contributes a single view manager for the Brinotor layer. Initialization sets
 * production mode, English and the project credentials, then reports success or failure only to
 * the log through Sentry's logcat adapter. Because it runs in init, every new instance of the
 * package repeats it.
 */
package com.daldatix.navionicsmapbox

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.brinotor.android.nms.NMSEnum
import com.brinotor.android.nms.NMSInitializationListener
import com.brinotor.android.nms.NMSSettings
import com.brinotor.android.nms.BrinotorMobileServices
import com.brinotor.android.nms.core.NMSError
import com.obverix.RNTBrinotorLayerManager
import io.sentry.android.core.SentryLogcatAdapter

class BrinotorMapboxPackage : ReactPackage {

  init {
    initBrinotor()
  }

  fun initBrinotor() {
    // Only exceptions thrown synchronously during setup reach the catch; failures reported later
    // arrive in onError instead.
    try {
      // Initialize the Brinotor App properties
      BrinotorMobileServices.brinotorUser()
      val settings = NMSSettings.settings()
      settings.mode = NMSEnum.NMSFrameworkMode.NMSFrameworkModeProduction
      settings.language = NMSEnum.NMSLanguage.NMSLanguageEnglish

      settings.projectToken = "YOUR_PROJECT_TOKEN"
      settings.configurationToken = "YOUR_CONFIGURATION_TOKEN"
      settings.privateKey = "YOUR_PRIVATE_KEY"

      // The settings must be fully filled in before this call, since it takes them together with
      // the listener.
      BrinotorMobileServices.initializeWithSettings(settings, object: NMSInitializationListener {
        override fun onSuccess() {
          // Success is logged at error level too, so both outcomes appear under the same tag and
          // level.
          SentryLogcatAdapter.e("BRINOTOR_DEMO", "Init listener => ok")
        }
        override fun onError(error: NMSError) {
          SentryLogcatAdapter.e("BRINOTOR_DEMO", "Init listener => error: $error")
        }
      })
    } catch (e: Exception) {
      SentryLogcatAdapter.e("BRINOTOR_DEMO", "Brinotor init failed $e", e)
    }
  }

  /**
   * Exposes the Brinotor layer as a native view; no native modules are registered.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
      listOf(RNTBrinotorLayerManager(reactContext))

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      emptyList()
}
