/**
 * A vertex of a Graph, known by its ID.
 */
public class Vertex
{
	private String id;
	private boolean marked = false;

	public Vertex(String id)
	{
		this.id = id;
	}

	public String getID()
	{
		return this.id;
	}

	public void setMark(boolean marked)
	{
		this.marked = marked;
	}

	public boolean isMarked()
	{
		return this.marked;
	}
}
