/*
 * Runs a project export as a full-screen activity that keeps the screen on. onCreate reads the
 * project ID and other details from the intent extras and finds the project in Globals.settings.
 * It then derives a layer scale from the frame size, allocates one shared frame bitmap and canvas,
 * and starts a RenderRunnable thread plus an ExportProgressTimerTask that fires every second. The
 * static fields are shared state for the static methods: initLayer fills one of two
 * SequenceRenderer slots, and renderFrameAtPosition composites the filled slots onto the shared
 * canvas and returns the bitmap. The progress and status methods only write the progress bar,
 * renderInfo and renderDone.
 */
package com.weldelix.andromedia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.util.Timer;

public class Export extends Activity
{
	public native String renderProject(String outputPath, Object[] projParams);
	public native int Init();
	public native String abortRendering();
	
	static Bitmap frameBitmap;
	
	static int frameWidth;
	static int frameHeight;
	
	static Canvas frameCanvas;	
	/**
	 * Passed to every layer by initLayer, so onCreate must set it before any layer is prepared.
	 */
	static float frameScale;
	
	/**
	 * Slots composited by renderFrameAtPosition; a slot is null when empty, and a layer whose
	 * finished flag is set is released and nulled there.
	 */
	static SequenceRenderer layer0;
	static SequenceRenderer layer1;
	
	static ProgressBar renderProgressBar;	
	static TextView renderInfoView;
	
	public static int renderInfo;
	static Thread renderThread;
	
	public static LinearLayout backgroundLayout;

	/**
	 * Slot of the layer that was last shown alone; when both slots are filled, this is the one
	 * marked as fading.
	 */
	public static int activeLayerIndex;
	public static boolean renderDone;
	
	static NE_ProjectBase project;
	
	private Bundle extras;
	
	int projectId;
	String projectPath;
    String projectName;
    String projectDuration;
    Timer progressTimer;
    
    ImageButton cancelButton;  
	
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);  
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
        setContentView(R.layout.export);        
        
        extras = getIntent().getExtras();
        
		projectId = extras.getInt("projectID");
		projectPath = extras.getString("projectPath");
		projectName = extras.getString("projectName");
		projectDuration = extras.getString("projectDuration");
		
		renderInfoView = (TextView)findViewById(R.id.txtRenderInfo);
		
		// Without settings or a matching project there is nothing to export, so the activity
		// closes before any bitmap, thread or timer is created.
		if(Globals.settings == null)
		{
			this.finish();
			return;
		}
		
		project = Globals.settings.getProjectByID(projectId);
		if(project == null)
		{
			this.finish();
			return;
		}
		
		renderInfo = 0;		

		activeLayerIndex = 0;	
		renderDone = false;
		
		// scale factor applied to the layers for the project's frame size
		switch(project.frameSize)
		{
			// Each size step halves the scale: 2.885, 1.4425, 0.72125. Any other frameSize leaves
			// the static value from an earlier export unchanged.
			case 0:
				frameScale = 2.885F;
				break;
				
			case 1:
				frameScale = 1.4425F;
				break;
				
			case 2:
				frameScale = 0.72125F;
				break;
		}	
		
		try
		{
			System.gc();
		}
		catch(Exception ex)
		{
		}
		
		int frameSize[] = project.getProjectFrameSize();
		
		frameWidth = frameSize[0];
		frameHeight = frameSize[1];
		
		frameBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
		backgroundLayout = (LinearLayout)findViewById(R.id.bg);
		
		frameCanvas = new Canvas(frameBitmap);
		
		renderProgressBar = (ProgressBar)findViewById(R.id.prgRender);
		// For a 10 second project at 25 fps the bar gets a maximum of 250, one step per frame at
		// that rate.
		renderProgressBar.setMax((int)(project.getProjectDuration() * project.getProjectFrameRate()));
		
		// The thread starts only after the canvas, scale and progress bar exist, because the
		// static methods below use them.
		renderThread = new Thread(new RenderRunnable(this));
		renderThread.start();
		
		progressTimer = new Timer();
		progressTimer.schedule(new ExportProgressTimerTask(this), 0, 1000);
		
		cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new ExportConfirmClickListener(this));
		cancelButton.setOnTouchListener(new ExportAbortTouchListener(this));
    }
    
    public static void updateProgressBar()
    {
    	int progress = renderProgressBar.getProgress();    	    	
    	renderProgressBar.setProgress(progress + 1);
    }
    
    public static void setProgressBarValue(int value)
    {
    	renderProgressBar.setProgress(value);
    }              
    
    public static void setRenderInfoText(int info)
    {
    	renderInfo = info;
    }
    
    public static void renderFinish()
    {
    	renderDone = true;
    }
    
	/**
	 * Replaces the layer in slot 0 or 1, releasing any previous one first; other indices are
	 * ignored. The new layer draws onto the shared frameCanvas with frameScale, so onCreate must
	 * have run first.
	 */
	public static void initLayer(int layerIndex, int sequenceIndex, int bitmapWidth, int bitmapHeight)
	{
		switch(layerIndex)
		{
			case 0:
				if(layer0 != null)
				{
					layer0.release();
				}
				layer0 = null;
				
				layer0 = new SequenceRenderer();						
				layer0.prepare(project, sequenceIndex, 0, frameWidth, frameHeight, frameCanvas, frameScale, bitmapWidth, bitmapHeight);
				break;
			
			case 1:
				if(layer1 != null)
				{
					layer1.release();
				}
				layer1 = null;
				
				layer1 = new SequenceRenderer();						
				layer1.prepare(project, sequenceIndex, 1, frameWidth, frameHeight, frameCanvas, frameScale, bitmapWidth, bitmapHeight);
				break;								
		}
	}

	/**
	 * Clears the frame to black, then draws whichever layers exist; with no layer the result is a
	 * black frame. A layer of type video first gets its raw bytes copied into its own bitmap. On
	 * any exception the error is logged and the partly drawn bitmap is still returned.
	 */
	public static Bitmap renderFrameAtPosition(byte frameData0[], byte frameData1[], int videoPlayDirection)
	{
		frameCanvas.drawColor(Color.BLACK);
		
		try
		{
			if(layer0 != null && layer1 == null)
			{
				activeLayerIndex = 0;
				
				layer0.fading = false;
				
				if(layer0.sequence.sequenceType.toString().equals("video"))
				{
					copyFrameToBitmap(frameData0, layer0.bitmap);
				}
				
				layer0.drawFrame();
				
				if(layer0.finished)
				{
					layer0.release();
					layer0 = null;
				}
			}
			else if(layer1 != null && layer0 == null)
			{
				activeLayerIndex = 1;
				
				layer1.fading = false;
				
				if(layer1.sequence.sequenceType.toString().equals("video"))
				{
					copyFrameToBitmap(frameData1, layer1.bitmap);
				}
				
				layer1.drawFrame();
				
				if(layer1.finished)
				{
					layer1.release();
					layer1 = null;
				}
			}
			else if(layer0 != null && layer1 != null)
			{
				// Trace: layer0 shows alone, so activeLayerIndex is 0; once initLayer fills slot
				// 1, layer0 is marked fading and layer1 is drawn beneath it. After layer0 finishes
				// and is nulled, the next call sees layer1 alone and makes it active.
				switch(activeLayerIndex)
				{
					case 0:
						if(!layer0.fading)
						{
							layer0.fading = true;							
						}
						break;
						
					case 1:
						if(!layer1.fading)
						{
							layer1.fading = true;												
						}
						break;
				}
				
				if(layer0.sequence.sequenceType.toString().equals("video"))
				{
					copyFrameToBitmap(frameData0, layer0.bitmap);
				}
				
				if(layer1.sequence.sequenceType.toString().equals("video"))
				{
					copyFrameToBitmap(frameData1, layer1.bitmap);
				}
				
				// The active, fading layer is drawn last, so it lies on top of the incoming one.
				switch(activeLayerIndex)
				{
					case 0:
						layer1.drawFrame();
						layer0.drawFrame();
						break;
						
					case 1:
						layer0.drawFrame();
						layer1.drawFrame();
						break;
				}
				
				if(layer0.finished)
				{
					layer0.release();
					layer0 = null;
				}
				
				if(layer1.finished)
				{
					layer1.release();
					layer1 = null;
				}
			}
			
			return frameBitmap;			
		}
		catch(Exception ex)
		{
			Log.d(Globals.logTag, "renderFrameAtPos Error " + ex.getMessage());
		}
		
		return frameBitmap;
	}		

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{		
		// Swallowing these keys keeps the user on this screen while the export runs; other keys go
		// to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME)
		{
			return true;
		}
		
		return super.onKeyDown(keyCode, event);		
	}
	
	/**
	 * Null data is skipped, and any exception from the copy is swallowed, so a bad frame never
	 * stops rendering.
	 */
	private static void copyFrameToBitmap(byte[] frameData, Bitmap bitmap)
	{
		if(frameData == null)
		{
			return;
		}
		
		try
		{
			System.gc();
			bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frameData));
		}
		catch(Exception ex)
		{
		}
	}
	

	/**
	 * Frees the large shared frame bitmap and clears the static reference to it.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if(frameBitmap != null)
		{
			frameBitmap.recycle();
			frameBitmap = null;
		}
	}
}
