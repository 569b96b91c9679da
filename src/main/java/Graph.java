import java.util.ArrayList;

/**
 * An undirected weighted graph. Vertices are told apart by their IDs; loops and parallel edges are
 * kept.
 */
public class Graph
{
	private ArrayList<Vertex> vertices = new ArrayList<Vertex>();
	private ArrayList<Edge> edges = new ArrayList<Edge>();

	/**
	 * Adds v unless a vertex with its ID is already in the graph.
	 */
	public void addVertex(Vertex v)
	{
		if (v != null && this.getVertex(v.getID()) == null)
		{
			this.vertices.add(v);
		}
	}

	/**
	 * Adds e when both its vertices are in the graph.
	 */
	public void addEdge(Edge e)
	{
		if (e != null && this.vertices.contains(e.getVertices()[0]) && this.vertices.contains(e.getVertices()[1]))
		{
			this.edges.add(e);
		}
	}

	public Vertex getVertex(String id)
	{
		for (Vertex v : this.vertices)
		{
			if (v.getID().equals(id))
			{
				return v;
			}
		}
		return null;
	}

	public List<Vertex> getVertices()
	{
		return toList(this.vertices);
	}

	public List<Edge> getEdges()
	{
		return toList(this.edges);
	}

	private static <T> List<T> toList(ArrayList<T> contents)
	{
		List<T> l = new List<T>();
		for (T t : contents)
		{
			l.append(t);
		}
		return l;
	}

	/**
	 * The vertex at the other end of each edge of v, in edge order: once for each edge, so v itself
	 * for a loop.
	 */
	public List<Vertex> getNeighbours(Vertex v)
	{
		List<Vertex> l = new List<Vertex>();
		for (Edge e : this.edges)
		{
			if (e.getVertices()[0] == v)
			{
				l.append(e.getVertices()[1]);
			}
			else if (e.getVertices()[1] == v)
			{
				l.append(e.getVertices()[0]);
			}
		}
		return l;
	}

	public void setAllVertexMarks(boolean marked)
	{
		for (Vertex v : this.vertices)
		{
			v.setMark(marked);
		}
	}
}
