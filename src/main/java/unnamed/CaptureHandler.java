/*
 * Runs a scan loop over one preview frame at a time. The constructor configures the ZXing reader,
 * starts the decode thread and requests a frame. onPreviewFrame stores the frame and posts run to
 * the decode thread, and run decodes it and messages this handler. handleMessage then either
 * delivers the result once and stops, or requests the next frame. The running flag, shared by all
 * of these, ends the loop after a decode or after quit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ScanQrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Drives the scan: asks the camera for one preview frame at a time, decodes it on a background
 * thread and, on the UI thread, either hands the result to the screen or asks for the next frame.
 * Without formats it looks for QR codes.
 */
@SuppressWarnings("deprecation")
public class CaptureHandler extends Handler implements Camera.PreviewCallback, Runnable {
	/**
	 * Message codes that run posts back to this handler's own thread.
	 */
	private static final int MSG_DECODED = 1;
	private static final int MSG_NOT_FOUND = 2;

	final ScanQrCodeActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	/**
	 * Cleared after the first successful decode or by quit; while it is false, no frame is
	 * requested, processed or delivered.
	 */
	private boolean running = true;

	/**
	 * The latest preview frame and its size: onPreviewFrame writes them and run reads them on the
	 * decode thread.
	 */
	private byte[] frame;
	private int frameWidth;
	private int frameHeight;

	public CaptureHandler(ScanQrCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		Vector<BarcodeFormat> formats = decodeFormats;
		// A null or empty format list falls back to QR codes only, so the reader never runs
		// without a possible format.
		if (formats == null || formats.isEmpty()) {
			formats = new Vector<BarcodeFormat>();
			formats.add(BarcodeFormat.QR_CODE);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		// Nothing else makes the first frame request, so the loop starts here.
		requestNextFrame();
	}

	private void requestNextFrame() {
		if (running) {
			CameraManager.get().requestPreviewFrame(this);
			activity.drawViewfinder();
		}
	}

	/**
	 * A preview frame arrived (UI thread): it is decoded on the decode thread.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!running || data == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		frame = data;
		frameWidth = size.width;
		frameHeight = size.height;
		decodeHandler.post(this);
	}

	/**
	 * Decodes the last frame (decode thread).
	 */
	@Override
	public void run() {
		// The whole frame is the crop (left 0, top 0, full width and height), not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, frameWidth, frameHeight, 0, 0,
				frameWidth, frameHeight, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			obtainMessage(MSG_DECODED, new Object[] { result, barcode }).sendToTarget();
		} catch (ReaderException e) {
			// No code was found in this frame, so handleMessage will ask for another one.
			sendEmptyMessage(MSG_NOT_FOUND);
		} finally {
			// Runs after every attempt, success or failure, so each frame starts from a freshly
			// reset reader.
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		switch (msg.what) {
		case MSG_DECODED:
			Object[] decoded = (Object[]) msg.obj;
			// Cleared before handing over, so a late frame or message cannot deliver a second
			// result.
			running = false;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
			break;
		case MSG_NOT_FOUND:
			requestNextFrame();
			break;
		default:
			break;
		}
	}

	/**
	 * Stops asking for frames and ends the decode thread; pending results are dropped.
	 */
	public void quit() {
		// Queued messages are removed, and handleMessage drops any that still arrive because
		// running is false.
		running = false;
		decodeThread.quit();
		removeMessages(MSG_DECODED);
		removeMessages(MSG_NOT_FOUND);
	}
}
