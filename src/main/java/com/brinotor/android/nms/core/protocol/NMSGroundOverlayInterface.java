/*
 * Describes an image overlay placed by NMSCoordinateBounds, with opacity, bearing, anchor and
 * bitmap. Unlike the circle and polyline setters, each setter here returns a value of the type it
 * takes.
 */
package com.brinotor.android.nms.core.protocol;

import android.graphics.Bitmap;

import com.brinotor.android.nms.NMSCoordinateBounds;
import com.brinotor.android.nms.model.CGPoint;

public interface NMSGroundOverlayInterface extends NMSOverlayInterface {
    float getOpacity();
    double getBearing();
    CGPoint getAnchor();
    float setOpacity(float opacity);
    NMSCoordinateBounds getBounds();
    Bitmap getImage();
    double setBearing(double bearing);
    CGPoint setAnchor(CGPoint anchor);
    Bitmap setImage(Bitmap bmp);
    NMSCoordinateBounds setBounds(NMSCoordinateBounds bounds);
}
