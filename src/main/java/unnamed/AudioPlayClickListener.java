/*
 * Click handler for audio message items, with one static AudioPlayer and one static currentFlipper
 * shared by all instances, so only one clip animates and plays at a time. The first click creates
 * the player and attaches an AudioCompletionListener that resets the flipper when a clip ends.
 * Clicking the item already playing halts it, while clicking another item halts the current clip
 * and starts this one's URL. The static start and halt helpers can also be called directly; note
 * that stopPlayback pauses the player and pausePlayback stops it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatview.DLViewFlipper;

public class AudioPlayClickListener implements View.OnClickListener
{
    final static String TAG = AudioPlayClickListener.class.getSimpleName();
    
    public AudioPlayClickListener(Context context, String audioUrl)
    {
        this.context = context;
        this.audioUrl = audioUrl;
    }

    private Context context;

    private String audioUrl;

    // 音频播放了,同时播发的总是只有一个
    private static AudioPlayer audioPlayer;

    // 单个音频播放时显示的自定义的一个动画
    static DLViewFlipper currentFlipper;

    @Override
    public void onClick(View v)
    {
        // When the tourist prompt is shown, the click ends here and playback is left as it was.
        if(ConfirmDialogs.showTouristPromptIfNeeded(context))
        {
            return;
        }
        
        // Created only once; the completion listener holds this first instance but only touches
        // static fields.
        if(audioPlayer == null)
        {
            audioPlayer = new AudioPlayer();

            // 播放完成后停止当前的DLViewFlipper动画
            audioPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        }

        // The flipper comes from inside the clicked view, and identity with currentFlipper decides
        // whether the same item was clicked again.
        DLViewFlipper flipper = (DLViewFlipper) v
                .findViewById(R.id.audio_item_flipper);

        if(audioPlayer.isPlaying())
        {
            if(currentFlipper == flipper)
            { // 在播放,同时用户点击在播放列表上,停止
                stopPlayback();
            }
            else
            {// 在播放,同时用户点击在其它播放列表上,暂停当前,开始新的
                pausePlayback();
                currentFlipper = flipper; // 开始新的
                startPlayback(context,audioUrl);
            }
        }
        else
        {// 音频没有正在播放,开始新的
            currentFlipper = flipper;
            startPlayback(context,audioUrl);
        }
    }
    
    /**
     * Calls pause on the player and returns the flipper to its first child, but leaves
     * currentFlipper set.
     */
    public static void stopPlayback()
    {
        try
        {
            if(currentFlipper != null)
            {
                currentFlipper.stopFlipping();
                currentFlipper.setDisplayedChild(0);
            }
            
            if(audioPlayer != null)
            {
                audioPlayer.pause();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }
    
    /**
     * Calls stop on the player, unlike stopPlayback, which pauses.
     */
    public static void pausePlayback()
    {
        try
        {
            if(currentFlipper != null)
            {
                currentFlipper.stopFlipping();
                currentFlipper.setDisplayedChild(0);
            }
            
            if(audioPlayer != null)
            {
                audioPlayer.stop();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }
    
    /**
     * Starts the animation before playback, and plays nothing if no player has been created yet.
     */
    public static void startPlayback(Context context, String audioUrl)
    {
        try
        {
            if(currentFlipper != null)
            {
                currentFlipper.startFlipping();
            }
            
            if(audioPlayer != null)
            {
                audioPlayer.playPathOrUrl(audioUrl, context);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
