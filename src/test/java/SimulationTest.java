/*
 * Draws six vertices and five edges of weight 1. For each of the four walks, it types the start
 * and target IDs, clicks the walk's button and reads back which vertices and edges were left
 * marked. The button is disabled while the walk runs and enabled again when it ends, which is how
 * simulate waits.
 */
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Runs the Simulate tab's four buttons on A-B, A-C, B-D, C-E, D-C and a lone F, where depth and
 * breadth first reach C by different edges.
 */
public class SimulationTest
{
	@Rule
	public Gui gui = new Gui();
	private ActorVertex[] v = new ActorVertex[6];
	private ActorEdge[] e = new ActorEdge[5];

	@Before
	public void draw() throws Exception
	{
		for (int i = 0; i < 6; i++)
		{
			// Vertices A to F sit at x = 100 + 80i, with y alternating between 100 and 140; F is
			// marked here so the tests show that each walk clears old marks.
			this.v[i] = this.gui.vertex("" + (char)('A' + i), 100 + 80 * i, 100 + 40 * (i % 2));
		}
		int[][] ends = {{0, 1}, {0, 2}, {1, 3}, {2, 4}, {3, 2}};
		for (int i = 0; i < ends.length; i++)
		{
			this.e[i] = this.gui.edge(this.v[ends[i][0]], this.v[ends[i][1]], 1);
		}
		((JSlider) this.gui.get("jAnimSlider")).setValue(100);
		this.v[5].setMarked(true);
	}

	/** Types the IDs, presses the button, waits for the walk; returns the marked IDs and edges. */
	private String simulate(JButton button, String... fieldsAndIDs) throws Exception
	{
		for (int i = 0; i < fieldsAndIDs.length; i += 2)
		{
			JTextField field = this.gui.get(fieldsAndIDs[i]);
			field.setText(fieldsAndIDs[i + 1]);
		}
		Gui.edt(() -> button.doClick(0));
		assertFalse(button.isEnabled());
		for (int i = 0; i < 200 && !button.isEnabled(); i++)
		{
			Gui.sleepQuietly(50);
		}
		assertTrue(button.isEnabled());
		String marks = "";
		for (ActorVertex x : this.v)
		{
			marks += x.isMarked() ? x.getText() : "";
		}
		for (ActorEdge x : this.e)
		{
			marks += x.isMarked() ? "x" : "-";
		}
		return marks;
	}

	@Test
	public void depthFirstOverAll() throws Exception
	{
		// The result lists the marked IDs, then one x or - per edge A-B, A-C, B-D, C-E, D-C. Depth
		// first reaches C through D, leaving A-C unmarked, and row 4 of the edge table shows D-C
		// as marked.
		assertEquals("ABCDEx-xxx", this.simulate(this.gui.jg.getjbDSAll(), "jtDSAll1", "A"));
		assertEquals(true, ((javax.swing.table.DefaultTableModel) this.gui.get("modelE")).getValueAt(4, 2));
	}

	@Test
	public void breadthFirstOverAll() throws Exception
	{
		assertEquals("ABCDExxxx-", this.simulate(this.gui.jg.getjbBSAll(), "jtBSAll1", "A"));
	}

	@Test
	public void depthFirstStopsAtTheTarget() throws Exception
	{
		// Stopping at C leaves E and C-E unmarked.
		assertEquals("ABCDx-x-x", this.simulate(this.gui.jg.getjbDSOne(), "jtDSOneS", "A", "jtDSOneE", "C"));
		assertTrue(this.gui.status().endsWith("V_ID C found"));
	}

	@Test
	public void breadthFirstReportsAnUnreachableTarget() throws Exception
	{
		assertEquals("ABCDExxxx-", this.simulate(this.gui.jg.getjbBSOne(), "jtBSOneS", "A", "jtBSOneE", "F"));
		assertTrue(this.gui.status().endsWith("V_ID F not found"));
	}
}
