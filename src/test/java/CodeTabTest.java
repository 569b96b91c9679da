/*
 * JUnit 4 tests of the Code tab. They run code in the open window through the gui rule and check
 * the printed output, the drawing and the tables afterwards. The output starts with the compile
 * result line, followed by what the user code prints, one println per line. The example tests load
 * editor text through menu(2, 3, …) and run it unchanged.
 */
import static org.junit.Assert.*;

import javax.swing.JTextPane;

import org.junit.Rule;
import org.junit.Test;

public class CodeTabTest
{
	@Rule
	public Gui gui = new Gui();

	@Test
	public void runPrintsAndDrawsWhatTheCodeAdds() throws Exception
	{
		this.gui.vertex("A", 100, 100);
		String out = this.gui.run("public void run() {\n  Vertex b = new Vertex(\"B\");\n  g.addVertex(b);\n"
				+ "  g.addEdge(new Edge(g.getVertex(\"A\"), b, 3));\n  b.setMark(true);\n  update();\n"
				+ "  println(ggd_app.getActorVertexList().size());\n  println(\"done\");\n}");
		// The printed 2 shows the drawn list already held B when the code printed, after update().
		assertEquals("Compile OK\n2\ndone\n", out);
		assertEquals(2, this.gui.dp.getActorVertexList().size());
		assertTrue(this.gui.dp.getActorVertexList().get(1).isMarked());
		// Column 4 of the edge table holds the second end's ID, here B.
		assertEquals("B", ((javax.swing.table.DefaultTableModel) this.gui.get("modelE")).getValueAt(0, 4));
	}

	@Test
	public void aCompileErrorNamesItsEditorLine() throws Exception
	{
		String out = this.gui.run("public void run() {\n\n  int x = ;\n}");
		assertTrue(out, out.startsWith("Compile ERROR\n"));
		// The error is on the editor's third line, with the blank second line counted.
		assertTrue(out, out.contains("(Line: 3)"));
	}

	@Test
	public void example2MarksEverySecondVertexAndEdge() throws Exception
	{
		ActorVertex a = this.gui.vertex("A", 100, 100), b = this.gui.vertex("B", 200, 100), c = this.gui.vertex("C", 300, 100);
		this.gui.edge(a, b, 1);
		this.gui.edge(b, c, 1);
		this.gui.edge(c, a, 1);
		this.gui.menu(2, 3, 1);
		JTextPane jta = this.gui.get("jta");
		assertEquals("Compile OK\n", this.gui.run(jta.getText()));
		String marks = "";
		for (ActorVertex v : this.gui.dp.getActorVertexList())
		{
			marks += v.isMarked() ? "x" : "-";
		}
		for (ActorEdge e : this.gui.dp.getActorEdgeList())
		{
			marks += e.isMarked() ? "x" : "-";
		}
		// Vertices A, B, C come first, then edges AB, BC, CA, so A, C, AB and CA are the marked
		// ones.
		assertEquals("x-xx-x", marks);
	}

	@Test
	public void example4PrintsABreadthFirstOrder() throws Exception
	{
		ActorVertex a = this.gui.vertex("A", 100, 100), b = this.gui.vertex("B", 200, 100), c = this.gui.vertex("C", 300, 100);
		ActorVertex d = this.gui.vertex("D", 400, 100);
		this.gui.edge(b, d, 1);
		this.gui.edge(a, b, 1);
		this.gui.edge(a, c, 1);
		this.gui.menu(2, 3, 3);
		JTextPane jta = this.gui.get("jta");
		// B–D is the first edge drawn, yet the printed order is A B C D.
		assertEquals("Compile OK\nA\nB\nC\nD\n", this.gui.run(jta.getText()));
	}

	@Test
	public void resetAndFontSizeWithinTheirBounds() throws Exception
	{
		JTextPane jta = this.gui.get("jta");
		String template = jta.getText();
		this.gui.menu(2, 3, 0);
		this.gui.click("jbReset");
		assertEquals(template, jta.getText());
		for (int i = 0; i < 30; i++)
		{
			this.gui.click("jbUP");
		}
		// Thirty clicks each way are expected to end at sizes 30 and 6, the bounds.
		assertEquals(30, jta.getFont().getSize());
		for (int i = 0; i < 30; i++)
		{
			this.gui.click("jbDOWN");
		}
		assertEquals(6, jta.getFont().getSize());
	}
}
