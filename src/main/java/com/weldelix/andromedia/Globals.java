/*
 * Holds app-wide static state: the persisted settings with their project list, the current
 * project, the editor windows, shared bitmaps and storage paths. Loading the class loads the
 * native libraries that back the frame, size and duration methods. initSettings must run first,
 * because it fixes the storage paths and settings file and loads or creates the settings. The
 * project methods then edit settings.projects and write the whole object back through
 * saveSettings. projectToParams turns a project into nested string arrays. The remaining helpers
 * format times, load or decode bitmaps with a placeholder fallback, encrypt strings, clean up
 * transitions in the editor, and handle files.
 */
package com.weldelix.andromedia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class Globals
{
	public static NE_ProjectBase currentProject;
	public static NE_Settings settings;
	
	public static Main mainActivity;
	public static BitmapCache thumbnailCache;
	
	public static Bitmap defaultBitmap;
	
	public static Bitmap noMediaBitmap;
	public static Bitmap placeholderBitmap;
	public static Bitmap playIconBitmap;
	public static Bitmap prepupBitmap;
	
	public static NE_VideoEditorWindow videoEditorWindow;
	public static NE_AudioEditorWindow audioEditorWindow;
	
	public static String storageDir;	
	public static String projectFilesDir;
	
	public static String appName = "AndroMedia";
	public static String logTag = "vve";
	
	private static File settingsFile;	
	
	public static native String getVideoFrameSize(String videoFile);
	public static native int getScaledVideoFrameAtTime(String videoFile, long frameTime, int width, int height, byte frame[]);
	public static native long getMediaFileDuration(String file);	
	
	/**
	 * Each library is loaded by absolute path and then by name. A failure is only logged, so the
	 * class still loads, and a later call to one of the native methods then throws
	 * UnsatisfiedLinkError.
	 */
	static
	{
		try
		{
			System.load("/data/data/com.weldelix.andromedia/lib/libffmpeg.so");
			System.load("/data/data/com.weldelix.andromedia/lib/libandromediacore.so");
			
			System.loadLibrary("ffmpeg");
			System.loadLibrary("andromediacore");
		}
		catch(Exception | UnsatisfiedLinkError ex)
		{
			Log.d(logTag, ex.getMessage());
		}
	}
	
	/**
	 * mainActivity must be set before this runs, since the resources come from it.
	 */
	public static void loadBitmaps()
	{
		noMediaBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.nomedia);
		playIconBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.playicon);
		prepupBitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.prepup);
	}
	
	/**
	 * mkdir creates one level only, so the AndroMedia folder must exist before ProjectFiles is
	 * made inside it. The settings are read from projects.bif with Java serialization, or defaults
	 * are written when the file is absent. Each call then advances the two launch counters and
	 * saves again.
	 */
	public static void initSettings()
	{		
		storageDir = Environment.getExternalStorageDirectory().toString();													
		
		File dir = new File(storageDir + "/AndroMedia/");
		if(!dir.exists())
		{
			dir.mkdir();
		}
						
		projectFilesDir = storageDir + "/AndroMedia/ProjectFiles/";							
		
		dir = new File(projectFilesDir);
		if(!dir.exists())
		{
			dir.mkdir();
		}
		
		settingsFile = new File(storageDir + "/AndroMedia/projects.bif");			
		
		if(!settingsFile.exists())
		{			
			settings = new NE_Settings();
			settings.youtubeUserName = "";
			settings.youtubePass = "";
			settings.renderLocation = storageDir;
			settings.launchCountForRating = 1;
			settings.launchCountForDonating = 1;
			settings.rated = false;
			settings.donated = false;			
			saveSettings();									
		}
		else
		{
			try
			{		
				ObjectInputStream oinput = new ObjectInputStream(new FileInputStream(settingsFile));		    	    	
				settings = (NE_Settings) oinput.readObject();
				oinput.close();
			}
			catch(Exception ex)
			{
				Log.d(logTag, "load settings error : " + ex.getMessage());
			}
		}
		
		// Covers a read that threw and left settings null: defaults are created and written over
		// the unreadable file.
		if(settings == null)
		{
			settings = new NE_Settings();
			settings.youtubeUserName = "";
			settings.youtubePass = "";
			settings.renderLocation = storageDir;			
			settings.launchCountForRating = 1;
			settings.launchCountForDonating = 1;
			settings.rated = false;
			settings.donated = false;			
			saveSettings();	
		}
						
		if(settings != null)
		{			
			// The rating counter cycles 1, 2, 3, 4, 1, and the donation counter cycles 1 to 10 and
			// back to 1.
			if(settings.launchCountForRating >= 4)
			{
				settings.launchCountForRating = 1;
			}
			else
			{
				settings.launchCountForRating++;
			}
			
			if(settings.launchCountForDonating >= 10)
			{
				settings.launchCountForDonating = 1;
			}
			else
			{
				settings.launchCountForDonating++;
			}
		}
		
		saveSettings();
	}
	
	/**
	 * Overwrites the whole file with the serialized settings, so every list or counter change must
	 * be followed by this call to persist. Errors, including a call made before initSettings sets
	 * settingsFile, are only logged.
	 */
	public static void saveSettings()
	{	
		try
		{					
			ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(settingsFile));
			output.writeObject(settings);
			output.close();
		}
		catch(Exception ex)
		{
			Log.d(logTag, "save settings error : " + ex.getMessage());
		}
	}

	/**
	 * The ID is taken from settings.currentProjectID, which is then incremented and saved. IDs
	 * therefore keep increasing across launches, and a deleted project's ID is not reused.
	 */
	public static void createProject(String projectName, int frameSize, int outputFileFormat, int outputQuality, int frameRate, int defaultTransition)
	{		
		NE_ProjectBase proj = new NE_ProjectBase();
		proj.projectID = settings.currentProjectID;
		proj.projectName = projectName;
		proj.frameSize = frameSize;
		proj.outputFileFormat = outputFileFormat;
		proj.outputQuality = outputQuality;
		proj.frameRate = frameRate;
		proj.defaultTransition = defaultTransition;
		
		settings.projects.add(proj);		
		settings.currentProjectID++;
		saveSettings();
	}	
	
	/**
	 * The linear search keeps the last project with a matching ID, and the edited fields are saved
	 * at once.
	 */
	public static void updateProject(int projectID, String projectName, int frameSize, int outputFileFormat, int outputQuality, int frameRate, int defaultTransition)
	{
		NE_ProjectBase proj = null;
		
		for(int i = 0; i < settings.projects.size(); i++)
		{
			if(settings.projects.get(i).projectID == projectID)
			{
				proj = settings.projects.get(i);
			}
		}
		
		proj.projectName = projectName;
		proj.frameSize = frameSize;
		proj.outputFileFormat = outputFileFormat;
		proj.outputQuality = outputQuality;
		proj.frameRate = frameRate;
		proj.defaultTransition = defaultTransition;
		
		proj.defaultTransition = defaultTransition;
		saveSettings();
	}
	
	/**
	 * Besides removing the project, this deletes the source files of its title sequences and of
	 * audio sequences on track index 3. Other media files are left on disk.
	 */
	public static void deleteProject(int projectID)
	{		
		NE_ProjectBase proj = null;
		
		for(int i = 0; i < settings.projects.size(); i++)
		{
			if(settings.projects.get(i).projectID == projectID)
			{
				proj = settings.projects.get(i);
				
				for(int s = 0; s < proj.videoSequences.size(); s++)
				{
					if(proj.videoSequences.get(s).sequenceType.toString().equals("title"))
					{
						try
						{
							File m = new File(proj.videoSequences.get(s).sourcefileName);
							m.delete();
						}
						catch(Exception ex)
						{
							Log.d(logTag, "title delete error " + ex.getMessage());
						}
					}
				}
				
				for(int a = 0; a < proj.audioSequences.size(); a++)
				{
					if(proj.audioSequences.get(a).trackIndex == 3)
					{						
						try
						{
							File m = new File(proj.audioSequences.get(a).sourcefileName);
							m.delete();
						}
						catch(Exception ex)
						{
							Log.d(logTag, "audio delete error " + ex.getMessage());
						}
					}
				}
				
				settings.projects.remove(i);	
			}
		}		
		saveSettings();
	}

	/**
	 * Returns null when there are no video sequences. Otherwise slots 0 to 7 hold project fields
	 * as strings, slot 8 holds one 9-entry array per video sequence, and slot 9 holds the audio
	 * sources. Each video-type sequence contributes its own audio first, then each audio sequence
	 * follows.
	 */
	public static Object[] projectToParams(NE_ProjectBase project)
	{		
		if(project.videoSequences.size() <= 0)
		{
			return null;
		}
		
		int paramsCount = 10;
		
		Object[] objParams = new Object[paramsCount];
		objParams[0] = Integer.toString(project.projectID);
		objParams[1] = project.projectName;
		objParams[2] = Integer.toString(project.frameSize);
		objParams[3] = Integer.toString(project.outputFileFormat);
		objParams[4] = Integer.toString(project.outputQuality);
		objParams[5] = Integer.toString(project.frameRate);
		objParams[6] = Integer.toString(project.defaultTransition);
		objParams[7] = Float.toString(project.getProjectDuration());
		
		// Per sequence: list index, type, source file, start, end, duration, volume, fade-in flag
		// and fade-out flag, with each flag written as 0 or 1.
		int videoSequenceParams = 9;
		
		if(project.videoSequences.size() > 0)
		{				
			Object[] seqParams = new Object[project.videoSequences.size()];
			
			for(int i = 0; i < project.videoSequences.size(); i++)
			{
				Object[] subParams = new Object[videoSequenceParams];							
				
				NE_VideoSequenceBase seq = project.videoSequences.get(i);
				
				subParams[0] = Integer.toString(i);
				subParams[1] = seq.sequenceType.toString();
				subParams[2] = seq.sourcefileName;
				subParams[3] = Float.toString(seq.sourceStartFrame);								
				subParams[4] = Float.toString(seq.sourceEndFrame);								
				subParams[5] = Float.toString(seq.duration);																
				subParams[6] = Float.toString(seq.audioVolume);
				
				if(seq.audioFadeIn == false)
				{
					subParams[7] = Integer.toString(0);
				}
				else
				{
					subParams[7] = Integer.toString(1);
				}
				
				if(seq.audioFadeOut == false)
				{
					subParams[8] = Integer.toString(0);
				}
				else
				{
					subParams[8] = Integer.toString(1);
				}				
				
				seqParams[i] = subParams;
			}
			
			objParams[8] = seqParams;				
			
			int numVideoAudioSources = 0;
			
			for(int i = 0; i < project.videoSequences.size(); i++)
			{
				if(project.videoSequences.get(i).sequenceType.toString().equals("video"))
				{
					numVideoAudioSources++;
				}
			}
			
			int audioParams = 10;
			
			// Example: sequences video, transition, video plus one audio sequence give 2 + 1 = 3
			// entries. Their last fields are 0, 2 and -1.
			Object[] audioSourceParams = new Object[numVideoAudioSources + project.audioSequences.size()];
			
			int currentVideoAudioSource = 0;
			
			for(int i = 0; i < project.videoSequences.size(); i++)
			{				
				if(project.videoSequences.get(i).sequenceType.toString().equals("video"))
				{
					Object[] subParams = new Object[audioParams];							
					
					NE_VideoSequenceBase seq = project.videoSequences.get(i);
					
					subParams[0] = seq.sourcefileName;						
					subParams[1] = Long.toString(seq.sourceStartFrame);
					subParams[2] = Long.toString(seq.sourceEndFrame);
					subParams[3] = Long.toString(seq.duration);
					// Audio taken from a video sequence gets timeline position 0, track 0 and no
					// fades. Its last field records the index of the video sequence it came from.
					subParams[4] = Integer.toString(0);
					subParams[5] = Integer.toString(seq.audioVolume);
					subParams[6] = Integer.toString(0);
					subParams[7] = Integer.toString(0);
					subParams[8] = Integer.toString(0);
					subParams[9] = Integer.toString(i);
					
					audioSourceParams[currentVideoAudioSource] = subParams;
					
					currentVideoAudioSource++;
				}
			}
			
			for(int i = 0; i < project.audioSequences.size(); i++)
			{
				Object[] subParams = new Object[audioParams];							
				
				NE_AudioSequenceBase seq = project.audioSequences.get(i);
				
				subParams[0] = seq.sourcefileName;			
				subParams[1] = Long.toString(seq.startFrame);
				subParams[2] = Long.toString(seq.endFrame);
				subParams[3] = Long.toString(seq.duration);
				subParams[4] = Integer.toString(Math.round(seq.timelinePos));
				subParams[5] = Integer.toString(seq.volume);
				subParams[6] = Integer.toString(seq.trackIndex);
				
				if(seq.fadeIn == false)
				{
					subParams[7] = Integer.toString(0);	
				}
				else
				{
					subParams[7] = Integer.toString(1);
				}
				
				if(seq.fadeOut == false)
				{
					subParams[8] = Integer.toString(0);
				}
				else
				{
					subParams[8] = Integer.toString(1);
				}
				
				// -1 in the last field marks a standalone audio sequence rather than one taken
				// from a video.
				subParams[9] = Integer.toString(-1);
				
				audioSourceParams[currentVideoAudioSource] = subParams;
				
				currentVideoAudioSource++;
			}
			
			objParams[9] = audioSourceParams;
		}
		
		return objParams;
	}
	
	/**
	 * Decodes a heavily subsampled RGB_565 image and then scales it to exactly w by h. If decoding
	 * yields null, createScaledBitmap throws, the exception is caught, and the noMediaBitmap
	 * placeholder is returned instead.
	 */
	public static Bitmap loadScaledBitmap(String path, int w, int h)
	{
		Bitmap result = null;
		
		try
		{
			BitmapFactory.Options option = new BitmapFactory.Options();	
			option.inPreferredConfig = Bitmap.Config.RGB_565;
			option.inSampleSize = 18;
			option.inScaled = true;
			result = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path, option), w, h, true);
		}
		catch(Exception ex)
		{
		}
		
		if(result == null)
		{
			result = Globals.noMediaBitmap;
		}
		return result;
	}
	
	/**
	 * Example: 125000 ms becomes 125 s, giving "02:05". Minutes wrap at 60, so 3725000 ms (62 min
	 * 5 s) also gives "02:05".
	 */
	public static String formatTime(long milliseconds)
	{
		long ms = milliseconds;
    	ms = ms/1000;
    	    	
		long sec = ms;
		sec = sec % 60;
		long minutes = ms/60; 
		minutes = minutes % 60;
			    	
		return String.format("%02d:%02d", minutes, sec);			
	}
	
	/**
	 * Example: toMillis(2, 5) is (120 + 5) * 1000 = 125000. The seconds are summed in int before
	 * being widened to long.
	 */
	public static long toMillis(int min, int sec)
	{
		long ms;
		
		ms = (min*60) + sec;
		ms = ms * 1000;
		
		return ms;
	}
	
	public static Bitmap getVideoFrameBitmap(String videoFile, long frameTime)
	{
		String result[] = null;
		int w = 0;
		int h = 0;
		
		try
		{
			// The native call returns width and height joined by "/", so "320/240" gives w 320 and
			// h 240. A null return throws inside the try and leads to the placeholder.
			result = getVideoFrameSize(videoFile).split("/");
		}
		catch(Exception ex)
		{
			result = null;
		}
		
		if(result == null)
		{
			return Globals.noMediaBitmap;
		}
		
		w = Integer.parseInt(result[0]);
		h = Integer.parseInt(result[1]);
		
    	if(w == 0 && h == 0)
    	{
    		return Globals.noMediaBitmap;
    	}
    	
    	return decodeVideoFrame(videoFile, frameTime, w, h);
	}
	
	/**
	 * Allocates 4 bytes per pixel for the native decoder, so 320 by 240 needs 307200 bytes. A
	 * result of 0 yields the placeholder scaled to the requested size. Otherwise the ARGB frame is
	 * redrawn into an RGB_565 bitmap, which uses 2 bytes per pixel, and the ARGB copy is recycled.
	 */
	public static Bitmap decodeVideoFrame(String videoFile, long frameTime, int width, int height)
	{
		try
    	{
			int imageSize = width * height * 4;
			byte imageBuffer[] = new byte[imageSize];			    	
			
			int decodeResult = Globals.getScaledVideoFrameAtTime(videoFile, frameTime, width, height, imageBuffer);
	    				    				    		
			if(decodeResult == 0)
			{
				return Bitmap.createScaledBitmap(Globals.noMediaBitmap, width, height, true);
			}
			else
			{			
				
				Bitmap frameBitmapARGB = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				frameBitmapARGB.copyPixelsFromBuffer(ByteBuffer.wrap(imageBuffer));
				
				//Lesser display mode
				
				Bitmap frameBitmap565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);								
				Canvas c = new Canvas(frameBitmap565);
				c.drawBitmap(frameBitmapARGB, 0, 0, new Paint());
								
				frameBitmapARGB.recycle();
								
				System.gc();
								
				return frameBitmap565;
			}
    	}
		catch(Exception ex)
		{			
			return Bitmap.createScaledBitmap(Globals.noMediaBitmap, width, height, true);
		}		
	}
	
	/**
	 * Returns the native duration divided by 1000, or 0 if the native call throws.
	 */
	public static long getMediaDuration(String filePath)
	{
		long duration = 0;
		
		try
		{
			duration = getMediaFileDuration(filePath);
	    	duration = duration/1000;
		}
		catch(Exception ex)
		{
		}
		
		return duration;
	}
	
	private static String getCipherKey()
	{
		return "CIPHER_KEY_PLACEHOLDER";
	} 
	
	/**
	 * Encrypts with AesCipher using the key from getCipherKey. Any failure returns an empty string
	 * instead of throwing.
	 */
	public static String encryptString(String str)
	{
		String result = "";
		  
	    try
	    {
	        result = AesCipher.encrypt(getCipherKey(), str);
	    }
	    catch(Exception ex)
	    {
	    }
	    
	    return result;
	}  
	
	/**
	 * The mirror of encryptString; a failed decrypt also returns an empty string.
	 */
	public static String decryptString(String str)
	{
		String result = "";
		  
	    try
	    {
	        result = AesCipher.decrypt(getCipherKey(), str);
	    }
	    catch(Exception ex)
	    {
	    }
	    
	    return result;
	}	 
	 
	/**
	 * Removes transitions at either end and a transition directly after another transition. Each
	 * view in videoEditorWindow.sequenceContainer is removed at the same index, so the views stay
	 * in step with the sequence list. If only transitions remain, or the list is empty, both
	 * sequence lists and all views are cleared.
	 */
	public static void trimTransitions()
	{
		if(Globals.currentProject == null)
		{
			return;
		}
		
		LinearLayout layout = Globals.videoEditorWindow.sequenceContainer;
		
		if(Globals.currentProject.videoSequences.size() > 0)
		{
			if(Globals.currentProject.videoSequences.get(0).sequenceType.toString().equals("transition"))
			{
				Globals.currentProject.videoSequences.remove(0);
				layout.removeViewAt(0);
			}
			
			if(Globals.currentProject.videoSequences.size() > 0 && Globals.currentProject.videoSequences.get(Globals.currentProject.videoSequences.size() - 1).sequenceType.toString().equals("transition"))
			{
				Globals.currentProject.videoSequences.remove(Globals.currentProject.videoSequences.size() - 1);
				// After the removal, size() equals the old last index: with 5 items, item 4 is
				// removed and size becomes 4, so view 4 goes.
				layout.removeViewAt(Globals.currentProject.videoSequences.size());
			}
			
			for(int i = 0; i < Globals.currentProject.videoSequences.size(); i++)
			{
				if(i > 0)
				{
					if(Globals.currentProject.videoSequences.get(i).sequenceType.toString().equals("transition"))
					{
						if(Globals.currentProject.videoSequences.get(i - 1).sequenceType.toString().equals("transition"))
						{
							Globals.currentProject.videoSequences.remove(i);
							layout.removeViewAt(i);
						}
					}
				}
			}
			
			// A second pass at both ends catches a run of transitions. For example, transition,
			// transition, video loses one at the start above and the other here.
			if(Globals.currentProject.videoSequences.size() > 0 && Globals.currentProject.videoSequences.get(0).sequenceType.toString().equals("transition"))
			{
				Globals.currentProject.videoSequences.remove(0);
				layout.removeViewAt(0);
			}
			
			if(Globals.currentProject.videoSequences.size() > 0 && Globals.currentProject.videoSequences.get(Globals.currentProject.videoSequences.size() - 1).sequenceType.toString().equals("transition"))
			{
				Globals.currentProject.videoSequences.remove(Globals.currentProject.videoSequences.size() - 1);
				layout.removeViewAt(Globals.currentProject.videoSequences.size());
			}
		}
		
		boolean onlyTransitions = true;
		
		for(int i = 0; i < Globals.currentProject.videoSequences.size(); i++)
		{
			if(!Globals.currentProject.videoSequences.get(i).sequenceType.toString().equals("transition"))
			{
				onlyTransitions = false;
			}
		}
		
		if(onlyTransitions)
		{
			Globals.currentProject.videoSequences.clear();
			Globals.currentProject.audioSequences.clear();
			layout.removeAllViews();
		}
		
		Globals.videoEditorWindow.updateStartVisibility();
	}
	
	/**
	 * Copies in 1 KB chunks; any exception is swallowed, so the caller is not told when a copy
	 * fails.
	 */
	public static void copyFile(File src, File dst)
	{
		try
		{
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);
			
			byte[] buf = new byte[1024];
			int len;
			
		    while ((len = in.read(buf)) > 0) 
		    {
		    	out.write(buf, 0, len);
		    }

	    	in.close();
	    	out.close();
		}
		catch(Exception ex)
		{}
	}
	
	/**
	 * Returns the lowercased text after the last dot, so "clip.MP4" gives "mp4". A path without a
	 * dot comes back whole and lowercased, and a null path gives an empty string.
	 */
	public static String getFileExtension(String strPath)
	{
		String extension = "";
		
		try
		{
			String[] splitData = strPath.split("\\.");
			extension = splitData[splitData.length - 1].toLowerCase();
		}
		catch(Exception ex)
		{
		}
		
		return extension;
	}
	
	
}
