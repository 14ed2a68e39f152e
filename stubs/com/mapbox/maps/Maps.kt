// Stand-in for the Mapbox Maps SDK (a renderer, not served here): a style that holds its layers in draw
// order with their properties, and a map whose camera can be moved to bounds and tells its listeners.
package com.mapbox.maps

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener

data class LayerPosition(val above: String?, val below: String?, val at: Int?)

data class CoordinateBounds(val southwest: Point, val northeast: Point)

class Style {
  private val layers = ArrayList<String>()
  private val properties = HashMap<String, MutableMap<String, Any?>>()

  /** Layer ids, bottom first. */
  val styleLayers: List<String> get() = layers.toList()

  /** Fails when the id is taken or the position names a layer the style lacks. */
  fun addStyleLayer(layerId: String, position: LayerPosition?): Boolean {
    // Mapbox builds the layer from a parameters Value and reports failure as an Expected error;
    // this stub only places the id.
    val index = when {
      layerId in layers -> null
      position?.above != null -> layers.indexOf(position.above).takeIf { it >= 0 }?.plus(1)
      position?.below != null -> layers.indexOf(position.below).takeIf { it >= 0 }
      position?.at != null -> position.at.takeIf { it in 0..layers.size }
      else -> layers.size
    } ?: return false
    layers.add(index, layerId)
    properties[layerId] = HashMap()
    return true
  }

  fun removeStyleLayer(layerId: String): Boolean {
    properties.remove(layerId)
    return layers.remove(layerId)
  }

  fun setStyleLayerProperty(layerId: String, property: String, value: Any?): Boolean {
    val layerProperties = properties[layerId] ?: return false
    layerProperties[property] = value
    return true
  }

  fun getStyleLayerProperty(layerId: String, property: String): Any? = properties[layerId]?.get(property)
}

class MapboxMap(var style: Style?) {
  private val cameraChangeListeners = ArrayList<OnCameraChangeListener>()

  var cameraBounds: CoordinateBounds? = null
    private set

  fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
    cameraChangeListeners += listener
  }

  fun removeOnCameraChangeListener(listener: OnCameraChangeListener) {
    cameraChangeListeners -= listener
  }

  /**
   * Mapbox's setCamera takes CameraOptions, not bounds.
   */
  fun setCamera(bounds: CoordinateBounds) {
    cameraBounds = bounds
    cameraChangeListeners.toList().forEach { it.onCameraChanged(bounds) }
  }
}

class MapView(val mapboxMap: MapboxMap)
