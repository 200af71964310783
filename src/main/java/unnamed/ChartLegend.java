/*
 * Holds only the legend form, which is SQUARE until setForm is called.
 */
package unnamed;

/**
 * The legend of a chart: the form drawn beside each set's label.
 */
public class ChartLegend
{
	public enum LegendForm
	{
		NONE, SQUARE, CIRCLE, LINE
	}
	
	private LegendForm form = LegendForm.SQUARE;
	
	public ChartLegend()
	{
	}
	
	public void setForm(LegendForm form)
	{
		this.form = form;
	}
}
