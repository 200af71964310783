/*
 * Draws the overlay on a barcode-scan camera preview and reads the framing rectangle from
 * CameraManager on every frame. A mask covers everything outside that rectangle. While no result
 * bitmap is set, the view draws green corner brackets, a scan line stepping down the rectangle, a
 * centred hint below it, and the candidate points reported through addPossiblePoint. It then
 * schedules a redraw of just the rectangle every 10 ms. setBitmap switches to the other branch,
 * which draws the bitmap over the rectangle and posts no further redraw. clearBitmap brings the
 * animation back.
 */
package com.cyvodex.ruyi.patient.thirdparty.zxing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import unnamed.CameraManager;

/**
 * Custom view drawn over the scan preview: darkened mask, corner marks, moving scan line,
 * hint text and possible result points.
 */
public final class CaptureView extends View {
  private static final long FRAME_DELAY_MS = 10L;
  private static final int TEXT_SIZE = 16;
  private static final int TEXT_OFFSET = 30;
  private static final int PADDING = 4;
  private static final int SCAN_STEP = 5;
  private static final int SCAN_LINE_HEIGHT = 6;

  private static final int MAX_ALPHA = 255;

  /**
   * Static, so every instance shares the density of the most recently constructed view; it
   * converts dp sizes such as the corner length and the text size to pixels.
   */
  private static float density;

  private final Paint paint;
  private Bitmap bitmap;
  private final int maskColor;
  private final int backgroundColor;
  private final int laserColor;
  private final int pointColor;
  /**
   * 25 dp, for example 50 px per corner arm at density 2.0.
   */
  private int cornerLength;

  /**
   * scanLineY and scanLimit are fixed from the first non-null frame; initialized is never reset,
   * so a later change of the rectangle doesn't move them.
   */
  private int scanLineY;
  private int scanLimit;
  private boolean initialized;

  /**
   * Collects points between frames; onDraw swaps in a fresh set each frame, so a point is drawn at
   * full size once and then, as lastPossiblePoints, at half alpha for one more frame.
   */
  private HashSet<ResultPoint> possiblePoints;
  private HashSet<ResultPoint> lastPossiblePoints;

  public CaptureView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	    
	  density	= context.getResources().getDisplayMetrics().density;	
	  cornerLength = (int) (25 * density);

	  paint = new Paint();
	  Resources resources = getResources();
	  maskColor = resources.getColor(R.color.captureview_mask);
	  backgroundColor = resources.getColor(R.color.captureview_backgroud);
	  laserColor = Color.GREEN;
	  pointColor = resources.getColor(R.color.captureview_result_points);
	  possiblePoints = new HashSet<ResultPoint>(5);
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    Rect frame = CameraManager.get().getFramingRect();
    // With no frame nothing is drawn and no redraw is posted, so the animation resumes only when
    // something else invalidates the view.
    if (frame == null) {
      return;
    }
    //初始化扫描线
    if(!initialized)
    {
    	initialized = true;
    	 scanLineY = frame.top + PADDING;
    	 scanLimit = frame.bottom - PADDING;
    }
    
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(bitmap != null ? backgroundColor : maskColor);
    canvas.drawRect(0, 0, width, frame.top, paint);
    // The four rectangles tile everything outside the frame; the +1 offsets leave the frame's
    // right and bottom edge pixels uncovered.
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top,  width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    if (bitmap != null) { 
      // Draw the opaque result bitmap over the scanning rectangle
      paint.setAlpha(MAX_ALPHA);
      canvas.drawBitmap(bitmap, frame.left, frame.top, paint);
    } else {
      // Draw the corner marks of the framing rect
      paint.setColor(laserColor);
      // Each corner is two bars, 4 px thick (bw on both sides of the edge) and cornerLength long,
      // overlapping the frame edge.
      int bw = 2;
      canvas.drawRect(frame.left - bw, frame.top - bw, frame.left + cornerLength, frame.top + bw, paint);
      canvas.drawRect(frame.left - bw, frame.top - bw, frame.left + bw, frame.top + cornerLength, paint);
      canvas.drawRect(frame.left - bw, frame.bottom - cornerLength, frame.left + bw, frame.bottom + bw, paint);
      canvas.drawRect(frame.left - bw, frame.bottom - bw, frame.left + cornerLength, frame.bottom + bw, paint);
      canvas.drawRect(frame.right - cornerLength, frame.top - bw, frame.right + bw, frame.top + bw, paint);
      canvas.drawRect(frame.right - bw, frame.top - bw, frame.right + bw, frame.top + cornerLength, paint);
      canvas.drawRect(frame.right - bw, frame.bottom - cornerLength, frame.right + bw, frame.bottom + bw, paint);
      canvas.drawRect(frame.right - cornerLength, frame.bottom - bw, frame.right + bw, frame.bottom + bw, paint);
    //扫描线
      scanLineY  = scanLineY + SCAN_STEP;
      if(scanLineY >= scanLimit)
      	scanLineY = frame.top + PADDING;
      paint.setColor(Color.GREEN);
      canvas.drawRect(frame.left+PADDING,scanLineY,frame.right-PADDING,scanLineY+SCAN_LINE_HEIGHT,paint);
      //txt
      paint.setColor(Color.WHITE);
      paint.setTextSize(TEXT_SIZE * density);
      String text = this.getResources().getString(R.string.CaptureView001);
      float textWidth = paint.measureText(text);
      // Centred on the whole canvas width, not the frame, with the baseline 30 dp below the
      // frame's bottom edge.
      canvas.drawText(text, (width-textWidth)/2, frame.bottom+ TEXT_OFFSET* density, paint);

      // Snapshot both sets before replacing them, so points added after the swap land in the fresh
      // set for the next frame.
      Collection<ResultPoint> currentPossible = possiblePoints;
      Collection<ResultPoint> currentLast = lastPossiblePoints;
      if (currentPossible.isEmpty()) {
        lastPossiblePoints = null;
      } else {
        possiblePoints = new HashSet<ResultPoint>(5);
        // possiblePointsOf only casts, so the set just drawn becomes lastPossiblePoints itself,
        // with no copy.
        lastPossiblePoints = possiblePointsOf(currentPossible);
        paint.setAlpha(MAX_ALPHA);
        paint.setColor(pointColor);
        for (ResultPoint point : currentPossible) {
          // Point coordinates are relative to the frame's top-left corner.
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
        }
      }
      if (currentLast != null) {
        paint.setAlpha(MAX_ALPHA / 2);
        paint.setColor(pointColor);
        for (ResultPoint point : currentLast) {
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
        }
      }

      // Request another update at the animation interval, but only repaint the framing rect,
      // not the entire viewfinder mask.
      postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }
  }

  private static HashSet<ResultPoint> possiblePointsOf(Collection<ResultPoint> points) {
    return (HashSet<ResultPoint>) points;
  }

  public void clearBitmap() {
    bitmap = null;
    invalidate();
  }

  /**
   * Passing null has the same effect as clearBitmap.
   */
  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    invalidate();
  }

  /**
   * The point is only drawn at the next onDraw, which then moves it to lastPossiblePoints.
   */
  public void addPossiblePoint(ResultPoint point) {
      possiblePoints.add(point);
  }
}
