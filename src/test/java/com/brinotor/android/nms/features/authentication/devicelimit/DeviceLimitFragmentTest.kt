/*
 * Checks that DeviceLimitFragmentFactory builds the device-limit fragment, and that the hosted
 * WebView loads the given URL with the given client and JavaScript on. It also checks that there
 * is one page object per event. Each page object's postMessage is called by reflection, as page
 * script would call it, and the recorded events show which interface method each one reached.
 */
package com.brinotor.android.nms.features.authentication.devicelimit

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceLimitFragmentTest {
  /**
   * Filled in call order, so the last assertion also checks that each name maps to the right
   * method.
   */
  private val events = ArrayList<String>()
  private val client = DeviceLimitClientImpl()
  private val factory = DeviceLimitFragmentFactory("https://devices.test/limit", client, DeviceLimitJsBridge(object : DeviceLimitJsInterface {
    override fun onLogout() { events += "logout" }
    override fun onError() { events += "error" }
    override fun onDeviceListUpdated() { events += "deviceListUpdated" }
  }))

  @Test
  fun factoryBuildsOnlyTheDeviceLimitFragment() {
    val loader = javaClass.classLoader!!

    assertTrue(factory.instantiate(loader, DeviceLimitFragment::class.java.name) is DeviceLimitFragment)
    // Any other class name falls back to default construction, which gives a plain Fragment.
    assertEquals(Fragment::class.java, factory.instantiate(loader, Fragment::class.java.name).javaClass)
  }

  @Test
  fun hostedPageLoadsUrlAndPageObjectsReachTheInterface() {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.fragmentFactory = factory
    // Adding by class makes the fragment manager build the fragment through the factory set just
    // above.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceLimitFragment::class.java, null).commitNow()

    val webView = activity.supportFragmentManager.fragments.single().requireView() as WebView
    val shadow = shadowOf(webView)
    assertEquals("https://devices.test/limit", shadow.lastLoadedUrl)
    assertSame(client, shadow.webViewClient)
    assertTrue(webView.settings.javaScriptEnabled)
    for (name in listOf("LOGOUT", "ERROR", "DEVICE_LIST_UPDATED")) {
      val pageObject = shadow.getJavascriptInterface(name)
      val postMessage = pageObject.javaClass.getMethod("postMessage")
      assertTrue(postMessage.isAnnotationPresent(JavascriptInterface::class.java))
      // isAccessible lets the reflective call go through even if the page object's class is not
      // public.
      postMessage.apply { isAccessible = true }.invoke(pageObject)
    }
    assertEquals(listOf("logout", "error", "deviceListUpdated"), events)
  }
}
