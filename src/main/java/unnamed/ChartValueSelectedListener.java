package unnamed;

/**
 * Told which point a tap on the chart selects.
 */
public interface ChartValueSelectedListener
{
	/** e is the selected entry, dataSetIndex the index of its set in the chart data. */
	void onValueSelected(ChartEntry e, int dataSetIndex);
	
	/** A tap selected no point. */
	void onNothingSelected();
}
