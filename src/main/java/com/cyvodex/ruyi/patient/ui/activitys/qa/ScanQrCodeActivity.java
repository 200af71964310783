/*
 * Scans a code with the camera and returns the decoded text to the caller in the "result" extra
 * with RESULT_OK. onResume sends users who are not logged in to LoginActivity. Otherwise it opens
 * the camera at once if the preview surface already exists, or registers this activity as the
 * surface callback so that surfaceCreated opens it. handleDecode receives a decoded Result, gives
 * feedback and finishes. onPause quits the CaptureHandler and stops the preview, so each resume
 * builds a new handler.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.thirdparty.zxing.CaptureView;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

import unnamed.AppConstants;
import unnamed.BeepCompletionListener;
import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.InactivityTimer;

public class ScanQrCodeActivity extends PublicActivity implements SurfaceHolder.Callback {
    private CaptureHandler captureHandler;

    private CaptureView captureView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
     * opening the camera directly and waiting for the surface.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;

    public static final int REQUEST_CODE_SCAN = 1001;


    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);



    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_MS = 200L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_scan_qrcode);
        ((TextView) findViewById(R.id.title_bar_name)).setText(R.string.ScanQrCodeActivity001);
        // Must run before any CameraManager.get() call in initCamera or onPause.
        CameraManager.init(getApplication());
        captureView = (CaptureView) findViewById(R.id.capture_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //判断用户是否登录.
        if(AppConstants.getUser()==null) {
            // Skips all camera setup; onResume runs again when the user comes back from the login
            // screen.
            startActivity(new Intent(this, LoginActivity.class));
        }
        else {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                // Push buffers were required for camera preview surfaces on older Android
                // versions; newer versions ignore this setting.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            decodeFormats = null;
            characterSet = null;

            playBeep = false;
            AudioManager audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the handler lets initCamera create a new one on the next resume.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().stopPreview();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * If the camera cannot be opened, the activity shows a toast and finishes instead of showing a
     * blank preview.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
            }
        } catch (Exception e) {
            showShortToast(R.string.popmenu_feedback001);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice when surfaceCreated is called after onResume has
        // already done so.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public CaptureView getCaptureView() {
        return captureView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        captureView.clearBitmap();
    }

    /**
     * Notes activity with the inactivity timer and shows the captured frame before returning the
     * text. The activity then finishes, so a single scan ends the screen.
     */
    public void handleDecode(Result rawResult, Bitmap barcode){
        String result = rawResult.getText();
        inactivityTimer.onActivity();
        captureView.setBitmap(barcode);
        playBeepAndVibrate();
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        resultIntent.putExtras(bundle);
        this.setResult(RESULT_OK, resultIntent);
        this.finish();
    }


    /**
     * Builds the player only once and only when playBeep is set; on IOException the player is
     * dropped, and playBeepAndVibrate then skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file
                        .getLength());
                // The asset descriptor is closed once the player has its data source.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Vibrates for VIBRATE_MS, which is 200 ms.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MS);
        }
    }



}
