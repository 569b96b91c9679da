/*
 * Drives the drawing through the gui rule's menu, mouse and table helpers. After each step it
 * checks the actor lists and the two table models. The lists and models are fetched once in
 * open(), so the asserts rely on DrawPanel editing its own lists in place.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class DrawingTest
{
	/**
	 * Item indices of menu 1 as the tests use them.
	 */
	private static final int NEW_VERTEX = 0, NEW_EDGE = 1, UNDO_EDGE = 2, TOGGLE_MARK = 3, REMOVE = 4;
	@Rule
	public Gui gui = new Gui();
	private ArrayList<ActorVertex> avl;
	private ArrayList<ActorEdge> ael;
	private DefaultTableModel modelV, modelE;

	@Before
	public void open() throws Exception
	{
		this.avl = this.gui.dp.getActorVertexList();
		this.ael = this.gui.dp.getActorEdgeList();
		this.modelV = this.gui.get("modelV");
		this.modelE = this.gui.get("modelE");
	}

	private void press(ActorVertex v) throws Exception
	{
		// A point 3 px right of and above the centre is about 4.2 px away, inside the radius. The
		// release ends any drag.
		this.gui.mouse(MouseEvent.MOUSE_PRESSED, v.getX() + 3, v.getY() - 3);
		this.gui.mouse(MouseEvent.MOUSE_RELEASED, v.getX() + 3, v.getY() - 3);
	}

	@Test
	public void menuAndMouseAddVerticesAndEdges() throws Exception
	{
		this.gui.menu(1, NEW_VERTEX);
		this.gui.menu(1, NEW_VERTEX);
		assertEquals(2, this.avl.size());
		ActorVertex v1 = this.avl.get(0), v2 = this.avl.get(1);
		assertNotEquals(v1.getText(), v2.getText());
		// Vertices made from the menu land at least 50 px inside the panel's borders.
		assertTrue(v1.getX() >= 50 && v1.getX() <= this.gui.dp.getWidth() - 50);
		assertTrue(v1.getY() >= 50 && v1.getY() <= this.gui.dp.getHeight() - 50);
		assertEquals(v2.getText(), this.modelV.getValueAt(1, 1));

		this.gui.menu(1, NEW_EDGE);
		this.press(v1);
		this.press(v2);
		assertEquals(1, this.ael.size());
		// The vertex pressed first becomes end 0.
		assertSame(v1, this.ael.get(0).getActorVertices()[0]);
		assertSame(v2, this.ael.get(0).getActorVertices()[1]);
		// Columns 3 and 4 of the edge table hold the ends' IDs.
		assertEquals(v1.getText(), this.modelE.getValueAt(0, 3));
		assertEquals(v2.getText(), this.modelE.getValueAt(0, 4));

		this.gui.menu(1, NEW_EDGE);
		this.press(v1);
		// Undoing after one press drops the half-made edge, so the next press only selects and
		// adds nothing.
		this.gui.menu(1, UNDO_EDGE);
		this.press(v2);
		assertEquals(1, this.ael.size());

		this.gui.menu(1, NEW_EDGE);
		this.press(v2);
		// Pressing the same vertex twice makes a loop.
		this.press(v2);
		assertEquals(2, this.ael.size());
		assertSame(v2, this.ael.get(1).getActorVertices()[0]);
		assertSame(v2, this.ael.get(1).getActorVertices()[1]);

		// A vertex renamed to a number does not take the next new vertex's ID.
		String next = "" + (Integer.parseInt(v2.getText()) + 1);
		Gui.edt(() -> this.modelV.setValueAt(next, 0, 1));
		this.gui.menu(1, NEW_VERTEX);
		assertEquals(next, v1.getText());
		assertNotEquals(next, this.avl.get(2).getText());
	}

	@Test
	public void pressSelectsDragsMarksAndRemoves() throws Exception
	{
		ActorVertex a = this.gui.vertex("A", 100, 100), b = this.gui.vertex("B", 300, 100), c = this.gui.vertex("C", 500, 300);
		ActorEdge ab = this.gui.edge(a, b, 1), bc = this.gui.edge(b, c, 1), loop = this.gui.edge(c, c, 1);
		JTable tabV = this.gui.get("tabV"), tabE = this.gui.get("tabE");

		this.press(b);
		assertSame(b, this.gui.dp.getSelectedActorVertex());
		assertEquals(1, tabV.getSelectedRow());
		// (200, 101) is 1 px below the middle of AB, inside the 4 px edge tolerance and away from
		// every vertex.
		this.gui.mouse(MouseEvent.MOUSE_PRESSED, 200, 101);
		assertSame(ab, this.gui.dp.getSelectedActorEdge());
		assertNull(this.gui.dp.getSelectedActorVertex());
		assertEquals(0, tabE.getSelectedRow());
		// The top of C's loop, two radii above its centre, lies on the loop circle.
		this.gui.mouse(MouseEvent.MOUSE_PRESSED, 500, 300 - 2 * ActorVertex.RADIUS);
		assertSame(loop, this.gui.dp.getSelectedActorEdge());
		// A press on empty space clears the selection.
		this.gui.mouse(MouseEvent.MOUSE_PRESSED, 600, 600);
		assertNull(this.gui.dp.getSelectedActorEdge());

		// The press on A's centre makes it the dragged vertex, and the drag moves its centre to
		// the mouse point.
		this.gui.mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
		this.gui.mouse(MouseEvent.MOUSE_DRAGGED, 150, 160);
		this.gui.mouse(MouseEvent.MOUSE_RELEASED, 150, 160);
		assertEquals(150, a.getX());
		assertEquals(160, a.getY());

		// The toggle hits A, which is still selected from the drag press.
		this.gui.menu(1, TOGGLE_MARK);
		assertTrue(a.isMarked());
		assertEquals(true, this.modelV.getValueAt(0, 2));
		this.gui.menu(1, TOGGLE_MARK);
		assertFalse(a.isMarked());

		this.press(b);
		this.gui.menu(1, REMOVE);
		// Removing B takes AB and BC with it, while C's loop stays.
		assertEquals(java.util.Arrays.asList(a, c), this.avl);
		assertEquals(java.util.Arrays.asList(loop), this.ael);
		assertEquals(1, this.modelE.getRowCount());
		// Selects the loop again, so REMOVE deletes only that edge and both vertices stay.
		this.gui.mouse(MouseEvent.MOUSE_PRESSED, 500, 300 - 2 * ActorVertex.RADIUS);
		this.gui.menu(1, REMOVE);
		assertTrue(this.ael.isEmpty());
		assertEquals(2, this.avl.size());
	}

	@Test
	public void tableEditsRenameMarkAndWeigh() throws Exception
	{
		ActorVertex a = this.gui.vertex("A", 100, 100), b = this.gui.vertex("B", 300, 100);
		ActorEdge ab = this.gui.edge(a, b, 1);
		Gui.edt(() ->
		{
			this.modelV.setValueAt("X", 0, 1);
			// Renaming A to B, an ID already in use, is expected to be refused, so A stays X.
			this.modelV.setValueAt("B", 0, 1);
			this.modelV.setValueAt(true, 1, 2);
			// Column 1 of the edge table is the weight.
			this.modelE.setValueAt(7.5, 0, 1);
		});
		assertEquals("X", a.getText());
		assertEquals("X", this.modelV.getValueAt(0, 1));
		assertTrue(b.isMarked());
		assertEquals(7.5, ab.getWeight(), 0);
		// The edge table follows the rename of its first end.
		assertEquals("X", this.modelE.getValueAt(0, 3));

		JTable tabV = this.gui.get("tabV");
		Rectangle row = tabV.getCellRect(1, 1, true);
		// A click in row 1 of the vertex table selects B in the drawing.
		Gui.edt(() -> tabV.dispatchEvent(new MouseEvent(tabV, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 2, row.y + 2, 1, false, MouseEvent.BUTTON1)));
		assertSame(b, this.gui.dp.getSelectedActorVertex());
	}

	@Test
	public void unmarkAllAndNewProject() throws Exception
	{
		ActorVertex a = this.gui.vertex("A", 100, 100);
		ActorEdge loop = this.gui.edge(a, a, 1);
		a.setMarked(true);
		loop.setMarked(true);
		// jbDeselect is expected to clear the marks of both vertices and edges.
		this.gui.click("jbDeselect");
		assertFalse(a.isMarked() || loop.isMarked());
		assertEquals(false, this.modelV.getValueAt(0, 2));

		Gui.answer(JOptionPane.NO_OPTION);
		// With the answer NO, the new-project item keeps the drawing.
		this.gui.menu(0, 0);
		assertEquals(1, this.gui.dp.getActorVertexList().size());
		Gui.answer(JOptionPane.YES_OPTION);
		// With YES, both lists and the vertex table end up empty.
		this.gui.menu(0, 0);
		assertTrue(this.gui.dp.getActorVertexList().isEmpty());
		assertTrue(this.gui.dp.getActorEdgeList().isEmpty());
		assertEquals(0, this.modelV.getRowCount());
	}
}
