// Stand-in for rnmapbox's map view (not served here): answers commands from its Mapbox map's camera.
package com.rnmapbox.rnmbx.components.mapview

import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

interface CommandResponse {
  fun success(data: (WritableMap) -> Unit)
  fun error(message: String)
}

class RNMBXMapView(val mapView: MapView) {

  fun getMapboxMap(): MapboxMap? = mapView.mapboxMap

  /** Answers "visibleBounds" as [[neLng, neLat], [swLng, swLat]]. */
  fun getVisibleBounds(response: CommandResponse) {
    val bounds = mapView.mapboxMap.cameraBounds ?: return response.error("The camera has no bounds yet")
    val northeast = WritableNativeArray(bounds.northeast.longitude(), bounds.northeast.latitude())
    val southwest = WritableNativeArray(bounds.southwest.longitude(), bounds.southwest.latitude())
    response.success { map -> map.putArray("visibleBounds", WritableNativeArray(northeast, southwest)) }
  }
}
