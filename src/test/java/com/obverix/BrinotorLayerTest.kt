/*
 * Drives RTNBrinotorLayer through adding it to a map's style, applying settings and the user id,
 * downloading the box the camera shows, refreshing, and removal. Downloaded boxes and the data
 * size are held on BrinotorMapboxLayer across tests, so they are reset before each test. The
 * style, map and view are rebuilt for each test, because JUnit makes a new instance for every test
 * method.
 */
package com.obverix

import android.util.Log
import org.robolectric.RuntimeEnvironment
import com.brinotor.android.nms.BrinotorMobileServices
import com.brinotor.android.nms.NMSCoordinateBounds
import com.brinotor.android.nms.NMSMapSettings
import com.brinotor.android.nms.model.NMSLocationCoordinate2D
import com.daldatix.navionicsmapbox.BrinotorMapboxPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.rnmapbox.rnmbx.components.RemovalReason
import com.rnmapbox.rnmbx.components.mapview.RNMBXMapView
import it.brinotor.mapboxextension.BrinotorMapboxLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BrinotorLayerTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * The layer is expected to land between water and poi-label.
   */
  private val style = Style().apply { addStyleLayer("water", null); addStyleLayer("poi-label", null) }
  private val map = MapboxMap(style)
  private val mapView = RNMBXMapView(MapView(map))

  @Before
  fun resetData() {
    BrinotorMapboxLayer.resetBrinotorData()
    BrinotorMapboxLayer.downloadedBoxes.clear()
  }

  /**
   * Keeps only error-level messages of one tag, so info logs do not break the single() checks.
   */
  private fun errors(tag: String) = ShadowLog.getLogsForTag(tag).filter { it.type == Log.ERROR }.map { it.msg }

  /**
   * Takes the north-east corner first but passes the south-west one first to Mapbox, so calls read
   * in the same order as the SDK helpers.
   */
  private fun bounds(neLng: Double, neLat: Double, swLng: Double, swLat: Double) =
    CoordinateBounds(Point.fromLngLat(swLng, swLat), Point.fromLngLat(neLng, neLat))

  private fun layerOnMap(userId: String? = "user-7") = RTNBrinotorLayer(context).apply {
    this.userId = userId
    addToMap(mapView)
  }

  @Test
  fun sdkInitRefusalIsLogged() {
    // Building the package alone starts SDK initialisation. Its refusal is logged once, with
    // NMSError's generated text showing code 1.
    BrinotorMapboxPackage()

    val logged = errors("BRINOTOR_DEMO").single()
    assertTrue(logged, logged.startsWith("Init listener => error: NMSError(code=1"))
  }

  @Test
  fun userIdPropReachesTheViewThroughTheDelegate() {
    val manager = RNTBrinotorLayerManager(ReactApplicationContext(context))

    val view = manager.createView(ThemedReactContext(ReactApplicationContext(context), context), mapOf("userId" to "user-7"))

    assertEquals("user-7", view!!.userId)
  }

  @Test
  fun addToMapPutsLayerBelowLabelsAndAppliesSettings() {
    layerOnMap()

    // BATHYMETRY sits just under the label layer and above water.
    assertEquals(listOf("water", "BATHYMETRY", "poi-label"), style.styleLayers)
    assertEquals("user-7", BrinotorMobileServices.thirdPartyUserId)
    assertTrue(style.getStyleLayerProperty("BATHYMETRY", BrinotorMapboxLayer.MAP_SETTINGS) is NMSMapSettings)
    assertEquals(1.0f, style.getStyleLayerProperty("BATHYMETRY", BrinotorMapboxLayer.MIN_ZOOM))
  }

  @Test
  fun dataOverOneGiBIsResetOnAdd() {
    // 16 × 32 = 512 square degrees comes to 2^29 bytes, which is 1 MiB per square degree. This
    // half GiB survives the add because it is under 1 GiB.
    BrinotorMapboxLayer.downloadBoundingBox(sdkBounds(24.0, 16.0, -8.0, 0.0)) // 16 x 32 square degrees: half a GiB
    layerOnMap()
    assertEquals(1L shl 29, BrinotorMapboxLayer.brinotorDataSize)

    // 64 × 48 = 3072 square degrees adds 3 GiB, which takes the data past 1 GiB, so the next add
    // on any map resets it to zero.
    BrinotorMapboxLayer.downloadBoundingBox(sdkBounds(40.0, 40.0, -8.0, -24.0)) // 64 x 48 square degrees: 3 GiB
    RTNBrinotorLayer(context).addToMap(RNMBXMapView(MapView(MapboxMap(Style().apply { addStyleLayer("poi-label", null) }))))
    assertEquals(0L, BrinotorMapboxLayer.brinotorDataSize)
  }

  private fun sdkBounds(neLng: Double, neLat: Double, swLng: Double, swLat: Double) =
    NMSCoordinateBounds.initWithCoordinate(NMSLocationCoordinate2D(neLat, neLng), NMSLocationCoordinate2D(swLat, swLng))!!

  @Test
  fun failedAddIsLoggedAppliesNothingAndStillFollowsTheCamera() {
    val bare = Style().apply { addStyleLayer("water", null) }
    val bareMap = MapboxMap(bare)
    // With no label layer to insert below, the add fails.
    RTNBrinotorLayer(context).addToMap(RNMBXMapView(MapView(bareMap)))

    assertEquals(listOf("Failed to add Brinotor layer."), errors("BRINOTOR_DEMO"))
    assertEquals(listOf("water"), bare.styleLayers)
    assertNull(bare.getStyleLayerProperty("BATHYMETRY", BrinotorMapboxLayer.MIN_ZOOM))
    bareMap.setCamera(bounds(10.5, 45.2, 9.8, 44.9))
    // The camera listener is attached even though the add failed, so one box is downloaded.
    assertEquals(1, BrinotorMapboxLayer.downloadedBoxes.size)
  }

  @Test
  fun cameraMoveDownloadsTheVisibleBox() {
    layerOnMap()

    map.setCamera(bounds(10.5, 45.2, 9.8, 44.9))

    val box = BrinotorMapboxLayer.downloadedBoxes.single()
    assertEquals(NMSLocationCoordinate2D(45.2, 10.5), box.northEast)
    assertEquals(NMSLocationCoordinate2D(44.9, 9.8), box.southWest)
    assertEquals(1, style.getStyleLayerProperty("BATHYMETRY", BrinotorMapboxLayer.REFRESHES))
  }

  @Test
  fun cameraMoveBeforeTheStyleLoadsDownloadsNothing() {
    val styleless = MapboxMap(null)
    RTNBrinotorLayer(context).addToMap(RNMBXMapView(MapView(styleless)))

    styleless.setCamera(bounds(10.5, 45.2, 9.8, 44.9))

    // A map with no style downloads nothing on a camera move.
    assertTrue(BrinotorMapboxLayer.downloadedBoxes.isEmpty())
  }

  @Test
  fun refusedOrOffGlobeBoxIsNotDownloaded() {
    layerOnMap()

    // The corners are swapped, so the north-east corner lies south-west of the other one.
    map.setCamera(bounds(9.8, 44.9, 10.5, 45.2))
    // Latitude 95 is off the globe, so NMSCoordinateBounds.initWithCoordinate gives null.
    map.setCamera(bounds(10.5, 95.0, 9.8, 44.9))

    assertTrue(BrinotorMapboxLayer.downloadedBoxes.isEmpty())
    // Between them, the two bad moves leave exactly one error under BrinotorLayer.
    val logged = errors("BrinotorLayer").single()
    assertTrue(logged, logged.startsWith("Failed to create NMSCoordinateBounds or can't download bounds"))
  }

  @Test
  fun refreshWaitsForInitializeAndRemovalTakesTheLayerOut() {
    val layer = layerOnMap()
    // A layer never added to a map leaves the shared style's refresh count unset.
    RTNBrinotorLayer(context).onRefresh()
    assertNull(style.getStyleLayerProperty("BATHYMETRY", BrinotorMapboxLayer.REFRESHES))

    layer.onRefresh()
    assertEquals(1, style.getStyleLayerProperty("BATHYMETRY", BrinotorMapboxLayer.REFRESHES))

    // Removal reports success, takes BATHYMETRY out of the style and stops camera-driven
    // downloads, as the empty box list shows.
    assertTrue(layer.removeFromMap(mapView, RemovalReason.VIEW_REMOVAL))
    assertEquals(listOf("water", "poi-label"), style.styleLayers)
    map.setCamera(bounds(10.5, 45.2, 9.8, 44.9))
    assertTrue(BrinotorMapboxLayer.downloadedBoxes.isEmpty())
  }
}
