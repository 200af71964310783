package unnamed;

public class StackedBarEntry extends ChartEntry
{
	private float[] values;
	
	public StackedBarEntry(float[] vals, int xIndex)
	{
		// The entry's value is the sum of vals; a null array throws NullPointerException in
		// sumValues. The array is kept by reference, so later edits to it do not change the stored
		// sum.
		super(StackedBarEntry.sumValues(vals), xIndex);
		values = vals;
	}
	
	/**
	 * A single-value entry whose values field stays null.
	 */
	public StackedBarEntry(float val, int xIndex)
	{
		super(val, xIndex);
	}
	
	public StackedBarEntry(float[] vals, int xIndex, String label)
	{
		super(StackedBarEntry.sumValues(vals), xIndex, label);
		values = vals;
	}
	
	public StackedBarEntry(float val, int xIndex, Object data)
	{
		super(val, xIndex, data);
	}
	
	@Override
	public ChartEntry duplicate()
	{
		return copy();
	}
	
	public StackedBarEntry copy()
	{
		// The copy takes getValue() (the sum) and shares the same values array.
		StackedBarEntry copied = new StackedBarEntry(getValue(), getXIndex(), getData());
		copied.values = values;
		
		return copied;
	}
	
	/**
	 * Returns the stacked values (if present) of the XAxis value this entry represents.
	 * 
	 * @return
	 */
	public float[] getValues()
	{
		return values;
	}
	
	/**
	 * Sets the stacked values array of this entry.
	 * 
	 * @param values
	 */
	public void setValues(float[] values)
	{
		// Does not recompute the summed value held by the base entry.
		this.values = values;
	}
	
	/**
	 * Looks for the index in the stacked values closest to the given value; returns 0 when there are no stacked
	 * values.
	 */
	public int findIndex(float val)
	{
		if (values != null)
		{
			int closest = 0;
			float delta = Float.MAX_VALUE;
			for (int i = 0; i < values.length; i++)
			{
				float retSum = getValue() - values[i];
				float tempDelta = Math.abs(retSum - val);
				if (tempDelta < delta && values[i] > val)
				{
					closest = i;
					delta = tempDelta;
				}
			}
			return closest;
		}
		else
		{
			return 0;
		}
	}
	
	private static float sumValues(float[] values)
	{
		// An empty array sums to 0.
		float rval = 0f;
		for (float f : values)
		{
			rval += f;
		}
		
		return rval;
	}
}
