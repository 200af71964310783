/*
 * Builds chart data from x labels and stacked bar data sets. Every constructor passes its
 * arguments through to the shared base; those given a single set first wrap it in a one-item list.
 * The class adds a spacing value whose getter depends on how many sets are held.
 */
package unnamed;

import java.util.ArrayList;

public class BarChartDataSet extends LabeledDataSetBase<StackedBarDataSet>
{
	/** the space that is left out on the left and right side of each bar, as a fraction */
	private float				 barSpace = 0.8f;
	
	public BarChartDataSet(String[] xVals, StackedBarDataSet dataSet)
	{
		super(xVals, toSingletonList(dataSet));
	}
	
	public BarChartDataSet(String[] xVals, ArrayList<StackedBarDataSet> dataSets)
	{
		super(xVals, dataSets);
	}
	
	public BarChartDataSet(ArrayList<String> xVals, StackedBarDataSet dataSet)
	{
		super(xVals, toSingletonList(dataSet));
	}
	
	public BarChartDataSet(ArrayList<String> xVals, ArrayList<StackedBarDataSet> dataSets)
	{
		super(xVals, dataSets);
	}
	
	public BarChartDataSet(String[] xVals)
	{
		super(xVals);
	}
	
	public BarChartDataSet(ArrayList<String> xVals)
	{
		super(xVals);
	}
	
	private static ArrayList<StackedBarDataSet> toSingletonList(StackedBarDataSet dataSet)
	{
		ArrayList<StackedBarDataSet> newList = new ArrayList<StackedBarDataSet>();
		newList.add(dataSet);
		
		return newList;
	}
	
	/**
	 * Returns 0 when the inherited dataSets list holds one set or none, so spacing only applies
	 * with two or more sets. Otherwise it returns the stored fraction, 0.8 by default.
	 */
	public float getBarSpace()
	{
		if (dataSets.size() <= 1)
		{
			return 0f;
		}
		else
		{
			return barSpace;
		}
	}
	
	/**
	 * Takes a percentage and stores a fraction, e.g. 80 becomes 0.8. Passing the result of
	 * getBarSpace() straight back in would therefore store 0.008.
	 */
	public void setBarSpace(float pct)
	{
		barSpace = pct / 100f;
	}
}
