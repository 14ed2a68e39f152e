package com.obverix

import android.content.Context
import android.util.Log
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.brinotor.android.nms.NMSCoordinateBounds
import com.brinotor.android.nms.NMSMapSettings
import com.brinotor.android.nms.NMSMapSettings.mapSettings
import com.brinotor.android.nms.BrinotorMobileServices
import com.brinotor.android.nms.model.NMSLocationCoordinate2D
import com.rnmapbox.rnmbx.components.AbstractMapFeature
import com.rnmapbox.rnmbx.components.RemovalReason
import com.rnmapbox.rnmbx.components.mapview.CommandResponse
import com.rnmapbox.rnmbx.components.mapview.RNMBXMapView
import io.sentry.android.core.SentryLogcatAdapter
import it.brinotor.mapboxextension.NMSContentResolution
import it.brinotor.mapboxextension.NMSContentTileSize
import it.brinotor.mapboxextension.NMSMapboxLayerConfiguration
import it.brinotor.mapboxextension.BrinotorMapboxLayer
import it.brinotor.mapboxextension.BrinotorMapboxLayer.OnRefreshDataContentListener
import it.brinotor.mapboxextension.BrinotorMapboxLayer.addBrinotorLayerToStyle
import it.brinotor.mapboxextension.BrinotorMapboxLayer.applyBrinotorMapSettings
import it.brinotor.mapboxextension.BrinotorMapboxLayer.brinotorDataSize
import it.brinotor.mapboxextension.BrinotorMapboxLayer.refreshBrinotorLayerInStyle
import it.brinotor.mapboxextension.BrinotorMapboxLayer.resetBrinotorData
import it.brinotor.mapboxextension.BrinotorMapboxLayer.setMinimumZoomLevel
import it.brinotor.mapboxextension.BrinotorMapboxLayer.setOnRefreshDataContent

/**
 * A map feature that puts a Brinotor layer into an rnmapbox map's style and requests tiles for
 * the visible area whenever the camera moves.
 */
class RTNBrinotorLayer(context: Context?) :
  AbstractMapFeature(context),
  OnRefreshDataContentListener {
  private var mapView: RNMBXMapView? = null
  private var style: Style? = null

  // Kept so that removeFromMap can take this layer's listener off the map again.
  private val cameraChangeListener = OnCameraChangeListener { event ->
    // This listener is called when the camera view changes
    updateMapBounds()
  }

  var userId: String? = null

  fun initialize(mView: RNMBXMapView) {
    this.mapView = mView
    // The style is captured once here; onRefresh, tile downloads and removeFromMap all use this
    // captured value.
    style = this.mapView!!.mapView.mapboxMap.style
    setOnRefreshDataContent(this)
  }

  /**
   * Brinotor calls this when its data content changes; nothing happens before initialize has
   * captured a style.
   */
  override fun onRefresh() {
    style?.let {
      refreshBrinotorLayerInStyle(it)
    }
  }

  override fun addToMap(mapView: RNMBXMapView) {
    initialize(mapView)
    val style = mapView.mapView.mapboxMap.style
    if (style != null) {
      val nmsMapboxLayerConfig =
        NMSMapboxLayerConfiguration("BATHYMETRY", false, NMSContentResolution.AUTO, 4, NMSContentTileSize.SIZE_512)

      //get user Id
      BrinotorMobileServices.setThirdPartyUserId(userId)
      BrinotorMobileServices.isThirdPartyUserLoggedIn()

      val nmsMapSettings: NMSMapSettings = mapSettings()

      // Mapbox LayerPosition takes (above, below, at), so the layer goes below "poi-label" and
      // those labels draw on top.
      val layerPosition = LayerPosition(null, "poi-label", null)
      val layerAdded =
        addBrinotorLayerToStyle(style, nmsMapboxLayerConfig, nmsMapSettings, layerPosition)

      // Settings, minimum zoom and the size check apply only after a successful add; a failure is
      // only logged.
      if (layerAdded) {
        applyBrinotorMapSettings(nmsMapSettings, style)
        setMinimumZoomLevel(style, 1.0f, true)
        checkAndResetBrinotorData()
      } else {
        SentryLogcatAdapter.e("BRINOTOR_DEMO", "Failed to add Brinotor layer.")
      }
    }

    // This runs even when there is no style or the layer could not be added.
    observeMapMovements()
    super.addToMap(mapView)
  }

  private fun observeMapMovements() {
    mapView?.let {
      // Every camera change triggers a bounds query and a download request, so this fires
      // repeatedly while panning.
      it.getMapboxMap()?.addOnCameraChangeListener(cameraChangeListener)
    }
  }

  /**
   * Expects [[lng, lat], [lng, lat]] with northeast first, e.g. [[10.5, 45.2], [9.8, 44.9]] gives
   * northeast at longitude 10.5, latitude 45.2.
   */
  private fun convertToCoordinateBounds(boundsArray: ReadableArray): CoordinateBounds {
    // Extract northeast coordinates
    val northeastArray = boundsArray.getArray(0)
    val northeast = Point.fromLngLat(northeastArray.getDouble(0), northeastArray.getDouble(1))

    // Extract southwest coordinates
    val southwestArray = boundsArray.getArray(1)
    val southwest = Point.fromLngLat(southwestArray.getDouble(0), southwestArray.getDouble(1))

    // Create and return CoordinateBounds, which takes southwest first
    return CoordinateBounds(southwest, northeast)
  }

  private fun checkAndResetBrinotorData() {
    // 1073741824 is 2^30 bytes; the check runs only once per successful addToMap.
    if (brinotorDataSize > 1073741824) { // Check if data size exceeds 1 GiB, compared as a Long
      resetBrinotorData()
    }
  }

  private fun updateMapBounds() {
    mapView?.let {
      it.getVisibleBounds(object : CommandResponse {
        // The result is delivered as a callback that fills a map, so an empty map is passed in and
        // "visibleBounds" is read afterward.
        override fun success(data: (WritableMap) -> Unit) {
          val map = WritableNativeMap()
          data.invoke(map)
          val args = map.getArray("visibleBounds")
          args?.let {
            val coordinateBounds = convertToCoordinateBounds(args)
            // No tiles are requested while no style has been captured.
            style?.let { capturedStyle -> downloadBrinotorTilesForBounds(coordinateBounds, capturedStyle) }
          }
        }

        // Errors are ignored, so that camera change requests no tiles.
        override fun error(message: String) {}
      })
    }
  }

  /**
   * Downloads Brinotor tiles for the specified map bounds, if the bounds can be downloaded.
   *
   * @param mapBounds The map bounds as `CoordinateBounds` for which Brinotor tiles need to be downloaded.
   */
  private fun downloadBrinotorTilesForBounds(mapBounds: CoordinateBounds, style: Style) {

    // Convert Mapbox CoordinateBounds to NMS CoordinateBounds
    val nmsCoordinateBounds = NMSCoordinateBounds.initWithCoordinate(
      NMSLocationCoordinate2D(
        mapBounds.northeast.latitude(),
        mapBounds.northeast.longitude()
      ),
      NMSLocationCoordinate2D(
        mapBounds.southwest.latitude(),
        mapBounds.southwest.longitude()
      )
    )

    // Check if canDownloadBoundingBox is true
    nmsCoordinateBounds?.let {
      // A null NMSCoordinateBounds skips both download and logging; a failed download is only
      // logged at debug level.
      if (BrinotorMapboxLayer.canDownloadBoundingBox(it)) {
        val result = BrinotorMapboxLayer.downloadBoundingBox(it)
        if (!result) {
          Log.d("BrinotorLayer", "Failed to download bbox")
        }
      } else {
        SentryLogcatAdapter.e("BrinotorLayer", "Failed to create NMSCoordinateBounds or can't download bounds $it")
      }
    }
  }

  override fun removeFromMap(mapView: RNMBXMapView, reason: RemovalReason): Boolean {
    mapView.getMapboxMap()?.removeOnCameraChangeListener(cameraChangeListener)
    if (style != null) {
      BrinotorMapboxLayer.removeBrinotorLayerToStyle(style!!)
    }

    // Removal is always reported as done, even when no style was captured.
    return true
  }
}
