/*
 * On each tick while playing, moves the timeline slider right by a tenth of scaleFactor and stops
 * playback once the slider nears the right edge. It also starts any audio or video sequence whose
 * timeline position matches the slider's percentage. The per-track lastPlayedIndex fields keep a
 * sequence from restarting on every tick that still matches it. When not playing, it only calls
 * finalize.
 */
package com.weldelix.andromedia;

import android.widget.RelativeLayout;

final class TimelineSyncRunnable implements Runnable
{

	@Override
	public final void run()
	{
		if (task.editor.isPlaying)
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)task.editor.sliderLayout.getLayoutParams();
			int margin = layoutParams.leftMargin;
			// Within 40 pixels of contentWidth, playback ends: the play icon resets, playback
			// stops, isPlaying clears, and no sequences are checked on this tick.
			if (margin > task.editor.contentWidth - 40F)
		    {
	            task.editor.playButton.setImageDrawable(task.editor.getResources().getDrawable(R.drawable.playerplayup));
	            task.editor.stopPlayback(true);
	            task.editor.isPlaying = false;
	            return;
		    }
			layoutParams.setMargins(Math.round(margin + task.editor.scaleFactor / 10F), 0, 0, 0);
			task.editor.sliderLayout.setLayoutParams(layoutParams);
			// Percent is computed from the margin read before the move, so it reflects where the
			// slider stood at the start of this tick.
			float percent = margin / task.editor.timelineLength * 100F;
			
			for (int j = 0; j < Globals.currentProject.audioSequences.size(); j++)
			{
				NE_AudioSequenceBase audioSequence = Globals.currentProject.audioSequences.get(j);
				// Both values are rounded to whole numbers before comparing, so 24.6 and 25.4 both
				// match 25.
				if (Math.round(percent) == Math.round(audioSequence.timelinePos))
                {
                    // Only tracks 1 to 3 have players; any other trackIndex plays nothing.
                    switch (audioSequence.trackIndex)
                    {
                        case 1:
                            // A repeat match returns from run, so later audio sequences and all
                            // video sequences are skipped on this tick.
                            if (task.editor.lastPlayedIndex1 == j)
                                return;
                            task.editor.playAudioSequence(task.editor.audioPlayer1, 1, audioSequence);
                            task.editor.lastPlayedIndex1 = j;
                            break;

                        case 2:
                            if (task.editor.lastPlayedIndex2 == j)
                                return;
                            task.editor.playAudioSequence(task.editor.audioPlayer2, 2, audioSequence);
                            task.editor.lastPlayedIndex2 = j;
                            break;

                        case 3:
                            if (task.editor.lastPlayedIndex3 == j)
                                return;
                            task.editor.playAudioSequence(task.editor.audioPlayer3, 3, audioSequence);
                            task.editor.lastPlayedIndex3 = j;
                            break;
                    }
                }
			}

			for (int l = 0; l < Globals.currentProject.videoSequences.size(); l++)
            {
                NE_VideoSequenceBase videoSequence = Globals.currentProject.videoSequences.get(l);
                // Only sequences whose type prints as "video" are played through videoPlayer.
                if (videoSequence.sequenceType.toString().equals("video") && Math.round(percent) == Math.round(videoSequence.timelinePos))
                {
                    if (task.editor.lastPlayedVideoIndex == l)
                        return;
                    task.editor.playVideoAudio(task.editor.videoPlayer, l);
                    task.editor.lastPlayedVideoIndex = l;
                }
            }

		} else
		{
			// When not playing, the runnable calls finalize and returns; it does not cancel the
			// timer.
			try
			{
				finalize();
				return;
			}
			catch (Throwable throwable)
			{
				throwable.printStackTrace();
			}
		}
	}

	TimelineSyncRunnable(TimelinePollTask timelineTimerTask)
	{
	    task = timelineTimerTask;
	}

	final TimelinePollTask task;
}
