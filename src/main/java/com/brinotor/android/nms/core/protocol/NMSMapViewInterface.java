/*
 * Declares the map view contract. init links it to an NMSMapView, an application Context and an
 * NMSMapFragment. Touch, long-touch and pinch callbacks then feed it input, and surface lifecycle
 * callbacks give it the drawing surface. The other methods cover camera moves by location, camera
 * position or zoom, animated zoom steps, the coordinate for a screen point, adding, removing and
 * clearing overlays, GPS mode and map settings. A camera-move listener is set separately.
 */
package com.brinotor.android.nms.core.protocol;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brinotor.android.nms.NMSCameraPosition;
import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSMapSettings;
import com.brinotor.android.nms.NMSMapSettingsEdit;
import com.brinotor.android.nms.NMSMapView;
import com.brinotor.android.nms.NMSOverlay;
import com.brinotor.android.nms.model.CGRect;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;
import com.brinotor.android.nms.ui.NMSMapFragment;

public interface NMSMapViewInterface extends DelegateInterface
{

	public boolean activate();
	boolean onTouchEvent(MotionEvent motionEvent);
	void init(NMSMapView nmsMapView, Context applicationContext, NMSMapFragment nmsMapFragment);
	/**
	 * Each touch callback takes x and y, a time value and a pointerId; the pinch callbacks also
	 * take a pinchscale.
	 */
	void onlongtouchdown(float tmpX, float tmpY, long motionDownTime, int pointerId);
	void ontouchdown(float x, float y, long motionDownTime, int pointerId);
	void onlongtouchup(float x, float y, long motionDownTime, int pointerId);
	void ontouchup(float x1, float y1, long duration, int pointerId);
	void ontouchmove(float x, float y, long motionDownTime, int pointerId);
	void onlongtouchmove(float x, float y, long motionDownTime, int pointerId);
	void onpinchstart(float u0, float v0, long uptime, int pointerId, float pinchscale);
	void onpinchchanged(float u, float v, long motionDownTime, int pointerId, float pinchscale);
	void onpinchend(float u, float v, long motionDownTime, int pointerId, float pinchscale);
	/**
	 * These four take the same parameter types as Android's SurfaceHolder callbacks of the same
	 * names.
	 */
	void surfaceChanged(SurfaceHolder surfaceHolder, int rgba, int width, int height);
	void surfaceCreated(SurfaceHolder holder);
	void surfaceDestroyed(SurfaceHolder holder);
	void surfaceRedrawNeeded(SurfaceHolder holder);
	CGRect getSelectedRect();
	NMSCameraPosition getCamera();
	boolean moveToLocation(NMSLocationCoordinate2D location, float nZoom, boolean bForce);
	boolean moveToCameraPosition(NMSCameraPosition cameraPosition, boolean b);
	boolean moveToZoom(float zoom, boolean b);
	NMSLocationCoordinate2D coordinateForPoint(Point point);
	void addOverlay(NMSOverlay overlay);
	void clearOverlays();
	boolean zoomInAnimated(boolean bForce);
	boolean zoomOutAnimated(boolean bForce);

	void setGpsMode(NMSEnum.NMSGPSMode gpsMode);
	NMSEnum.NMSGPSMode getGpsMode();
	/**
	 * Settings are read as NMSMapSettings but written as NMSMapSettingsEdit.
	 */
	NMSMapSettings getSettings();
	void setSettings(NMSMapSettingsEdit settings);
	void removeOverlay(NMSOverlay overlay);
	void setOnCameraMove(final NMSMapView.OnCameraMoveListener onCameraMoveListener);
}
