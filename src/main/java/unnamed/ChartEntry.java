/*
 * A value plus the index of its x label and an optional caller object; there are no setters, so a
 * changed entry means building a new one, as duplicate does.
 */
package unnamed;

/**
 * One value of a chart at an x index (the index into the chart data's x labels).
 */
public class ChartEntry
{
	private float value;
	private int xIndex;
	/** any object the caller wants to keep with the entry (e.g. a label) */
	private Object data;
	
	public ChartEntry(float value, int xIndex)
	{
		this.value = value;
		this.xIndex = xIndex;
	}
	
	public ChartEntry(float value, int xIndex, Object data)
	{
		this(value, xIndex);
		this.data = data;
	}
	
	public float getValue()
	{
		return value;
	}
	
	public int getXIndex()
	{
		return xIndex;
	}
	
	public Object getData()
	{
		return data;
	}
	
	/**
	 * A new entry with the same value, x index and data object.
	 */
	public ChartEntry duplicate()
	{
		// The data object is shared with the original, not copied.
		return new ChartEntry(value, xIndex, data);
	}
	
	@Override
	public String toString()
	{
		return "Entry, xIndex: " + xIndex + " val: " + value;
	}
}
