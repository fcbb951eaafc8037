package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range bar from min to max. The listener gets the selected pair (two Longs) when the
 * user lets go of a thumb; values set in code are not reported.
 */
public class PCL_RangeSeekBar extends View
{
	private final long minValue, maxValue;
	private long selectedMin, selectedMax;
	private PairCallback listener;
	
	// 0 is the min thumb, 1 the max thumb, -1 none.
	private int pressedThumb = -1;
	private final float thumbRadius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public PCL_RangeSeekBar(long min, long max, Context context)
	{
		super(context);
		minValue = min;
		maxValue = max;
		selectedMin = min;
		selectedMax = max;
		thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
	}
	
	public void setOnRangeSeekBarChangeListener(PairCallback listener)
	{
		this.listener = listener;
	}
	
	public long getSelectedMinValue()
	{
		return selectedMin;
	}
	
	public long getSelectedMaxValue()
	{
		return selectedMax;
	}
	
	// Kept between min and the selected max.
	public void setSelectedMinValue(long value)
	{
		selectedMin = Math.max(minValue, Math.min(value, selectedMax));
		invalidate();
	}
	
	// Kept between the selected min and max.
	public void setSelectedMaxValue(long value)
	{
		selectedMax = Math.min(maxValue, Math.max(value, selectedMin));
		invalidate();
	}
	
	private float valueToX(long value)
	{
		if (maxValue <= minValue)
			return thumbRadius;
		return thumbRadius + (value - minValue) * (getWidth() - 2 * thumbRadius) / (maxValue - minValue);
	}
	
	private long xToValue(float x)
	{
		float width = getWidth() - 2 * thumbRadius;
		if (width <= 0)
			return minValue;
		return minValue + (long) ((x - thumbRadius) / width * (maxValue - minValue));
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(200, widthMeasureSpec), resolveSize((int) (4 * thumbRadius), heightMeasureSpec));
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float y = getHeight() / 2f;
		float minX = valueToX(selectedMin);
		float maxX = valueToX(selectedMax);
		paint.setColor(Color.GRAY);
		canvas.drawRect(thumbRadius, y - 3, getWidth() - thumbRadius, y + 3, paint);
		paint.setColor(Color.rgb(51, 181, 229));
		canvas.drawRect(minX, y - 3, maxX, y + 3, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(minX, y, thumbRadius, paint);
		canvas.drawCircle(maxX, y, thumbRadius, paint);
	}
	
	private void moveThumb(float x)
	{
		if (pressedThumb == 0)
			setSelectedMinValue(xToValue(x));
		else if (pressedThumb == 1)
			setSelectedMaxValue(xToValue(x));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!isEnabled())
			return false;
		
		float x = event.getX();
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				// The nearer thumb is taken; over both thumbs, the side of the touch decides.
				pressedThumb = (x < (valueToX(selectedMin) + valueToX(selectedMax)) / 2) ? 0 : 1;
				break;
			case MotionEvent.ACTION_MOVE:
				moveThumb(x);
				break;
			case MotionEvent.ACTION_UP:
				moveThumb(x);
				if (pressedThumb != -1 && listener != null)
					listener.accept(Long.valueOf(selectedMin), Long.valueOf(selectedMax));
				pressedThumb = -1;
				break;
			case MotionEvent.ACTION_CANCEL:
				pressedThumb = -1;
				break;
		}
		return true;
	}
}
