/*
 * Line chart data that adds limit lines to the labelled sets from LabeledDataSetBase; limit lines
 * are kept in the order they were added, and the getter returns the live list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a line chart: x labels, the lines and the limit lines drawn across them.
 */
public class ChartLineData extends LabeledDataSetBase<ChartDataSet>
{
	private List<ChartLimitLine> limitLines = new ArrayList<ChartLimitLine>();
	
	public ChartLineData(ArrayList<String> xVals, ArrayList<ChartDataSet> dataSets)
	{
		super(xVals, dataSets);
	}
	
	public void addLimitLine(ChartLimitLine limitLine)
	{
		limitLines.add(limitLine);
	}
	
	public List<ChartLimitLine> getLimitLines()
	{
		return limitLines;
	}
}
