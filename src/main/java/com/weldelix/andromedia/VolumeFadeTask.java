/*
 * Shapes a MediaPlayer's volume over a clip, measured in the player's position units. When fading
 * in, it ramps up over steps units from startPos; when fading out, it ramps down over the last
 * steps before endPos. At endPos it stops and resets the player. The constructor sets the starting
 * volume and the ramp length, and run polls the position. The task cancels itself when the player
 * is null, not playing, throws, or has reached the end.
 */
package com.weldelix.andromedia;

import android.media.MediaPlayer;

import java.util.TimerTask;

public final class VolumeFadeTask extends TimerTask
{
    private MediaPlayer player;
    private long startPos;
    private long endPos;
    long steps;
    private float duration;
    int volume;
    float stepVolume;
    boolean fadeIn;
    boolean fadeOut;
    final NE_AudioEditorWindow editor;

    public VolumeFadeTask(NE_AudioEditorWindow edit, MediaPlayer mediaPlayer, long start, long end, 
            boolean isFadeIn, boolean isFadeOut, int targetVolume)
    {
        editor = edit;
        player = mediaPlayer;
        startPos = start;
        endPos = end;
        duration = end - start;
        fadeIn = isFadeIn;
        fadeOut = isFadeOut;
        volume = targetVolume;
        // Volumes use a 0 to 10 scale and are divided by 10 for setVolume's 0 to 1 range; a
        // fade-in starts silent.
        if (!fadeIn)
            player.setVolume(targetVolume / 10F, targetVolume / 10F);
        else
            player.setVolume(0.0F, 0.0F);
        // The ramp is a fifth of the span. A span of 10000 gives 2000 steps; with volume 10,
        // stepVolume is 0.005, so full level arrives at startPos + 2000.
        steps = (long)((duration / 100F) * 20F);
        stepVolume = (float)volume / steps;
    }

    private void setFadeVolume(float level)
    {
        player.setVolume(level / 10F, level / 10F);
    }

    @Override
    public final void run()
    {
        if (player == null)
        {
            this.cancel();
            return;
        }
    	try
    	{
	    	if (!player.isPlaying())
	        {
	            this.cancel();
	            return;
	        }
    	}
    	catch (Exception e)
    	{
    		// A released player or one in error cannot play again, so the task ends too.
    		this.cancel();
    		return;
    	}
        int position;
        try
        {
            position = player.getCurrentPosition();
        }
        catch (Exception exception)
        {
            // If the position cannot be read, this tick is skipped but the task keeps running.
            return;
        }
        if (fadeIn)
        	if (position <= startPos)
        		player.setVolume(0.0F, 0.0F);
        if (fadeIn && position > startPos && position <= startPos + steps)
            setFadeVolume((position - startPos) * stepVolume);
        // For example, 1000 units before endPos with stepVolume 0.005 gives level 5, which is
        // setVolume 0.5.
        if (fadeOut && position > endPos - steps)
            setFadeVolume((endPos - position) * stepVolume);
        // Stop then reset returns the player to idle, and cancel ends the polling.
        if (position >= endPos)
        {
            player.stop();
            player.reset();
            this.cancel();
        }
    }
}
