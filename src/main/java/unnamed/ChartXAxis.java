package unnamed;

/**
 * The x axis of a chart: where its labels are drawn.
 */
public class ChartXAxis
{
	public enum Position
	{
		TOP, BOTTOM, BOTH_SIDED
	}
	
	private Position position = Position.TOP;
	
	public ChartXAxis()
	{
	}
	
	public void setPosition(Position position)
	{
		this.position = position;
	}
}
