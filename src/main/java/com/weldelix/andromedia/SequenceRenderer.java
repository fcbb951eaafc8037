/*
 * Renders one project sequence frame by frame onto a canvas. prepare looks up the sequence, loads
 * or allocates its bitmap by type, derives the frame count and precomputes the crop or Ken Burns
 * matrices. Each drawFrame call then draws one frame, stepping the Ken Burns interpolation and any
 * fade, and sets finished after totalFrames calls. release frees the bitmap and Ken Burns state,
 * after which prepare must run again before drawing.
 */
package com.weldelix.andromedia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public final class SequenceRenderer {
	public NE_ProjectBase project;
	public NE_VideoSequenceBase sequence;
	/**
	 * Stored from prepare's layer argument; nothing in this class reads it.
	 */
	public int layerIndex;
	/**
	 * Set by drawFrame once it has been called totalFrames times; prepare clears it.
	 */
	public boolean finished;
	/**
	 * While true, each drawFrame applies alpha to the paint and then lowers it by 17. From 255,
	 * frames draw at 255, 238 and so on, down to 0 on the 16th fading frame.
	 */
	public boolean fading;
	public int alpha;
	public Bitmap bitmap;
	/**
	 * Number of drawFrame calls before finished is set.
	 */
	private int totalFrames;
	private int frameCounter;
	private Canvas canvas;
	private Paint paint;
	private int canvasWidth;
	private int canvasHeight;
	private Matrix cropMatrix;
	private Matrix startMatrix;
	private Matrix endMatrix;
	private Matrix currentMatrix;
	private float[] startValues;
	private float[] endValues;
	private float startTranslateX;
	private float startTranslateY;
	private float currentTranslateX;
	private float currentTranslateY;
	private float startScaleX;
	private float startScaleY;
	private float currentScaleX;
	private float currentScaleY;
	/**
	 * Per-frame steps stored as magnitudes; drawFrame adds or subtracts them depending on whether
	 * the end value lies above or below the start.
	 */
	private float stepTranslateX;
	private float stepTranslateY;
	private float stepScaleX;
	private float stepScaleY;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Multiplier applied to every stored crop and Ken Burns coordinate before it becomes a matrix
	 * value.
	 */
	private float scaleFactor;
	
	/**
	 * Must run before drawFrame, since it sets the canvas, paint, bitmap and effect state that
	 * drawFrame reads.
	 */
	public void prepare(NE_ProjectBase project, int sequenceIndex, int layer, int canvasWidth, int canvasHeight, Canvas canvas, float scaleFactor, int bitmapWidth, int bitmapHeight) {
		this.project = project;
		this.sequence = this.project.videoSequences.get(sequenceIndex);
		this.layerIndex = layer;
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		this.canvas = canvas;
		this.scaleFactor = scaleFactor;
		this.bitmapWidth = bitmapWidth;
		this.bitmapHeight = bitmapHeight;
		
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(18);
		paint.setAntiAlias(true);
		
		// Duration without the transition effect times frame rate, truncated to int; for example,
		// 4.0 s at 25 fps gives 100 frames.
		totalFrames = (int)(this.project.getSequenceDurationWithNoTransitionEffect(sequenceIndex) * this.project.getProjectFrameRate());
        frameCounter = 0;
        
        finished = false;
        
        this.fading = false;
        this.alpha = 255;
        
        // Video sequences get a blank ARGB_8888 bitmap of the given size; this class draws it but
        // writes nothing into it.
        if(this.sequence.sequenceType.toString().equals("video")) {
			bitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
		}
        
		if(this.sequence.sequenceType.toString().equals("photo")) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
		        // The first pass reads only the image size, without allocating pixels.
		        options.inJustDecodeBounds = true;
		        BitmapFactory.decodeFile(this.sequence.sourcefileName, options);
		        int scaleValue = 0;
		        // An inSampleSize of 2 halves each side, so a 5000×3000 photo decodes to
		        // 2500×1500. The library treats 0 and 1 alike as full size, so images up to 4096
		        // on both sides decode unscaled.
		        if (options.outWidth > 4096 | options.outHeight > 4096) {
		        	scaleValue = 2;
		        } else {
		        	if (options.outWidth > 2048 | options.outHeight > 2048) {
		        		scaleValue = 1;
		        	}
		        }
		        options.inJustDecodeBounds = false;
		        options.inSampleSize = scaleValue;
		        bitmap = BitmapFactory.decodeFile(this.sequence.sourcefileName, options);
			} catch(Exception ex) {}

			// A decode that fails or throws falls back to the shared placeholder bitmap, which
			// release does not recycle.
			if(bitmap == null) {
				bitmap = Globals.noMediaBitmap;	
			}
		}
		
		if(this.sequence.sequenceType.toString().equals("title")) {
			
			bitmap = BitmapFactory.decodeFile(this.sequence.sourcefileName);
		}
		
		// fitframe needs no setup; drawFrame stretches the whole bitmap over the canvas rectangle.
		if(this.sequence.sequenceEffect.toString().equals("fitframe")) {
			
		} else if (this.sequence.sequenceEffect.toString().equals("crop")) {
			cropMatrix = new Matrix();
			// Scaling about pivot (X,Y) and then pre-translating by (X,Y) maps a bitmap point q to
			// (X + W·q.x, Y + H·q.y), all times scaleFactor. For example, W 0.5, X 10 and
			// scaleFactor 2 give a scale of 1 and an offset of 20.
			cropMatrix.setScale(this.sequence.cropEffectW * this.scaleFactor, this.sequence.cropEffectH * this.scaleFactor, this.sequence.cropEffectX * this.scaleFactor, this.sequence.cropEffectY * this.scaleFactor);
			cropMatrix.preTranslate(this.sequence.cropEffectX * this.scaleFactor, this.sequence.cropEffectY * this.scaleFactor);
		} else if (this.sequence.sequenceEffect.toString().equals("kenBurns")) {
			startMatrix = new Matrix();
			startMatrix.setScale(this.sequence.kenBurnsEffectStartW * this.scaleFactor, this.sequence.kenBurnsEffectStartH * this.scaleFactor, this.sequence.kenBurnsEffectStartX * this.scaleFactor, this.sequence.kenBurnsEffectStartY * this.scaleFactor);
			startMatrix.preTranslate(this.sequence.kenBurnsEffectStartX * this.scaleFactor, this.sequence.kenBurnsEffectStartY * this.scaleFactor);
			
			endMatrix = new Matrix();
			endMatrix.setScale(this.sequence.kenBurnsEffectEndW * this.scaleFactor, this.sequence.kenBurnsEffectEndH * this.scaleFactor, this.sequence.kenBurnsEffectEndX * this.scaleFactor, this.sequence.kenBurnsEffectEndY * this.scaleFactor);
			endMatrix.preTranslate(this.sequence.kenBurnsEffectEndX * this.scaleFactor, this.sequence.kenBurnsEffectEndY * this.scaleFactor);	
			
			// Reading the values back yields MTRANS as the corner offset and MSCALE as the scale,
			// the four quantities interpolated per frame.
			startValues = new float[9];
			startMatrix.getValues(startValues);
			endValues = new float[9];
			endMatrix.getValues(endValues);
			currentMatrix = new Matrix();
			currentMatrix.set(startMatrix);
			
			startTranslateX = startValues[Matrix.MTRANS_X];
			startTranslateY = startValues[Matrix.MTRANS_Y];
			currentTranslateX = startTranslateX;
			currentTranslateY = startTranslateY;
			startScaleX = startValues[Matrix.MSCALE_X];
			startScaleY = startValues[Matrix.MSCALE_Y];
			currentScaleX = startScaleX;
			currentScaleY = startScaleY;
			
			// Each step is the distance divided by totalFrames, so totalFrames steps carry the
			// current value to the end value. When start equals end the step is left alone, and
			// drawFrame never applies it.
			if(endValues[Matrix.MTRANS_X] > startValues[Matrix.MTRANS_X]) {
				stepTranslateX = (endValues[Matrix.MTRANS_X] - startValues[Matrix.MTRANS_X]) / totalFrames;
			} else if(endValues[Matrix.MTRANS_X] < startValues[Matrix.MTRANS_X]) {
				stepTranslateX = (startValues[Matrix.MTRANS_X] - endValues[Matrix.MTRANS_X]) / totalFrames;
			}
			
			if(endValues[Matrix.MTRANS_Y] > startValues[Matrix.MTRANS_Y]) {
				stepTranslateY = (endValues[Matrix.MTRANS_Y] - startValues[Matrix.MTRANS_Y]) / totalFrames;
			} else if(endValues[Matrix.MTRANS_Y] < startValues[Matrix.MTRANS_Y]) {
				stepTranslateY = (startValues[Matrix.MTRANS_Y] - endValues[Matrix.MTRANS_Y]) / totalFrames;
			}
			
			if(endValues[Matrix.MSCALE_X] > startValues[Matrix.MSCALE_X]) {
				stepScaleX = (endValues[Matrix.MSCALE_X] - startValues[Matrix.MSCALE_X]) / totalFrames;
			} else if(endValues[Matrix.MSCALE_X] < startValues[Matrix.MSCALE_X]) {
				stepScaleX = (startValues[Matrix.MSCALE_X] - endValues[Matrix.MSCALE_X]) / totalFrames;
			}
			
			if(endValues[Matrix.MSCALE_Y] > startValues[Matrix.MSCALE_Y]) {
				stepScaleY = (endValues[Matrix.MSCALE_Y] - startValues[Matrix.MSCALE_Y]) / totalFrames;
			} else if(endValues[Matrix.MSCALE_Y] < startValues[Matrix.MSCALE_Y]) {
				stepScaleY = (startValues[Matrix.MSCALE_Y] - endValues[Matrix.MSCALE_Y]) / totalFrames;
			}
		}
	}
	
	/**
	 * Draws one frame and advances the counter; valid only between prepare and release.
	 */
	public void drawFrame() {
		if(this.fading) {
			paint.setAlpha(alpha);
			alpha -= 17;
		}		
		
		if(this.sequence.sequenceEffect.toString().equals("fitframe")) {
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, this.canvasWidth, this.canvasHeight), paint);
		} else if (this.sequence.sequenceEffect.toString().equals("crop")) {
			canvas.drawBitmap(bitmap, cropMatrix, paint);
		} else if (this.sequence.sequenceEffect.toString().equals("kenBurns")) {
			// The interpolation moves before drawing. For example, translate 0→100 over 50 frames
			// gives a step of 2. The first call draws startMatrix although current is already 2,
			// later calls draw 4, 6 and so on, and the 50th draws 100.
			if(endValues[Matrix.MTRANS_X] > startValues[Matrix.MTRANS_X]) {
				currentTranslateX = currentTranslateX + stepTranslateX;
			} else if(endValues[Matrix.MTRANS_X] < startValues[Matrix.MTRANS_X]) {
				currentTranslateX = currentTranslateX - stepTranslateX;
			}
			
			if(endValues[Matrix.MTRANS_Y] > startValues[Matrix.MTRANS_Y]) {
				currentTranslateY = currentTranslateY + stepTranslateY;
			} else if(endValues[Matrix.MTRANS_Y] < startValues[Matrix.MTRANS_Y]) {
				currentTranslateY = currentTranslateY - stepTranslateY;
			}
			
			if(endValues[Matrix.MSCALE_X] > startValues[Matrix.MSCALE_X]) {
				currentScaleX = currentScaleX + stepScaleX;
			} else if(endValues[Matrix.MSCALE_X] < startValues[Matrix.MSCALE_X]) {
				currentScaleX = currentScaleX - stepScaleX;
			}
			
			if(endValues[Matrix.MSCALE_Y] > startValues[Matrix.MSCALE_Y]) {
				currentScaleY = currentScaleY + stepScaleY;
			} else if(endValues[Matrix.MSCALE_Y] < startValues[Matrix.MSCALE_Y]) {
				currentScaleY = currentScaleY - stepScaleY;
			}
			
			// Rebuilt the same way prepare builds its matrices, so the values keep their meaning
			// as scale and corner offset.
			currentMatrix.setScale(currentScaleX, currentScaleY, currentTranslateX, currentTranslateY);
			currentMatrix.preTranslate(currentTranslateX, currentTranslateY);	
			if(frameCounter == 0) {
				canvas.drawBitmap(bitmap, startMatrix, paint);
			} else {
				canvas.drawBitmap(bitmap, currentMatrix, paint);	
			}
		}
		
		frameCounter++;
		
		// Equality test, so finished turns true on exactly the totalFrames-th call. With
		// totalFrames 0 the counter passes it and the flag stays false.
		if(totalFrames == frameCounter) {
			finished = true;	
		}
	}
	
	public void release() {
		// Once recycled, the bitmap cannot be drawn, so prepare must run again before the next
		// drawFrame. The shared placeholder is left to its other users.
		if(bitmap != null && bitmap != Globals.noMediaBitmap) {
			bitmap.recycle();
			bitmap = null;
			System.gc();	
		}

		// Clears the Ken Burns state; prepare recreates everything drawFrame reads for that
		// effect.
		startMatrix = null;
		endMatrix = null;
		startValues = null;
		endValues = null;
		currentMatrix = null;
		startTranslateX = 0.0f;
		startTranslateY = 0.0f;
		currentTranslateX = 0.0f;
		currentTranslateY = 0.0f;
		startScaleX = 0.0f;
		startScaleY = 0.0f;
	}
}
