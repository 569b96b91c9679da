/**
 * A drawn vertex: its centre, its ID text, its mark and whether it is selected. A new one gets a
 * number as ID that no vertex has had so far, as every number set as ID is counted.
 */
public class ActorVertex
{
	public static final int RADIUS = 15;
	private static int nextID = 1;
	private int x, y;
	private String text;
	private boolean marked = false;
	private boolean selected = false;

	public ActorVertex(int x, int y)
	{
		this.setLocation(x, y);
		this.setText("" + nextID);
	}

	public int getX()
	{
		return this.x;
	}

	public int getY()
	{
		return this.y;
	}

	public void setLocation(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public String getText()
	{
		return this.text;
	}

	public void setText(String text)
	{
		this.text = text;
		if (text.matches("\\d{1,9}"))
		{
			nextID = Math.max(nextID, Integer.parseInt(text) + 1);
		}
	}

	public boolean isMarked()
	{
		return this.marked;
	}

	public void setMarked(boolean marked)
	{
		this.marked = marked;
	}

	public void toggleMark()
	{
		this.marked = !this.marked;
	}

	public boolean isSelected()
	{
		return this.selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
