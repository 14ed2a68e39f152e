/*
 * Starts MainActivity under Robolectric and checks three things: what its start-up sets up, that a
 * new intent replaces the current one, and how back behaves on Android 11 and on later levels.
 */
package com.daldatix.app

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import com.appsflyer.AppsFlyerLib
import com.facebook.react.ReactRootView
import com.obverix.RNTBrinotorLayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  @Test
  fun startAppliesThemeAndRegistersTheLayerManager() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    // Start-up hands AppsFlyer these three deep-link keys, in this order.
    assertEquals(listOf("uri", "url", "af_deeplink"), AppsFlyerLib.getInstance().pushNotificationDeepLinkPath)
    assertEquals(R.style.AppTheme, activity.themeResId)
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView
    assertEquals("main", root.jsModuleName)
    val host = (activity.application as MainApplication).reactNativeHost
    // The manager is registered under "RTNBrinotorLayer" by the application's only package.
    assertTrue(host.viewManagers["RTNBrinotorLayer"] is RNTBrinotorLayerManager)
  }

  @Test
  fun newIntentIsTheOneGetIntentReturns() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("daldatix://chart"))

    controller.newIntent(intent)

    // getIntent must return the very object that newIntent delivered.
    assertSame(intent, controller.get().intent)
  }

  @Test
  fun backMovesTaskBehindOnAndroid11AndTakesDefaultLater() {
    val old = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val sdk = Build.VERSION.SDK_INT
    // SDK_INT is forced to Android 11 (R) for this one call and restored in finally, so the later
    // activity and other tests see the real level.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      old.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
    assertTrue(shadowOf(old).isTaskMovedToBack)
    // On R, the task moves back and the activity stays alive. At the test's default level, back
    // finishes the activity instead.
    assertFalse(old.isFinishing)

    val newer = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    newer.onBackPressed()
    assertFalse(shadowOf(newer).isTaskMovedToBack)
    assertTrue(newer.isFinishing)
  }
}
