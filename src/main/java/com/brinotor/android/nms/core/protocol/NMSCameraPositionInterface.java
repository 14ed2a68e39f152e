/*
 * Declares one call that takes a coordinate, a context scale and a zoom and returns a float zoom.
 */
package com.brinotor.android.nms.core.protocol;

import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

public interface NMSCameraPositionInterface extends DelegateInterface
{
    float zoomAtCoordinate(NMSLocationCoordinate2D Coordinate, double contextScale, float Zoom);
}
