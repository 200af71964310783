/*
 * Process-wide holder for the scanning camera. init creates it with the application context, and
 * get returns null before init. openDriver opens the camera and starts the preview at most once
 * until stopPreview releases it. requestPreviewFrame asks for single frames in between. The
 * framing rectangle depends only on the display size and is computed once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机：打开并预览到 SurfaceHolder，取景框为屏幕中央的正方形。init 之后才能 get。
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Rect framingRect;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			// The application context is used so the single instance does not keep an activity
			// alive.
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 打开相机并开始预览；没有相机时抛出 IOException。
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second call while the camera is open does nothing, so the holder passed in that call
		// is ignored.
		if (camera == null) {
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				// Camera.open throws RuntimeException when the camera is in use or unavailable. It
				// is turned into the IOException that callers already handle.
				throw new IOException("cannot open camera", e);
			}
			// Camera.open returns null on a device without a back-facing camera.
			if (camera == null) {
				throw new IOException("no camera");
			}
			// Rotates the preview by 90 degrees to suit a portrait screen.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		}
	}

	/**
	 * 下一帧预览画面交给 callback（只一次）；相机没打开时什么也不做。
	 */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null) {
			camera.setOneShotPreviewCallback(callback);
		}
	}

	/**
	 * 停止预览并释放相机，别的应用可以再用。
	 */
	public void stopPreview() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 取景框：屏幕中央、边长为屏幕宽度 5/8 的正方形。
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// For example, on a 1080 by 1920 screen the side is 675, left is 202 and top is 622,
			// giving the rectangle (202, 622, 877, 1297).
			int side = metrics.widthPixels * 5 / 8;
			int left = (metrics.widthPixels - side) / 2;
			int top = (metrics.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}
}
