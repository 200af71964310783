/*
 * Describes one horizontal limit line: its value plus width, colour, an optional dash, whether the
 * value is written, and on which side. Every setting has a default, so only the limit must be
 * given.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/**
 * A horizontal line across the chart at a fixed value (e.g. the upper or lower bound of a
 * reference range).
 */
public class ChartLimitLine
{
	/** the side of the chart the value label is drawn on */
	public enum LabelPosition
	{
		LEFT, RIGHT
	}
	
	private float limit;
	/** line width in dp */
	private float lineWidth = 2f;
	private int lineColor = Color.rgb(237, 91, 91);
	/**
	 * Null means a solid line; only enableDashedLine sets it.
	 */
	private DashPathEffect dashPathEffect;
	private boolean drawValue = true;
	private LabelPosition labelPosition = LabelPosition.RIGHT;
	
	public ChartLimitLine(float limit)
	{
		this.limit = limit;
	}
	
	public float getLimit()
	{
		return limit;
	}
	
	/** Sets the width in dp, kept between 0.2 and 12. */
	public void setLineWidth(float width)
	{
		// Example: 0.05 becomes 0.2 and 20 becomes 12; values inside the range are kept as given.
		lineWidth = Math.max(0.2f, Math.min(12f, width));
	}
	
	public float getLineWidth()
	{
		return lineWidth;
	}
	
	public void setLineColor(int color)
	{
		lineColor = color;
	}
	
	public int getLineColor()
	{
		return lineColor;
	}
	
	/** Draws the line dashed: lineLength drawn, spaceLength left out, starting at phase. */
	public void enableDashedLine(float lineLength, float spaceLength, float phase)
	{
		// Example: 10, 5, 0 draws 10 on and 5 off, starting at the beginning of the pattern.
		dashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}
	
	/** The dash of the line, or null when it is solid. */
	public DashPathEffect getDashPathEffect()
	{
		return dashPathEffect;
	}
	
	/** Writes the limit value beside the line or not. */
	public void setDrawValue(boolean enabled)
	{
		drawValue = enabled;
	}
	
	public boolean isDrawValueEnabled()
	{
		return drawValue;
	}
	
	public void setLabelPosition(LabelPosition position)
	{
		labelPosition = position;
	}
}
