import java.util.ArrayList;

/**
 * Java code that builds the drawn graph with Graph, Vertex and Edge.
 */
public class Export
{
	/**
	 * Statements on a Graph g, one a line, each indented by two tabs.
	 */
	public static String generateText(ArrayList<ActorVertex> avl, ArrayList<ActorEdge> ael)
	{
		String s = "";
		for (ActorVertex v : avl)
		{
			s += "\t\tg.addVertex(new Vertex(\"" + v.getText() + "\"));\n";
		}
		for (ActorEdge e : ael)
		{
			s += "\t\tg.addEdge(new Edge(g.getVertex(\"" + e.getActorVertices()[0].getText() + "\"), g.getVertex(\""
					+ e.getActorVertices()[1].getText() + "\"), " + e.getWeight() + "));\n";
		}
		return s;
	}

	/**
	 * The class ExportedGraph, whose getGraph() returns the graph built by generateText's code.
	 */
	public static String generateJavaClass(ArrayList<ActorVertex> avl, ArrayList<ActorEdge> ael)
	{
		return "public class ExportedGraph\n{\n\tprivate Graph g = new Graph();\n\n\tpublic ExportedGraph()\n\t{\n"
				+ generateText(avl, ael) + "\t}\n\n\tpublic Graph getGraph()\n\t{\n\t\treturn g;\n\t}\n}\n";
	}
}
