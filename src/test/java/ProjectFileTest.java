/*
 * Round-trips the drawing through the File menu's project save and open, its generated code and
 * its exported Java class, comparing the drawing as text before and after. Each dialog reply is
 * queued with Gui.answer before the menu click that shows the dialog. Opening and running
 * generated code happen in a second window, whose drawing is compared with the first.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JTextArea;
import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectFileTest
{
	/**
	 * Item indexes in the File menu.
	 */
	private static final int OPEN = 1, SAVE = 2, GENERATE = 3, EXPORT = 4;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public Gui gui = new Gui();

	@Before
	public void drawABC() throws Exception
	{
		// Three vertices at distinct places, a marked A-B edge of weight 2.5, a C-C loop of weight
		// 1, and a marked A.
		ActorVertex a = this.gui.vertex("A", 100, 120), b = this.gui.vertex("B", 200, 140), c = this.gui.vertex("C", 300, 160);
		this.gui.edge(a, b, 2.5).setMarked(true);
		this.gui.edge(c, c, 1);
		a.setMarked(true);
	}

	/** The drawing as text: each vertex with place and mark, each edge with ends, weight and mark. */
	private static String describe(ArrayList<ActorVertex> avl, ArrayList<ActorEdge> ael, boolean places)
	{
		// With places on, this setup gives "A@100,120true B@200,140false C@300,160false
		// A-B:2.5true C-C:1.0false "; without places, only the IDs, ends and weights.
		String s = "";
		for (ActorVertex v : avl)
		{
			s += v.getText() + (places ? "@" + v.getX() + "," + v.getY() + v.isMarked() : "") + " ";
		}
		for (ActorEdge e : ael)
		{
			s += e.getActorVertices()[0].getText() + "-" + e.getActorVertices()[1].getText() + ":" + e.getWeight() + (places ? e.isMarked() : "") + " ";
		}
		return s;
	}

	private String drawing(boolean places)
	{
		return describe(this.gui.dp.getActorVertexList(), this.gui.dp.getActorEdgeList(), places);
	}

	@Test
	public void aSavedProjectOpensAsTheSameGraph() throws Exception
	{
		String before = this.drawing(true);
		File file = new File(this.tmp.getRoot(), "project");
		Gui.answer(file);
		this.gui.menu(0, SAVE);
		// Saving under the name "project" must write project.xml, so the extension is added on
		// save.
		File saved = new File(this.tmp.getRoot(), "project.xml");
		assertTrue(saved.exists());

		Gui other = new Gui().open();
		Gui.answer(saved);
		other.menu(0, OPEN);
		assertEquals(before, describe(other.dp.getActorVertexList(), other.dp.getActorEdgeList(), true));
		assertEquals(3, ((javax.swing.table.DefaultTableModel) other.get("modelV")).getRowCount());

		// An XML file that is not a project must fail with a status error and leave the loaded
		// drawing as it was.
		File notAProject = this.tmp.newFile("other.xml");
		Files.writeString(notAProject.toPath(), "<html><body>no project</body></html>");
		Gui.answer(notAProject);
		other.menu(0, OPEN);
		assertTrue(other.status().contains("ERROR: Loading from disk"));
		assertEquals(before, describe(other.dp.getActorVertexList(), other.dp.getActorEdgeList(), true));
	}

	@Test
	public void generatedCodeRebuildsTheGraphInTheCodeTab() throws Exception
	{
		this.gui.menu(0, GENERATE);
		JTextArea shown = (JTextArea) Gui.view("Generated Java Code");
		Gui empty = new Gui().open();
		// The generated text is a method body, so it is wrapped in run() and run in a fresh, empty
		// window; marks and places are not compared.
		assertTrue(empty.run("public void run() {\n" + shown.getText() + "}").startsWith("Compile OK"));
		assertEquals(this.drawing(false), describe(empty.dp.getActorVertexList(), empty.dp.getActorEdgeList(), false));
	}

	@Test
	public void theExportedClassCompilesAndBuildsTheGraph() throws Exception
	{
		File java = new File(this.tmp.getRoot(), "ExportedGraph.java");
		Gui.answer(java);
		this.gui.menu(0, EXPORT);
		URL classes = Graph.class.getProtectionDomain().getCodeSource().getLocation();
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", new File(classes.toURI()).getPath(), java.getPath()));
		// This loader delegates to Graph's own loader, so the exported class sees the same Graph
		// type and the cast below holds.
		ClassLoader loader = new URLClassLoader(new URL[] {this.tmp.getRoot().toURI().toURL()}, Graph.class.getClassLoader());
		Class<?> exported = loader.loadClass("ExportedGraph");
		Graph g = (Graph) exported.getMethod("getGraph").invoke(exported.getConstructor().newInstance());
		Gui.edt(() ->
		{
			this.gui.jg.setGraph(g);
			this.gui.jg.updateDPGraph();
		});
		assertEquals("A B C A-B:2.5 C-C:1.0 ", this.drawing(false));
	}
}
