/*
 * Runs the app's start-up under Robolectric and prints what it set up. Then, steered by system
 * properties, it places the Brinotor layer on a map and moves the camera, opens the device-limit
 * page and fires its page objects, or unpacks a zip. Nothing is asserted, so a person reads the
 * output. The closing log dump gathers messages left by any step under three tags.
 */
package com.daldatix.app

import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerLib
import com.brinotor.android.nms.BrinotorMobileServices
import com.brinotor.android.nms.core.util.FileUtils
import com.brinotor.android.nms.features.authentication.devicelimit.DeviceLimitClientImpl
import com.brinotor.android.nms.features.authentication.devicelimit.DeviceLimitFragment
import com.brinotor.android.nms.features.authentication.devicelimit.DeviceLimitFragmentFactory
import com.brinotor.android.nms.features.authentication.devicelimit.DeviceLimitJsBridge
import com.brinotor.android.nms.features.authentication.devicelimit.DeviceLimitJsInterfaceImpl
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.facebook.react.uimanager.ThemedReactContext
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.obverix.RNTBrinotorLayerManager
import com.rnmapbox.rnmbx.components.RemovalReason
import com.rnmapbox.rnmbx.components.mapview.RNMBXMapView
import it.brinotor.mapboxextension.BrinotorMapboxLayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.FileInputStream

/**
 * Starts the app under Robolectric and does the JavaScript side's part (README: mvn -q test -Dtest=AppRun):
 * -Dapp.userId=… -Dapp.bounds=neLng,neLat,swLng,swLat puts the layer on a map, -Dapp.url=… shows the
 * device-limit page, -Dapp.zip=PATH -Dapp.out=DIR extracts a zip.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

  @Test
  fun run() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // This is the application's host, so the view managers registered during MainActivity's
    // start-up are visible here.
    val host = (activity.application as MainApplication).reactNativeHost
    // The first child of the content frame is the root view the activity set. The cast fails if
    // anything else is there.
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView
    println("Theme: ${activity.resources.getResourceEntryName(activity.themeResId)}")
    println("Screen: ${root.javaClass.simpleName} for component \"${root.jsModuleName}\"")
    println("AppsFlyer push deep-link path: ${AppsFlyerLib.getInstance().pushNotificationDeepLinkPath}")
    println("React host view managers: ${host.viewManagers.keys}; native modules: ${host.nativeModules.size}")

    val userId = System.getProperty("app.userId")
    val bounds = System.getProperty("app.bounds")
    // Both properties are needed; either one alone skips the layer silently.
    if (userId != null && bounds != null) showLayer(activity, host, userId, bounds)
    System.getProperty("app.url")?.let { showDeviceLimitPage(it) }
    val zip = System.getProperty("app.zip")
    val out = System.getProperty("app.out")
    // Likewise, zip and out must both be set.
    if (zip != null && out != null) extract(zip, out)

    println("Log:")
    // ShadowLog keeps every log of the run, so start-up messages under these tags appear too.
    ShadowLog.getLogs().filter { it.tag in setOf("BRINOTOR_DEMO", "BrinotorLayer", "FileUtils") }.forEach { println("  ${it.tag}: ${it.msg}") }
  }

  private fun showLayer(activity: MainActivity, host: ReactNativeHost, userId: String, bounds: String) {
    val manager = host.viewManagers[RNTBrinotorLayerManager.NAME] as RNTBrinotorLayerManager
    // createView receives the userId prop as page script would set it. The !! fails if the manager
    // returns no view.
    val layer = manager.createView(ThemedReactContext(host.reactContext!!, activity), mapOf("userId" to userId))!!
    // A label layer gives addToMap something to insert below, so the printed list shows where
    // BATHYMETRY went.
    val style = Style().apply { addStyleLayer("water", null); addStyleLayer("poi-label", null) }
    val map = MapboxMap(style)
    val mapView = RNMBXMapView(MapView(map))
    layer.addToMap(mapView)
    println("Style layers after addToMap: ${style.styleLayers}")
    println("SDK third-party user: ${BrinotorMobileServices.thirdPartyUserId}")

    // The order is neLng, neLat, swLng, swLat, so "10.5,45.2,9.8,44.9" gives north-east (10.5,
    // 45.2) and south-west (9.8, 44.9). Fewer than four numbers fail the destructuring, extra
    // numbers are ignored, and a non-number throws NumberFormatException.
    val (neLng, neLat, swLng, swLat) = bounds.split(",").map { it.trim().toDouble() }
    // CoordinateBounds takes the south-west corner first. Moving the camera is what makes the
    // layer download the visible box.
    map.setCamera(CoordinateBounds(Point.fromLngLat(swLng, swLat), Point.fromLngLat(neLng, neLat)))
    println("Boxes downloaded: ${BrinotorMapboxLayer.downloadedBoxes}")
    println("Data size: ${BrinotorMapboxLayer.brinotorDataSize} bytes; layer refreshes: " +
      "${style.getStyleLayerProperty("BATHYMETRY", BrinotorMapboxLayer.REFRESHES) ?: 0}")
    // The style list printed after removal lacks BATHYMETRY, as BrinotorLayerTest shows.
    println("removeFromMap: ${layer.removeFromMap(mapView, RemovalReason.VIEW_REMOVAL)}; style layers: ${style.styleLayers}")
  }

  private fun showDeviceLimitPage(url: String) {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // Uses the app's own interface implementation, so the printed lines show only that each
    // postMessage returned, not what it did.
    activity.supportFragmentManager.fragmentFactory =
      DeviceLimitFragmentFactory(url, DeviceLimitClientImpl(), DeviceLimitJsBridge(DeviceLimitJsInterfaceImpl()))
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceLimitFragment::class.java, null).commitNow()
    val webView = activity.supportFragmentManager.fragments.single().requireView() as WebView
    val shadow = shadowOf(webView)
    println("Device-limit page: loaded ${shadow.lastLoadedUrl}; JavaScript on: ${webView.settings.javaScriptEnabled}; " +
      "client: ${shadow.webViewClient.javaClass.simpleName}")
    for (name in listOf("LOGOUT", "ERROR", "DEVICE_LIST_UPDATED")) {
      val pageObject = shadow.getJavascriptInterface(name)
      pageObject.javaClass.getMethod("postMessage").apply { isAccessible = true }.invoke(pageObject)
      println("  page object $name: postMessage() called")
    }
  }

  private fun extract(zip: String, out: String) {
    FileUtils.extractFile(FileInputStream(zip), out)
    println("Extracted to $out:")
    // Prints each extracted file relative to the output folder, with its size; folders themselves
    // are not listed.
    File(out).walkTopDown().filter { it.isFile }.forEach { println("  ${it.relativeTo(File(out))} (${it.length()} bytes)") }
  }
}
