/*
 * Holds a chart's x labels and its entry sets. Every constructor feeds the three-argument one,
 * which replaces a null set list with an empty list. getColors flattens the colours of every set
 * into one array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The x labels of a chart and its entry sets.
 */
public class ChartData<T extends EntrySet<? extends ChartEntry>>
{
	protected ArrayList<String> xVals;
	protected ArrayList<T> dataSets;
	
	public ChartData(String[] xVals)
	{
		this(new ArrayList<String>(Arrays.asList(xVals)));
	}
	
	public ChartData(ArrayList<String> xVals)
	{
		this(xVals, new ArrayList<T>());
	}
	
	public ChartData(ArrayList<String> xVals, ArrayList<T> dataSets)
	{
		this.xVals = xVals;
		// xVals is kept as given, and the getters return these live lists, not copies.
		this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
	}
	
	public ChartData(String[] xVals, ArrayList<T> dataSets)
	{
		this(new ArrayList<String>(Arrays.asList(xVals)), dataSets);
	}
	
	public List<String> getXVals()
	{
		return xVals;
	}
	
	public List<T> getDataSets()
	{
		return dataSets;
	}
	
	/**
	 * The colours of all sets, in set order.
	 */
	public int[] getColors()
	{
		// Example: sets with colours [a, b] and [c] give [a, b, c].
		List<Integer> all = new ArrayList<Integer>();
		for (T set : dataSets)
		{
			all.addAll(set.getColors());
		}
		int[] colors = new int[all.size()];
		for (int i = 0; i < colors.length; i++)
		{
			colors[i] = all.get(i);
		}
		return colors;
	}
}
