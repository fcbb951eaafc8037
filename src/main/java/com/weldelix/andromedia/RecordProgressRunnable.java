package com.weldelix.andromedia;

import android.widget.RelativeLayout;

/**
 * While recording, each tick advances the slider and widens the recording target.
 */
final class RecordProgressRunnable implements Runnable
{

    /** The task.  */
    final PlaybackProgressTask task;

    /**
     * Instantiates a new record progress runnable.
     *
     * @param recordProgressTimerTask The owner
     */
    RecordProgressRunnable(PlaybackProgressTask recordProgressTimerTask)
    {
        task = recordProgressTimerTask;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run()
    {
        // Once recording has stopped, recordTimer is cancelled so no further ticks arrive.
        if (!task.editor.isRecording)
        {
            try
            {
                task.editor.recordTimer.cancel();
                finalize();
                return;
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
            return;
        }
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)task.editor.sliderLayout.getLayoutParams();
        int margin = layoutParams.leftMargin;
        // Within 40 pixels of the content's right edge, recording ends, the button resets and the
        // timer stops and the record thread is interrupted.
        if (margin > task.editor.contentWidth - 40F)
        {

            task.editor.isRecording = false;
            NE_AudioEditorWindow.stopRecording(task.editor);
            task.editor.recordAudioButton.setImageDrawable(task.editor.getResources().getDrawable(R.drawable.recordaudioup));
            if (task.editor.recordTimer != null)
                task.editor.recordTimer.cancel();
            if (task.editor.recordThread != null)
                task.editor.recordThread.interrupt();
        } else
        {
            layoutParams.setMargins(Math.round(margin + task.editor.scaleFactor / 10F), 0, 0, 0);
            task.editor.sliderLayout.setLayoutParams(layoutParams);
            android.widget.RelativeLayout.LayoutParams layoutParams1 = (android.widget.RelativeLayout.LayoutParams)task.editor.recordingTarget.getLayoutParams();
            // The target widens by the same rounded step as the slider, so the two stay aligned.
            layoutParams1.width = layoutParams1.width + Math.round(task.editor.scaleFactor / 10F);
            task.editor.recordingTarget.setLayoutParams(layoutParams1);
        }
    }
}
