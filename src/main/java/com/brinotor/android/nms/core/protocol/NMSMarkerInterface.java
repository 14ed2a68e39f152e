/*
 * Describes a bitmap marker overlay with snippet text, opacity, anchor point, image and map
 * position. Each setter returns a value of the type it takes, and setImagewithSize pairs the
 * bitmap with two float sizes, dx and dy.
 */
package com.brinotor.android.nms.core.protocol;

import android.graphics.Bitmap;

import com.brinotor.android.nms.model.CGPoint;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;

public interface NMSMarkerInterface extends NMSOverlayInterface {
     String                 getSnippet();
    float                 getOpacity();
    CGPoint               getAnchor();
    Bitmap                getImage();
    float                 setOpacity(float opacity);
    CGPoint               setAnchor(CGPoint anchor);
    String                setSnippet (String snippet);
    Bitmap                setImage(Bitmap image);
    Bitmap                setImagewithSize(Bitmap bitmap,float dx, float dy);
    NMSLocationCoordinate2D setPosition(NMSLocationCoordinate2D pos);
}
