import java.util.ArrayList;

/**
 * Turns the drawn actor lists into a Graph and back.
 */
public class Conversion
{
	private ArrayList<ActorVertex> avl;
	private ArrayList<ActorEdge> ael;
	private Graph g;
	private DrawPanel dp;

	public Conversion(JGraph owner)
	{
	}

	public void setAvl(ArrayList<ActorVertex> avl)
	{
		this.avl = avl;
	}

	public ArrayList<ActorVertex> getAvl()
	{
		return this.avl;
	}

	public void setAel(ArrayList<ActorEdge> ael)
	{
		this.ael = ael;
	}

	public ArrayList<ActorEdge> getAel()
	{
		return this.ael;
	}

	public void setG(Graph g)
	{
		this.g = g;
	}

	public Graph getG()
	{
		return this.g;
	}

	public void setDP(DrawPanel dp)
	{
		this.dp = dp;
	}

	/**
	 * A Vertex for each ActorVertex (ID = text) and an Edge for each ActorEdge, in list order,
	 * with their marks and weights.
	 */
	public void convertListsToGraph()
	{
		this.g = new Graph();
		for (ActorVertex av : this.avl)
		{
			Vertex v = new Vertex(av.getText());
			v.setMark(av.isMarked());
			this.g.addVertex(v);
		}
		for (ActorEdge ae : this.ael)
		{
			Edge e = new Edge(this.g.getVertex(ae.getActorVertices()[0].getText()),
					this.g.getVertex(ae.getActorVertices()[1].getText()), ae.getWeight());
			e.setMark(ae.isMarked());
			this.g.addEdge(e);
		}
	}

	/**
	 * New actor lists from the Graph. A vertex whose ID is drawn already keeps its ActorVertex and
	 * so its place; a new one is placed at random inside the DrawPanel, 50 px from its borders.
	 */
	public void convertGraphToLists()
	{
		ArrayList<ActorVertex> newAvl = new ArrayList<ActorVertex>();
		List<Vertex> vertices = this.g.getVertices();
		for (vertices.toFirst(); vertices.hasAccess(); vertices.next())
		{
			Vertex v = vertices.getContent();
			ActorVertex av = find(this.avl, v.getID());
			if (av == null)
			{
				av = new ActorVertex((int)(Math.random() * (this.dp.getWidth() - 100) + 50),
						(int)(Math.random() * (this.dp.getHeight() - 100) + 50));
				av.setText(v.getID());
			}
			av.setMarked(v.isMarked());
			newAvl.add(av);
		}
		ArrayList<ActorEdge> newAel = new ArrayList<ActorEdge>();
		List<Edge> edges = this.g.getEdges();
		for (edges.toFirst(); edges.hasAccess(); edges.next())
		{
			Edge e = edges.getContent();
			ActorEdge ae = new ActorEdge(find(newAvl, e.getVertices()[0].getID()), find(newAvl, e.getVertices()[1].getID()), e.getWeight());
			ae.setMarked(e.isMarked());
			newAel.add(ae);
		}
		this.avl = newAvl;
		this.ael = newAel;
	}

	static ActorVertex find(ArrayList<ActorVertex> avl, String id)
	{
		for (ActorVertex av : avl)
		{
			if (av.getText().equals(id))
			{
				return av;
			}
		}
		return null;
	}
}
