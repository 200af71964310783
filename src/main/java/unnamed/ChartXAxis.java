package unnamed;

/**
 * The x axis of a chart: where its labels are drawn.
 */
public class ChartXAxis
{
	public enum XAxisPosition
	{
		TOP, BOTTOM, BOTH_SIDED
	}
	
	private XAxisPosition position = XAxisPosition.TOP;
	
	public ChartXAxis()
	{
	}
	
	public void setPosition(XAxisPosition position)
	{
		this.position = position;
	}
}
