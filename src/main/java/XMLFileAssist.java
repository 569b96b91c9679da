/*
 * Builds a DOM document from the drawn lists and writes it with an indenting Transformer. read()
 * parses such a file back into new ActorVertex and ActorEdge lists, which the owner picks up
 * through the getters once it returns. Edges refer to vertices by ID text, and reading resolves
 * each edge to the first vertex with that ID, so a drawing with repeated IDs does not come back
 * the same. The getters return null until a read succeeds.
 */
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Saves a project as XML and reads it back:
 * &lt;graph&gt;&lt;vertex id x y marked/&gt;…&lt;edge v1 v2 weight marked/&gt;…&lt;/graph&gt;.
 */
public class XMLFileAssist
{
	private ArrayList<ActorVertex> actorVertexList;
	private ArrayList<ActorEdge> actorEdgeList;

	public XMLFileAssist(JGraph owner)
	{
	}

	public void write(String path, ArrayList<ActorVertex> avl, ArrayList<ActorEdge> ael) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("graph");
		doc.appendChild(root);
		for (ActorVertex v : avl)
		{
			Element e = doc.createElement("vertex");
			e.setAttribute("id", v.getText());
			e.setAttribute("x", "" + v.getX());
			e.setAttribute("y", "" + v.getY());
			// Marks are written as true or false, which Boolean.parseBoolean reads back; any other
			// text reads as false.
			e.setAttribute("marked", "" + v.isMarked());
			root.appendChild(e);
		}
		for (ActorEdge ae : ael)
		{
			Element e = doc.createElement("edge");
			e.setAttribute("v1", ae.getActorVertices()[0].getText());
			e.setAttribute("v2", ae.getActorVertices()[1].getText());
			// Double's string form, e.g. 1.0 or 7.5, is read back by Double.parseDouble to the
			// same value.
			e.setAttribute("weight", "" + ae.getWeight());
			e.setAttribute("marked", "" + ae.isMarked());
			root.appendChild(e);
		}
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.transform(new DOMSource(doc), new StreamResult(new File(path)));
	}

	/**
	 * Reads the lists from a saved project; anything else throws, and the lists stay unset.
	 */
	public void read(String path) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
		if (!root.getTagName().equals("graph"))
		{
			throw new IOException("Not a project: " + path);
		}
		ArrayList<ActorVertex> avl = new ArrayList<ActorVertex>();
		NodeList vertices = root.getElementsByTagName("vertex");
		for (int i = 0; i < vertices.getLength(); i++)
		{
			Element e = (Element) vertices.item(i);
			// A missing x or y reads as an empty string, on which Integer.parseInt throws and ends
			// the read. Each new ActorVertex first takes a fresh number, and setText then replaces
			// it with the file's ID. A numeric ID also raises the counter, so vertices made later
			// don't repeat it.
			ActorVertex v = new ActorVertex(Integer.parseInt(e.getAttribute("x")), Integer.parseInt(e.getAttribute("y")));
			v.setText(e.getAttribute("id"));
			v.setMarked(Boolean.parseBoolean(e.getAttribute("marked")));
			avl.add(v);
		}
		ArrayList<ActorEdge> ael = new ArrayList<ActorEdge>();
		NodeList edges = root.getElementsByTagName("edge");
		for (int i = 0; i < edges.getLength(); i++)
		{
			Element e = (Element) edges.item(i);
			ActorVertex v1 = Conversion.find(avl, e.getAttribute("v1")), v2 = Conversion.find(avl, e.getAttribute("v2"));
			// An edge naming an ID that no vertex has stops the whole read instead of getting a
			// null end.
			if (v1 == null || v2 == null)
			{
				throw new IOException("Edge to an unknown vertex: " + path);
			}
			ActorEdge ae = new ActorEdge(v1, v2, Double.parseDouble(e.getAttribute("weight")));
			ae.setMarked(Boolean.parseBoolean(e.getAttribute("marked")));
			ael.add(ae);
		}
		// Assigned only after every element has parsed, so a failed read leaves the lists from an
		// earlier read in place.
		this.actorVertexList = avl;
		this.actorEdgeList = ael;
	}

	public ArrayList<ActorVertex> getActorVertexList()
	{
		return this.actorVertexList;
	}

	public ArrayList<ActorEdge> getActorEdgeList()
	{
		return this.actorEdgeList;
	}
}
