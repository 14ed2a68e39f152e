/*
 * Declares a point with float x and y; setCoords takes y before x, unlike initNavGeoPoint.
 */
package com.brinotor.android.nms.core.protocol;

public interface NMSGeoPointInterface {
    void initNavGeoPoint (float x, float y);
    float      distanceMultiFactor ();
    float      getX                ();
    float      getY                ();
    boolean    setCoords           (float y, float x);
}
