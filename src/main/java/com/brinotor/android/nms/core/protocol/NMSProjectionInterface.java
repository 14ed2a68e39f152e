/*
 * Converts between map coordinates and screen points both ways: toScreenLocation gives a Point,
 * and fromScreenLocation gives a coordinate.
 */
package com.brinotor.android.nms.core.protocol;

import android.graphics.Point;

import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

public interface NMSProjectionInterface extends DelegateInterface
{
	Point                    toScreenLocation     (NMSLocationCoordinate2D location);
	NMSLocationCoordinate2D fromScreenLocation   (Point p);
}
