/*
 * Base for chart data sets: holds a live entries list, a colour list and a highlight colour, and
 * leaves copy to subclasses.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one chart line (or bar series) with its label, colours and highlight colour.
 */
public abstract class EntrySet<T extends ChartEntry>
{
	protected ArrayList<T> entries;
	protected List<Integer> colors;
	protected int highlightColor = Color.rgb(255, 187, 115);
	private String label;
	
	public EntrySet(ArrayList<T> entries, String label)
	{
		// A null argument becomes an empty list. A given list is kept as is, not copied, and
		// getEntries returns it live.
		this.entries = entries == null ? new ArrayList<T>() : entries;
		this.label = label;
		// Every set starts with one default colour; callers change colours through the list that
		// getColors returns.
		colors = new ArrayList<Integer>();
		colors.add(Color.rgb(140, 234, 255));
	}
	
	public List<T> getEntries()
	{
		return entries;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public List<Integer> getColors()
	{
		return colors;
	}
	
	public abstract EntrySet<T> copy();
}
