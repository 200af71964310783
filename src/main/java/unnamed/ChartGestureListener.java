/*
 * Callbacks for chart gestures; each method gets the raw MotionEvent, and fling also gets both
 * events and the velocities.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Told of the touch gestures made on a chart.
 */
public interface ChartGestureListener
{
	void onChartLongPressed(MotionEvent me);
	
	void onChartDoubleTapped(MotionEvent me);
	
	void onChartSingleTapped(MotionEvent me);
	
	void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);
}
