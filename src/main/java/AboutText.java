/**
 * The text of Help > About.
 */
public class AboutText
{
	/**
	 * Returns the same fixed text on every call, built from constant pieces.
	 */
	public static String getText()
	{
		// The two leading line breaks leave a blank line under the title line, and the text ends
		// with a line break.
		return "Graphical Graph Designer (GGD) v.2024a\n\n"
				+ "Draw an undirected weighted graph with the mouse or in the Design tab's tables,\n"
				+ "save and open it as XML, and export it as Java code.\n"
				+ "The Simulate tab runs depth- and breadth-first search on it step by step.\n"
				+ "The Code tab compiles and runs your own Java code on the drawn graph\n"
				+ "with Graph, Vertex, Edge, List and Queue.\n";
	}
}
