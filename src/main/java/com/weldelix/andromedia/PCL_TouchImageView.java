package com.weldelix.andromedia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.ImageView;

import java.util.Timer;

/**
 * The picture on the crop screen. Dragging and pinching (ImageTouchListener) edit the matrix chosen
 * by matrixMode: 0 the Ken Burns start, 1 the Ken Burns end, 3 the crop. play runs the start to
 * end animation (AnimationTask, AnimationStep).
 */
public class PCL_TouchImageView extends ImageView
{
	// One animation frame every 40 ms.
	static final int FRAME_TIME = 40;
	
	Activity activity;
	ImageView startImageView, endImageView;
	
	boolean isPlaying, isBusy, locked, fitFrame;
	int matrixMode, mode, animationStep, animationSteps;
	
	// currentMatrix is the one shown and edited; it is copied into startMatrix, endMatrix or
	// cropMatrix after each touch.
	Matrix currentMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix startMatrix = new Matrix();
	Matrix endMatrix = new Matrix();
	Matrix cropMatrix = new Matrix();
	Matrix animationMatrix = new Matrix();
	
	PointF start = new PointF();
	PointF mid = new PointF();
	float startDistance;
	
	float[] startValues = new float[9];
	float[] targetValues = new float[9];
	float currentTransX, currentTransY, currentScaleX, currentScaleY;
	float transStepX, transStepY, scaleStepX, scaleStepY;
	
	private Timer timer;
	
	public PCL_TouchImageView(Activity activity)
	{
		super(activity);
		this.activity = activity;
		setOnTouchListener(new ImageTouchListener(this));
	}
	
	static float spacing(MotionEventWrapper event)
	{
		float x = event.getXAt(0) - event.getXAt(1);
		float y = event.getYAt(0) - event.getYAt(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	static void midpoint(PointF point, MotionEventWrapper event)
	{
		point.set((event.getXAt(0) + event.getXAt(1)) / 2, (event.getYAt(0) + event.getYAt(1)) / 2);
	}
	
	// The thumbnail of the Ken Burns end being edited follows the picture.
	final void onMatrixChanged()
	{
		setImageMatrix(currentMatrix);
		if (matrixMode == 0)
			updateStartCrop();
		else if (matrixMode == 1)
			updateEndCrop();
	}
	
	final void updateStartCrop()
	{
		startImageView.setImageBitmap(drawCrop());
	}
	
	final void updateEndCrop()
	{
		endImageView.setImageBitmap(drawCrop());
	}
	
	// The picture as now shown, at a quarter of its size.
	private Bitmap drawCrop()
	{
		if (getWidth() < 4 || getHeight() < 4)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(getWidth() / 4, getHeight() / 4, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(0.25f, 0.25f);
		draw(canvas);
		return bitmap;
	}
	
	/**
	 * Moves the picture from startMatrix to endMatrix over the given seconds. Touches are locked
	 * meanwhile.
	 */
	final void play(int seconds)
	{
		isPlaying = true;
		isBusy = true;
		locked = true;
		
		startMatrix.getValues(startValues);
		endMatrix.getValues(targetValues);
		currentTransX = startValues[Matrix.MTRANS_X];
		currentTransY = startValues[Matrix.MTRANS_Y];
		currentScaleX = startValues[Matrix.MSCALE_X];
		currentScaleY = startValues[Matrix.MSCALE_Y];
		
		animationStep = 0;
		animationSteps = Math.max(seconds, 1) * 1000 / FRAME_TIME;
		// AnimationStep chooses the direction; the last of the steps - 1 moves reaches the target.
		transStepX = Math.abs(targetValues[Matrix.MTRANS_X] - currentTransX) / (animationSteps - 1);
		transStepY = Math.abs(targetValues[Matrix.MTRANS_Y] - currentTransY) / (animationSteps - 1);
		scaleStepX = Math.abs(targetValues[Matrix.MSCALE_X] - currentScaleX) / (animationSteps - 1);
		scaleStepY = Math.abs(targetValues[Matrix.MSCALE_Y] - currentScaleY) / (animationSteps - 1);
		
		timer = new Timer();
		timer.schedule(new AnimationTask(this), 0, FRAME_TIME);
	}
	
	// Stops the animation and shows the matrix being edited again.
	final void pause()
	{
		if (timer != null)
			timer.cancel();
		timer = null;
		isPlaying = false;
		isBusy = false;
		locked = false;
		setImageMatrix(currentMatrix);
	}
	
	// The end of the animation works as a press on pause, which also enables the screen again.
	final void finishAnimation()
	{
		if (isPlaying)
			((NE_CropVideo) activity).playButton.performClick();
	}
}
