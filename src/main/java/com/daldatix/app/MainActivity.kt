/*
 * React Native host activity for an Expo app. It registers the push payload keys AppsFlyer reads
 * deep links from, applies the app theme, and renders the JS component registered as "main"
 * through an Expo-wrapped delegate. New intents replace the stored intent, so later getIntent()
 * calls see the latest launch.
 */
package com.daldatix.app

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set up push deep-link mapping BEFORE super.onCreate()
    AppsFlyerLib.getInstance().addPushNotificationDeepLinkPath("uri", "url", "af_deeplink")

    setTheme(R.style.AppTheme)
    // Passing null ignores any saved state, so the activity starts fresh instead of restoring
    // views.
    super.onCreate(null)
  }

  override fun getMainComponentName(): String = "main"

  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled
          ){})
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
  }

  override fun invokeDefaultOnBackPressed() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // With false, the task moves back only when this is its root activity; otherwise normal back
      // handling finishes the activity.
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
      return
    }
    super.invokeDefaultOnBackPressed()
  }

}
