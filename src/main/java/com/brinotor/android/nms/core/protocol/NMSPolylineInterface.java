/*
 * Describes a line overlay along one NMSPath, with a stroke width and colour, each with a getter
 * and a setter.
 */
package com.brinotor.android.nms.core.protocol;

import com.brinotor.android.nms.NMSPath;

public interface NMSPolylineInterface extends NMSOverlayInterface {
    NMSPath getPath();
    float getStrokeWidth();
    int getStrokeColor();
    void setPath(NMSPath nmsPath);
    void setStrokeWidth(float width);
    void setStrokeColor(int color);
}
