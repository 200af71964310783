/*
 * Resets the shared playback animation when a clip ends: it stops the flipper, shows its first
 * child and clears currentFlipper, so the next click starts playback fresh; errors are only
 * logged.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

// 播放完成后停止当前的DLViewFlipper动画
class AudioCompletionListener implements MediaPlayer.OnCompletionListener
{
  final AudioPlayClickListener outer;

  AudioCompletionListener(AudioPlayClickListener outer)
  {
    this.outer = outer;
  }

  @Override
  public void onCompletion(MediaPlayer arg0)
  {
    try
    {
      if(outer.currentFlipper != null)
      {
        outer.currentFlipper.stopFlipping();
        outer.currentFlipper.setDisplayedChild(0);
        // Clearing the static field makes AudioPlayClickListener treat the next click as a new
        // clip.
        outer.currentFlipper = null;
      }
    } catch(Exception e)
    {
      Log.e(outer.TAG, e.getMessage(), e);
    }
  }
}
