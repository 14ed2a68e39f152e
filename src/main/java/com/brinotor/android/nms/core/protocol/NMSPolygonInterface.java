/*
 * Describes a filled polygon overlay built from an outer NMSPath and a list of NMSPath holes, with
 * a fill colour and a stroke width and colour, each readable and settable.
 */
package com.brinotor.android.nms.core.protocol;

import com.brinotor.android.nms.NMSPath;

import java.util.List;

public interface NMSPolygonInterface extends NMSOverlayInterface {
    NMSPath getPath();
    List<NMSPath> getHoles();
    int getFillColor();
    float getStrokeWidth();
    int getStrokeColor();
    void setPath(NMSPath nmsPath);
    void setHoles(List<NMSPath> nmsPathList);
    void setFillColor(int fillColor);
    void setStrokeWidth(float strokeWidth);
    void setStrokeColor(int strokeColor);
}
