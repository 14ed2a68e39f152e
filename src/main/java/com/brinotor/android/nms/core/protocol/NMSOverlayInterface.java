/*
 * Declares the title and z-index shared by the circle, ground overlay, marker, polygon and
 * polyline interfaces.
 */
package com.brinotor.android.nms.core.protocol;

public interface NMSOverlayInterface extends DelegateInterface {
    String getTitle();
    int getZIndex();
    void   setTitle(String title);
    void   setZIndex(int zIndex);

}
