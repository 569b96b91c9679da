/*
 * Keeps the drawn vertices and edges as two lists that the owner swaps in and reads back, paints
 * them, and turns mouse presses into selection, dragging or new edges. One MouseAdapter serves as
 * both mouse and motion listener: a press records the vertex to drag, drags move it, and release
 * clears it. Edge mode is a two-press state held in edgeMode and edgeStart. The first vertex
 * pressed is remembered, and the second closes the edge and leaves the mode. Hit tests go through
 * vertexAt and edgeAt, and every edit ends in changed().
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * The drawing area: paints the actor lists it is given and edits them with the mouse. A press
 * selects the vertex or edge under it, dragging moves a vertex, and in edge mode the next two
 * vertices pressed get a new edge. Each change is followed by a repaint and JGraph.syncTable().
 */
public class DrawPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private static final Color MARKED = Color.RED;
	private static final Color SELECTED = new Color(255, 160, 0);
	private JGraph owner;
	/**
	 * The setters store the caller's list and the getters hand back that same object, so edits on
	 * either side show on the other.
	 */
	private ArrayList<ActorVertex> actorVertexList = new ArrayList<ActorVertex>();
	private ArrayList<ActorEdge> actorEdgeList = new ArrayList<ActorEdge>();
	private boolean edgeMode = false;
	/**
	 * edgeStart is the first end in edge mode and stays null until a vertex is pressed. dragged is
	 * the vertex under the last press outside edge mode, and is null between presses or when the
	 * press hit nothing.
	 */
	private ActorVertex edgeStart, dragged;

	public DrawPanel(JGraph owner)
	{
		this.owner = owner;
		this.setBackground(Color.WHITE);
		MouseAdapter mouse = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				ActorVertex v = vertexAt(e.getX(), e.getY());
				if (edgeMode)
				{
					// In edge mode a press that misses every vertex changes nothing and keeps the
					// pending first end.
					if (v != null && edgeStart == null)
					{
						edgeStart = v;
					}
					else if (v != null)
					{
						// New edges get weight 1. Pressing the same vertex twice gives a loop,
						// since edgeStart and v are then one object.
						actorEdgeList.add(new ActorEdge(edgeStart, v, 1));
						// Leaving edge mode after one edge means each new edge needs its own
						// startEdgeMode call.
						stopEdgeMode();
					}
				}
				else
				{
					// Clearing all selections first leaves at most one actor selected after a
					// press. getSelectedActorVertex and getSelectedActorEdge return only the first
					// selected one they find.
					deselectActors();
					dragged = v;
					ActorEdge edge = edgeAt(e.getX(), e.getY());
					// A vertex wins over an edge passing under it; the edge is selected only when
					// no vertex was hit.
					if (v != null)
					{
						v.setSelected(true);
					}
					else if (edge != null)
					{
						edge.setSelected(true);
					}
				}
				// Runs on every press, even one that hit nothing, so the cleared selection is
				// repainted and passed on to the owner.
				changed();
			}

			public void mouseDragged(MouseEvent e)
			{
				if (dragged != null)
				{
					// A drag only repaints and does not call owner.syncTable().
					dragged.setLocation(e.getX(), e.getY());
					repaint();
				}
			}

			public void mouseReleased(MouseEvent e)
			{
				dragged = null;
			}
		};
		this.addMouseListener(mouse);
		this.addMouseMotionListener(mouse);
	}

	public void setActorVertexList(ArrayList<ActorVertex> actorVertexList)
	{
		this.actorVertexList = actorVertexList;
		this.repaint();
	}

	public ArrayList<ActorVertex> getActorVertexList()
	{
		return this.actorVertexList;
	}

	public void setActorEdgeList(ArrayList<ActorEdge> actorEdgeList)
	{
		this.actorEdgeList = actorEdgeList;
		this.repaint();
	}

	public ArrayList<ActorEdge> getActorEdgeList()
	{
		return this.actorEdgeList;
	}

	public void startEdgeMode()
	{
		this.edgeMode = true;
		// Starting edge mode drops any half-made edge.
		this.edgeStart = null;
	}

	public void stopEdgeMode()
	{
		this.edgeMode = false;
		this.edgeStart = null;
	}

	public ActorVertex getSelectedActorVertex()
	{
		for (ActorVertex v : this.actorVertexList)
		{
			if (v.isSelected())
			{
				return v;
			}
		}
		return null;
	}

	public ActorEdge getSelectedActorEdge()
	{
		for (ActorEdge e : this.actorEdgeList)
		{
			if (e.isSelected())
			{
				return e;
			}
		}
		return null;
	}

	/**
	 * Removes the selected vertex with all its edges.
	 */
	public void removeSelectedVertex()
	{
		ActorVertex v = this.getSelectedActorVertex();
		// Ends are compared by identity with v, so every edge touching it, loops included, is
		// removed before the vertex itself.
		this.actorEdgeList.removeIf(e -> e.getActorVertices()[0] == v || e.getActorVertices()[1] == v);
		this.actorVertexList.remove(v);
		this.changed();
	}

	public void removeSelectedEdge()
	{
		this.actorEdgeList.remove(this.getSelectedActorEdge());
		this.changed();
	}

	public void deselectActors()
	{
		for (ActorVertex v : this.actorVertexList)
		{
			v.setSelected(false);
		}
		for (ActorEdge e : this.actorEdgeList)
		{
			e.setSelected(false);
		}
	}

	public boolean idExists(String id)
	{
		// Looks up by exact text, so IDs that differ only in case count as different.
		return Conversion.find(this.actorVertexList, id) != null;
	}

	private void changed()
	{
		this.repaint();
		this.owner.syncTable();
	}

	private ActorVertex vertexAt(int x, int y)
	{
		// The last one drawn lies on top, so it is found first.
		for (int i = this.actorVertexList.size() - 1; i >= 0; i--)
		{
			ActorVertex v = this.actorVertexList.get(i);
			// For example, a press at (103, 97) on a vertex at (100, 100) is hypot(3, -3) ≈ 4.2
			// from its centre, within radius 15, so it hits.
			if (Math.hypot(x - v.getX(), y - v.getY()) <= ActorVertex.RADIUS)
			{
				return v;
			}
		}
		return null;
	}

	private ActorEdge edgeAt(int x, int y)
	{
		for (ActorEdge e : this.actorEdgeList)
		{
			ActorVertex v1 = e.getActorVertices()[0], v2 = e.getActorVertices()[1];
			// A loop is a circle of the vertex's radius standing on top of it.
			double distance = (v1 == v2) ? Math.abs(Math.hypot(x - v1.getX(), y - v1.getY() + ActorVertex.RADIUS) - ActorVertex.RADIUS)
					: Line2D.ptSegDist(v1.getX(), v1.getY(), v2.getX(), v2.getY(), x, y);
			// A press within 4 px of a line or loop circle counts, and the first edge in list
			// order wins. For a loop at (500, 300) the circle's centre is (500, 285), so a press
			// at (500, 270) is |15 − 15| = 0 away. For a segment from (100, 100) to (300, 100),
			// (200, 101) is 1 px away.
			if (distance <= 4)
			{
				return e;
			}
		}
		return null;
	}

	private Color colorOf(boolean selected, boolean marked, Color normal)
	{
		// Selection outranks marking: a selected, marked actor is drawn orange, and only
		// unselected ones show red.
		return selected ? SELECTED : (marked ? MARKED : normal);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int r = ActorVertex.RADIUS;
		// Edges are painted before vertices so the filled circles cover the line ends at each
		// centre.
		for (ActorEdge e : this.actorEdgeList)
		{
			ActorVertex v1 = e.getActorVertices()[0], v2 = e.getActorVertices()[1];
			g2.setColor(this.colorOf(e.isSelected(), e.isMarked(), Color.BLACK));
			// The weight label goes at the midpoint by integer division, e.g. (100 + 301) / 2 =
			// 200.
			int mx = (v1.getX() + v2.getX()) / 2, my = (v1.getY() + v2.getY()) / 2;
			if (v1 == v2)
			{
				g2.drawOval(v1.getX() - r, v1.getY() - 2 * r, 2 * r, 2 * r);
				// For a loop the midpoint is the vertex centre, so the label is lifted by 2r + 2 =
				// 32 px. It is then drawn at centre − 35, just above the loop's top at centre −
				// 30.
				my -= 2 * r + 2;
			}
			else
			{
				g2.drawLine(v1.getX(), v1.getY(), v2.getX(), v2.getY());
			}
			g2.drawString("" + e.getWeight(), mx + 3, my - 3);
		}
		for (ActorVertex v : this.actorVertexList)
		{
			g2.setColor(this.colorOf(v.isSelected(), v.isMarked(), new Color(200, 220, 255)));
			g2.fillOval(v.getX() - r, v.getY() - r, 2 * r, 2 * r);
			g2.setColor(Color.BLACK);
			g2.drawOval(v.getX() - r, v.getY() - r, 2 * r, 2 * r);
			// The ID is centred horizontally by half its measured width, and the +5 lowers the
			// baseline toward the circle's middle.
			g2.drawString(v.getText(), v.getX() - g2.getFontMetrics().stringWidth(v.getText()) / 2, v.getY() + 5);
		}
	}
}
