/*
 * Checks that the drawing and the Graph model stay in step both ways, and checks the cursor rules
 * of List and Queue. getGraph turns the drawn actors into a Graph. updateDPGraph, run on the event
 * thread, turns graph changes back into actors and table rows.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class GraphTest
{
	@Rule
	public Gui gui = new Gui();
	private ActorVertex a, b, c;

	@Before
	public void drawABC() throws Exception
	{
		// Each test starts from A, B and C on one row, with edge A-B of weight 2, edge B-C of
		// weight 1, and only A marked.
		this.a = this.gui.vertex("A", 100, 100);
		this.b = this.gui.vertex("B", 200, 100);
		this.c = this.gui.vertex("C", 300, 100);
		this.gui.edge(this.a, this.b, 2);
		this.gui.edge(this.b, this.c, 1);
		this.a.setMarked(true);
	}

	/**
	 * Walks the cursor from the first element until there is no access, so order is kept and an
	 * empty list gives an empty result.
	 */
	private static <T> ArrayList<T> all(List<T> l)
	{
		ArrayList<T> out = new ArrayList<T>();
		for (l.toFirst(); l.hasAccess(); l.next())
		{
			out.add(l.getContent());
		}
		return out;
	}

	@Test
	public void theDrawingBecomesAGraph()
	{
		// Vertices keep their drawing order and marks, and each edge keeps its drawn end order;
		// B's neighbours are A and C, so an edge counts for both of its ends.
		Graph g = this.gui.jg.getGraph();
		ArrayList<Vertex> vertices = all(g.getVertices());
		assertEquals(3, vertices.size());
		assertEquals("A", vertices.get(0).getID());
		assertTrue(g.getVertex("A").isMarked());
		assertFalse(g.getVertex("B").isMarked());
		ArrayList<Edge> edges = all(g.getEdges());
		assertEquals(2, edges.size());
		assertSame(g.getVertex("A"), edges.get(0).getVertices()[0]);
		assertSame(g.getVertex("B"), edges.get(0).getVertices()[1]);
		assertEquals(2, edges.get(0).getWeight(), 0);
		ArrayList<Vertex> neighbours = all(g.getNeighbours(g.getVertex("B")));
		assertEquals(2, neighbours.size());
		assertTrue(neighbours.contains(g.getVertex("A")) && neighbours.contains(g.getVertex("C")));
	}

	@Test
	public void codeChangesToTheGraphAreDrawn() throws Exception
	{
		Graph g = this.gui.jg.getGraph();
		Vertex d = new Vertex("D");
		g.addVertex(d);
		g.addEdge(new Edge(g.getVertex("C"), d, 5));
		Gui.edt(this.gui.jg::updateDPGraph);

		ArrayList<ActorVertex> avl = this.gui.dp.getActorVertexList();
		assertEquals(4, avl.size());
		// Redrawing keeps A as the same actor with its place and mark, and adds D last, inside the
		// panel, as row 3 of the vertex table and in column 4 of edge row 2.
		assertSame(this.a, avl.get(0));
		assertEquals(100, this.a.getX());
		assertTrue(this.a.isMarked());
		ActorVertex drawnD = avl.get(3);
		assertEquals("D", drawnD.getText());
		assertTrue(drawnD.getX() >= 0 && drawnD.getX() <= this.gui.dp.getWidth());
		assertTrue(drawnD.getY() >= 0 && drawnD.getY() <= this.gui.dp.getHeight());
		ActorEdge cd = this.gui.dp.getActorEdgeList().get(2);
		assertSame(this.c, cd.getActorVertices()[0]);
		assertSame(drawnD, cd.getActorVertices()[1]);
		assertEquals(5, cd.getWeight(), 0);
		DefaultTableModel modelV = this.gui.get("modelV"), modelE = this.gui.get("modelE");
		assertEquals("D", modelV.getValueAt(3, 1));
		assertEquals("D", modelE.getValueAt(2, 4));
	}

	@Test
	public void loopsAndParallelEdgesSurviveBothWays() throws Exception
	{
		this.gui.edge(this.c, this.c, 3);
		this.gui.edge(this.a, this.b, 4);
		Graph g = this.gui.jg.getGraph();
		assertEquals(4, all(g.getEdges()).size());
		// Neighbours come one per edge: A gets B twice from its two parallel edges, while C's loop
		// gives C only once, after B.
		assertEquals(java.util.Arrays.asList(g.getVertex("B"), g.getVertex("B")), all(g.getNeighbours(g.getVertex("A"))));
		assertEquals(java.util.Arrays.asList(g.getVertex("B"), g.getVertex("C")), all(g.getNeighbours(g.getVertex("C"))));
		Gui.edt(this.gui.jg::updateDPGraph);
		ArrayList<ActorEdge> ael = this.gui.dp.getActorEdgeList();
		assertEquals(4, ael.size());
		assertSame(this.c, ael.get(2).getActorVertices()[0]);
		assertSame(this.c, ael.get(2).getActorVertices()[1]);
		assertSame(this.a, ael.get(3).getActorVertices()[0]);
		assertEquals(4, ael.get(3).getWeight(), 0);
	}

	@Test
	public void listAndQueueRules()
	{
		// append leaves the cursor unset, and getContent without access gives null.
		List<String> l = new List<String>();
		assertFalse(l.hasAccess());
		l.toFirst();
		assertFalse(l.hasAccess());
		assertNull(l.getContent());
		l.append("x");
		l.append("y");
		assertFalse(l.hasAccess());
		l.toFirst();
		assertEquals("x", l.getContent());
		l.next();
		assertEquals("y", l.getContent());
		l.next();
		assertFalse(l.hasAccess());
		assertFalse(l.isEmpty());

		Queue<String> q = new Queue<String>();
		assertTrue(q.isEmpty());
		q.enqueue("1");
		q.enqueue("2");
		assertEquals("1", q.front());
		q.dequeue();
		assertEquals("2", q.front());
		q.dequeue();
		assertTrue(q.isEmpty());
		assertNull(q.front());
	}
}
