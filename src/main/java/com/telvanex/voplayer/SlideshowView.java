/*
 * Draws layered bitmaps onto a SurfaceView from a background thread that surfaceCreated starts and
 * surfaceDestroyed stops. Layers sit in a map guarded by its own lock. Each pass scales a layer's
 * bitmap to the frame size, clears the surface and draws the bitmap at the offset. With a frame
 * sequence and a positive delay, passes are paced by the delay and only the layer whose id is
 * current in the sequence is shown. Otherwise the thread waits until notified. When the loop ends,
 * every bitmap is recycled and the map emptied.
 */
package com.telvanex.voplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;

class SlideshowView extends SurfaceView implements SurfaceHolder.Callback,Runnable {
	/**
	 * Layer states.
	 */
	private enum LayerState {
		UNKNOWN,
		SHOW,
		HIDE,
		/**
		 * Bitmaps are to be released.
		 */
		CLEAN}
	/**
	 * scaledBitmap is built lazily from bitmap at frameWidth x frameHeight, and both are recycled
	 * together.
	 */
	private class Layer {
		Paint paint;
		Bitmap bitmap;
		Bitmap scaledBitmap;
		/**
		 * Outside sequence mode, a layer in state CLEAN has its bitmaps released on the next pass,
		 * and the flag is then reset whatever the state.
		 */
		boolean clearPending;
		LayerState state;
	}
	/**
	 * Map layer id -> Layer.
	 */
	private HashMap<Integer,Layer> layers=new HashMap<Integer,Layer>();
	/**
	 * Background color.
	 */
	private int backgroundColor;
	/**
	 * Image size.
	 */
	private int frameWidth,frameHeight;
	/**
	 * Image offset.
	 */
	private float offsetX,offsetY;
	/**
	 * Last draw operation timestamp
	 */
	private int lastDrawTime;
	/**
	 * Frame updates delay, in milliseconds
	 */
	private int frameDelay;
	/**
	 * Ordered list of layer ids.
	 */
	private int frameSequence[];
	/**
	 * Active index in frameSequence
	 */
	private int frameIndex;
	/**
	 * Drawing status.
	 */
	private boolean running,drawn;

	@Override
	protected void onAttachedToWindow () {
		super.onAttachedToWindow();
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	@Override
	public synchronized void run () {
		long timestamp=0;
		// The first pass draws at once without waiting.
		boolean firstShow=true;
		while (true == running) {
			if (false == firstShow) {
				/* Interval between frames. */
				try	{ 
					if (null == frameSequence || 0 >= frameDelay) {
						/* No sequence to draw. */
						wait();
					} else {
						long now=System.currentTimeMillis();
						// Keeps a fixed cadence: with a delay of 100 and a stale timestamp at
						// now=1000, the deadline becomes 1100, the thread waits 100 ms, and the
						// next deadline is 1200, provided each pass finishes within the delay.
						if (timestamp < now) {
							timestamp=now+frameDelay;
						}
						if (now < timestamp) {
							wait (timestamp-now);
						}
						timestamp+=frameDelay;
					}
				}	catch (InterruptedException e) {}
			} else {
				firstShow=false;
			}
			if (true == running) {
				Canvas canvas=null;
				int nextFrameIndex=-1;
				boolean currentlyDrawn=false;
				try {
					synchronized (layers) {
						next_state:
						for (Integer layerID : layers.keySet()) {
							if (false == running) {
								break;
							}
							Layer l=layers.get(layerID);
							if (null != frameSequence && 0<frameDelay) {
								/* Get next bitmap */
								if (layerID == frameSequence [frameIndex]) {
									l.state=LayerState.SHOW;
									nextFrameIndex=(1+frameIndex) % frameSequence.length;
								} else {
									continue next_state;
								}
							} else if (true == l.clearPending) {
								if (LayerState.CLEAN == l.state) {
									/* Release bitmaps. */
									l.state=LayerState.SHOW;
									if (null != l.bitmap) {
										l.bitmap.recycle();
										l.bitmap=null;
									}
									if (null != l.scaledBitmap) {
										l.scaledBitmap.recycle();
										l.scaledBitmap=null;
									}
								}
								l.clearPending=false;
							}
							if (false == running) {
								break;
							}
							if (null != l.bitmap && LayerState.SHOW == l.state) {
								if (true == currentlyDrawn) {
									/* Another bitmap is already drawn: skip this layer and reset the drawn flag. */
									currentlyDrawn=false;
									continue next_state;
								}
								if (0>=frameWidth || 0>=frameHeight) {
									/* Worthless settings, avoid IllegalArgumentException. */
									continue next_state;
								}
								if (null == l.scaledBitmap) {
									// Scaled once and reused until the layer's bitmaps are
									// released.
									l.scaledBitmap=Bitmap.createScaledBitmap(l.bitmap, frameWidth, frameHeight, false);
								}
								// A zero background color skips no layer.
								if (0 != backgroundColor && backgroundColor == l.scaledBitmap.getPixel(0, 0)) {
									/* Skip currently filled layer. */
									continue next_state;
								}
								if (null == canvas) {
									// The canvas is locked only when a layer is actually drawn,
									// and is cleared to transparent first so the previous frame
									// does not show through.
									canvas=getHolder().lockCanvas();
									if (null != canvas) {
										canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
									}
								}
								if (null != canvas) {
									canvas.drawBitmap(l.scaledBitmap, offsetX, offsetY, l.paint);
									// The cast keeps only the low 32 bits of the millisecond time.
									lastDrawTime=(int)System.currentTimeMillis();
									currentlyDrawn=true;
								}
							}
						}
					}
					// If no layer id matched the current sequence entry, the index stays where it
					// is.
					if (-1 != nextFrameIndex) {
						frameIndex=nextFrameIndex;
					}
					drawn=currentlyDrawn;
					/* Clears view if no any bitmap has been picked. */
					if (null == canvas) {
						canvas=getHolder().lockCanvas();
						if (null != canvas) {
							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						}
					}
					if (null != canvas) {
						// Posting also follows a clear-only pass, so the surface is emptied when
						// nothing was drawn.
						getHolder().unlockCanvasAndPost(canvas);
						getHolder().setSizeFromLayout();
					}
				} catch (Exception e) {
					// Any failure marks the view as not drawn and resets lastDrawTime, and the
					// loop continues with the next pass.
					drawn=false;
					lastDrawTime=0;
				}
			}
		}
		// All bitmaps are recycled and the map emptied, so a restarted thread begins with no
		// layers.
		synchronized (layers) {
			for (Integer layerID : layers.keySet()) {
				Layer l=layers.get(layerID);
				if (null != l.bitmap) {
					l.bitmap.recycle();
					l.bitmap=null;
				}
				if (null != l.scaledBitmap) {
					l.scaledBitmap.recycle();
					l.scaledBitmap=null;
				}
			}
			layers.clear();
		}
	}
	@Override
	public void surfaceChanged (SurfaceHolder holder, int format, int width, int height) {}
	@Override
	public void surfaceCreated (SurfaceHolder holder)	{
		// The running flag keeps a second drawing thread from starting while one is active.
		if (false == running) {
			running=true;
			new Thread (this).start();
		}
	}
	@Override
	public synchronized void surfaceDestroyed (SurfaceHolder holder) {
		drawn=false;
		running=false;
		notify();
	}
	protected SlideshowView () {
		super(null);
	}
}
