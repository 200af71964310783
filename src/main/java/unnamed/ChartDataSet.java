/*
 * Holds a line's entries plus its drawing settings: the colours and highlight colour live in
 * EntrySet, and the circle, width and fill settings live here. copy duplicates every entry and
 * builds new colour lists, so changing the copy leaves this set untouched.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one chart line with the line's colour and width and the colours and size of its
 * point circles.
 */
public class ChartDataSet extends EntrySet<ChartEntry>
{
	/**
	 * Starts with one default colour; getCircleColor divides by its size, so it must not be empty.
	 */
	private List<Integer> circleColors;
	/** circle radius in dp */
	private float circleSize = 4f;
	/** line width in dp */
	private float lineWidth = 1f;
	private int fillAlpha = 85;
	private int fillColor = Color.rgb(140, 234, 255);
	
	public ChartDataSet(ArrayList<ChartEntry> entries, String label)
	{
		super(entries, label);
		circleColors = new ArrayList<Integer>();
		circleColors.add(Color.rgb(140, 234, 255));
	}
	
	@Override
	public ChartDataSet copy()
	{
		ArrayList<ChartEntry> c = new ArrayList<ChartEntry>();
		for (ChartEntry entry : entries)
		{
			c.add(entry.duplicate());
		}
		ChartDataSet copied = new ChartDataSet(c, getLabel());
		// New lists, so edits to one set's colour lists do not reach the other set.
		copied.colors = new ArrayList<Integer>(colors);
		copied.highlightColor = highlightColor;
		copied.circleColors = new ArrayList<Integer>(circleColors);
		copied.circleSize = circleSize;
		copied.lineWidth = lineWidth;
		copied.fillAlpha = fillAlpha;
		copied.fillColor = fillColor;
		return copied;
	}
	
	/** Sets the colour of the line. */
	public void setColor(int color)
	{
		colors = new ArrayList<Integer>();
		colors.add(color);
	}
	
	public int getColor()
	{
		// Returns the first colour; on an empty colour list, get(0) throws.
		return colors.get(0);
	}
	
	public void setLineWidth(float width)
	{
		lineWidth = width;
	}
	
	public float getLineWidth()
	{
		return lineWidth;
	}
	
	/** Sets the radius of the point circles in dp. */
	public void setCircleSize(float size)
	{
		circleSize = size;
	}
	
	public float getCircleSize()
	{
		return circleSize;
	}
	
	/** One colour per point, in entry order; repeats from the start when there are more points. */
	public void setCircleColors(List<Integer> colors)
	{
		// The given list is kept, not copied, so later changes to it show up here.
		circleColors = colors;
	}
	
	/** The same colour for every point. */
	public void setCircleColor(int color)
	{
		circleColors = new ArrayList<Integer>();
		circleColors.add(color);
	}
	
	public int getCircleColor(int index)
	{
		// Example: with three colours, index 4 gives the colour at 4 % 3 = 1.
		return circleColors.get(index % circleColors.size());
	}
	
	public void setFillAlpha(int alpha)
	{
		fillAlpha = alpha;
	}
	
	public void setFillColor(int color)
	{
		fillColor = color;
	}
	
	/** Sets the colour of the lines that mark the selected point. */
	public void setHighLightColor(int color)
	{
		highlightColor = color;
	}
	
	public int getHighLightColor()
	{
		return highlightColor;
	}
}
