import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Walks the Graph depth or breadth first from a start vertex and marks each vertex it visits,
 * and the edge it was reached by, in the drawing one step at a time. The Graph's edges stand in
 * the order of the drawn ones, as Conversion builds them.
 */
public class Simulations implements Runnable
{
	private ArrayList<ActorVertex> avl;
	private ArrayList<ActorEdge> ael;
	private DrawPanel dp;
	private JGraph owner;
	private Graph g;
	private ArrayList<Edge> edges = new ArrayList<Edge>();
	private int auswahl;
	private Vertex start, target;

	public Simulations(ArrayList<ActorVertex> avl, ArrayList<ActorEdge> ael, DrawPanel dp, JGraph owner, Graph g)
	{
		this.avl = avl;
		this.ael = ael;
		this.dp = dp;
		this.owner = owner;
		this.g = g;
	}

	/**
	 * auswahl: 0 DFS over all vertices, 1 BFS over all, 2 DFS to target, 3 BFS to target.
	 */
	public void setAuswahl(int auswahl, Vertex start, Vertex target)
	{
		this.auswahl = auswahl;
		this.start = start;
		this.target = target;
	}

	public void run()
	{
		try
		{
			List<Edge> l = this.g.getEdges();
			for (l.toFirst(); l.hasAccess(); l.next())
			{
				this.edges.add(l.getContent());
			}
			// The marks show the walk, so earlier ones are cleared first.
			this.g.setAllVertexMarks(false);
			this.avl.forEach(v -> v.setMarked(false));
			this.ael.forEach(e -> e.setMarked(false));
			this.owner.setVGefunden(false);
			this.visit(this.start, -1);
			if (this.auswahl % 2 == 0)
			{
				this.depthFirst(this.start);
			}
			else
			{
				this.breadthFirst();
			}
			if (this.target != null)
			{
				this.owner.newStatus("V_ID " + this.target.getID() + (this.owner.getVGefunden() ? " found" : " not found"));
			}
		} catch (Exception e)
		{
			this.owner.newStatus("ERROR: Simulation");
		}
		JButton[] buttons = {this.owner.getjbDSAll(), this.owner.getjbBSAll(), this.owner.getjbDSOne(), this.owner.getjbBSOne()};
		buttons[this.auswahl].setEnabled(true);
	}

	private void depthFirst(Vertex v) throws Exception
	{
		for (int i = 0; i < this.edges.size() && !this.owner.getVGefunden(); i++)
		{
			Vertex next = this.otherEnd(i, v);
			if (next != null && !next.isMarked())
			{
				this.visit(next, i);
				this.depthFirst(next);
			}
		}
	}

	private void breadthFirst() throws Exception
	{
		Queue<Vertex> q = new Queue<Vertex>();
		q.enqueue(this.start);
		while (!q.isEmpty() && !this.owner.getVGefunden())
		{
			Vertex v = q.front();
			q.dequeue();
			for (int i = 0; i < this.edges.size() && !this.owner.getVGefunden(); i++)
			{
				Vertex next = this.otherEnd(i, v);
				if (next != null && !next.isMarked())
				{
					this.visit(next, i);
					q.enqueue(next);
				}
			}
		}
	}

	/**
	 * The other end of edge i when v is one of its ends, else null.
	 */
	private Vertex otherEnd(int i, Vertex v)
	{
		Vertex[] ends = this.edges.get(i).getVertices();
		return (ends[0] == v) ? ends[1] : ((ends[1] == v) ? ends[0] : null);
	}

	/**
	 * Marks v, and the drawn edge i it was reached by (none for -1), shows the step and pauses:
	 * 20 ms at the slider's 100, about 2 s at its 0.
	 */
	private void visit(Vertex v, int i) throws Exception
	{
		v.setMark(true);
		Conversion.find(this.avl, v.getID()).setMarked(true);
		if (i >= 0)
		{
			this.ael.get(i).setMarked(true);
		}
		if (v == this.target)
		{
			this.owner.setVGefunden(true);
		}
		SwingUtilities.invokeAndWait(() ->
		{
			this.dp.repaint();
			this.owner.syncTable();
		});
		Thread.sleep((101 - this.owner.getSliderValue()) * 20);
	}
}
