package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

public class StackedBarDataSet extends EntrySet<StackedBarEntry>
{
	/**
	 * Starts at 1, so entries without stacked values still count as a one-value stack.
	 */
	private int								 stackSize	 = 1;
	/** the space left free between the bars, as a fraction of the available bar space */
	private float							 barSpacePercent = 0.15f;
	private int								 color		 = Color.rgb(215, 215, 215);
	@SuppressWarnings ("unused")
	private int								 alpha		 = 120;
	
	private int								 valueCount	 = 0;
	
	private String[]						 stackLabels = new String[] { "Stack" };
	
	public StackedBarDataSet(ArrayList<StackedBarEntry> stackValues, String label)
	{
		super(stackValues, label);
		// Set after super, so it replaces whatever the base constructor chose.
		highlightColor = Color.rgb(0, 0, 0);
		
		// Computed only here. Later setValues calls on entries do not update stackSize or
		// valueCount.
		computeMaxStackSize(stackValues);
		computeValueCount(stackValues);
	}
	
	@Override
	public EntrySet<StackedBarEntry> copy()
	{
		
		// Entries are copied one by one, but StackedBarEntry.copy shares each values array with
		// the original.
		ArrayList<StackedBarEntry> c = new ArrayList<StackedBarEntry>();
		for (int i = 0; i < entries.size(); i++)
		{
			c.add(entries.get(i).copy());
		}
		
		StackedBarDataSet copied = new StackedBarDataSet(c, getLabel());
		// colors and stackLabels are shared by reference, not duplicated.
		copied.colors = colors;
		// The constructor already recomputed stackSize from c; this line then overwrites it with
		// the source's value.
		copied.stackSize = stackSize;
		copied.barSpacePercent = barSpacePercent;
		copied.color = color;
		copied.stackLabels = stackLabels;
		copied.highlightColor = highlightColor;
		copied.alpha = alpha;
		
		return copied;
	}
	
	/**
	 * counts all values of the Entries array of this DataSet, a stacked entry counts once per stacked value
	 */
	private void computeValueCount(ArrayList<StackedBarEntry> yVals)
	{
		valueCount = 0;
		
		for (int i = 0; i < yVals.size(); i++)
		{
			float[] vals = yVals.get(i).getValues();
			
			// An entry with no stacked array counts as one value. For example, entries with 3
			// values and with none give 4.
			if (vals == null)
				valueCount++;
			else
				valueCount += vals.length;
		}
	}
	
	/**
	 * calculates the maximum stacksize that occurs in the Entries array of this DataSet
	 */
	private void computeMaxStackSize(ArrayList<StackedBarEntry> yVals)
	{
		
		// stackSize only grows from its starting value of 1; an empty list leaves it at 1.
		for (int i = 0; i < yVals.size(); i++)
		{
			float[] vals = yVals.get(i).getValues();
			if (vals != null)
			{
				if (vals.length > stackSize)
					stackSize = vals.length;
			}
			
		}
	}
	
	public int getMaxStackSize()
	{
		return stackSize;
	}
	
	public int getValueCount()
	{
		return valueCount;
	}
	
	/**
	 * @return the space that is left free between the bars as percentage of the available bar space, makes use of the
	 *         getBarSpace() method, * 100.
	 */
	public float getBarSpacePercent()
	{
		// For example, 0.15 is returned as 15.
		return barSpacePercent * 100f;
	}
	
	/**
	 * @return the space that is left free between the bars as percentage of the available bar space.
	 */
	public float getBarSpace()
	{
		return barSpacePercent;
	}
	
	/**
	 * set the space that is left free between the bars, * 100 if you want to give the value in percent (0.1 --> 10%).
	 */
	public void setBarSpacePercent(float percent)
	{
		// setBarSpacePercent(20) stores 0.2, and getBarSpacePercent then returns 20.
		barSpacePercent = percent / 100f;
	}
	
	public void setColor(int color)
	{
		this.color = color;
	}
	
	public int getColor()
	{
		return color;
	}
	
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}
	
	public int getAlpha()
	{
		return alpha;
	}
	
	/**
	 * sets the labels used for the different value columns in a stacked bar
	 */
	public void setStackLabels(String[] labels)
	{
		// The array is stored by reference, so later changes to it show through.
		stackLabels = labels;
	}
	
	/**
	 * returns the labels used for the different value columns in a stacked bar
	 */
	public String[] getStackLabels()
	{
		return stackLabels;
	}
}
