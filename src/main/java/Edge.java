/**
 * An undirected weighted edge of a Graph between two vertices, which may be the same one.
 */
public class Edge
{
	private Vertex[] vertices;
	private double weight;
	private boolean marked = false;

	public Edge(Vertex v1, Vertex v2, double weight)
	{
		this.vertices = new Vertex[] {v1, v2};
		this.weight = weight;
	}

	public Vertex[] getVertices()
	{
		return this.vertices;
	}

	public double getWeight()
	{
		return this.weight;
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
