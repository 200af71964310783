package unnamed;

import java.util.ArrayList;

/**
 * Forwards every constructor unchanged to ChartData; T may be an EntrySet of any ChartEntry
 * subtype.
 */
public abstract class LabeledDataSetBase<T extends EntrySet<? extends ChartEntry>> extends ChartData<T>
{
	public LabeledDataSetBase(String[] xVals)
	{
		super(xVals);
	}
	
	public LabeledDataSetBase(ArrayList<String> xVals)
	{
		super(xVals);
	}
	
	public LabeledDataSetBase(ArrayList<String> xVals, ArrayList<T> dataSets)
	{
		super(xVals, dataSets);
	}
	
	public LabeledDataSetBase(String[] xVals, ArrayList<T> dataSets)
	{
		super(xVals, dataSets);
	}
}
