/*
 * Describes a circle overlay with a centre coordinate, a radius, a fill colour and a stroke width
 * and colour, each with a getter and a setter. Title and z-index come from NMSOverlayInterface.
 */
package com.brinotor.android.nms.core.protocol;

import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

public interface NMSCircleInterface extends NMSOverlayInterface {
    NMSLocationCoordinate2D getPosition();
    float getRadius();
    int getFillColor();
    float getStrokeWidth();
    int getStrokeColor();
    void setPosition(NMSLocationCoordinate2D position);
    void setRadius(float radius);
    void setFillColor(int color);
    void setStrokeWidth(float width);
    void setStrokeColor(int color);
}
