/**
 * Builds four sample programs as Java source text, each returned as a String assembled by
 * appending lines to a local variable. Every sample opens with the same doc comment naming g,
 * Graph, Vertex, Edge, List, Queue, print and println, then defines run(). The samples fill a
 * graph with five vertices and five random edges, mark every second vertex and edge, print
 * vertices depth-first, and print them breadth-first. The methods keep no shared state, so each
 * call returns a new string and they can be called in any order.
 */
public class CodeExamples {

    static public String getEx1() {
        String run = "";
        run += "/**\n";
        run += " * use g to get the graph\n";
        run += " * use Graph, Vertex, Edge, List, Queue\n";
        run += " * use print() and println() for text output\n";
        run += " */\n\n";

        run += "public void run() {\n";
        run += "  // new vertices\n";
        run += "  for (int i=0; i<5; i++) {\n";
        run += "    g.addVertex(new Vertex(\"V\"+i));\n";
        run += "  }\n";
        run += "  // new edges\n";
        run += "  for (int i=0; i<5; i++) {\n";
        // Math.random() is below 1, so r1 and r2 fall in 0 to 4 and name only vertices created
        // above; they may be equal or repeat an earlier pair, and each edge gets the loop index as
        // its third argument.
        run += "    int r1 = (int)(Math.random()*5);\n";
        run += "    int r2 = (int)(Math.random()*5);\n";
        run += "    g.addEdge(new Edge(g.getVertex(\"V\"+r1), g.getVertex(\"V\"+r2), i));\n";
        run += "  }\n";
        run += "}";

        return run;
    }

    static public String getEx2() {
        String run = "";
        run += "/**\n";
        run += " * use g to get the graph\n";
        run += " * use Graph, Vertex, Edge, List, Queue\n";
        run += " * use print() and println() for text output\n";
        run += " */\n\n";

        run += "public void run() {\n";
        run += "  List<Vertex> v = g.getVertices();\n";
        run += "  List<Edge> e = g.getEdges();\n";
        run += "  v.toFirst();\n";
        run += "  int x = 0;\n";
        run += "  while (v.hasAccess()) {\n";
        // x counts list positions, so with five vertices positions 0, 2 and 4 are marked; earlier
        // marks are not cleared first.
        run += "    if (x%2 == 0) {\n";
        run += "      v.getContent().setMark(true);\n";
        run += "    }\n";
        run += "    v.next();\n";
        run += "    x++;\n";
        run += "  }\n";
        // Resetting x restarts the alternation so the first edge is marked as well.
        run += "  x = 0;\n";
        run += "  e.toFirst();\n";
        run += "  while (e.hasAccess()) {\n";
        run += "    if (x%2 == 0) {\n";
        run += "      e.getContent().setMark(true);\n";
        run += "    }\n";
        run += "    e.next();\n";
        run += "    x++;\n";
        run += "  }\n";
        run += "}";

        return run;
    }


    static public String getEx3() {
        String run = "";
        run += "/**\n";
        run += " * use g to get the graph\n";
        run += " * use Graph, Vertex, Edge, List, Queue\n";
        run += " * use print() and println() for text output\n";
        run += " */\n\n";

        run += "public void run() {\n";
        run += "  List<Vertex> l = g.getVertices();\n";
        // The check keeps getContent off an empty list; only vertices reachable from the first one
        // get printed. Clearing all marks first keeps earlier marks from hiding vertices.
        run += "  if (!l.isEmpty()) {\n";
        run += "    g.setAllVertexMarks(false);\n";
        run += "    l.toFirst();\n";
        run += "    tiefenTraversierung(l.getContent());\n";
        run += "  }\n";
        // The trailing newline puts the next appended method on its own line.
        run += "}\n";

        run += "public void tiefenTraversierung(Vertex start) {\n";
        run += "  // Aktueller Knoten\n";
        run += "  println(start.getID());\n";
        // Marking before recursing keeps cycles from re-entering a vertex.
        run += "  start.setMark(true);\n";
        run += "  // Nachbarknoten in eine Liste speichern\n";
        run += "  List<Vertex> nachbarn = g.getNeighbours(start);\n";
        run += "  nachbarn.toFirst();\n";
        run += "  while (nachbarn.hasAccess()) {\n";
        run += "    if (nachbarn.getContent().isMarked() == false) {\n";
        run += "      tiefenTraversierung(nachbarn.getContent());\n";
        run += "    }\n";
        run += "    nachbarn.next();\n";
        run += "  }\n";
        run += "}\n";

        return run;
    }

    static public String getEx4() {
        String run = "";
        run += "/**\n";
        run += " * use g to get the graph\n";
        run += " * use Graph, Vertex, Edge, List, Queue\n";
        run += " * use print() and println() for text output\n";
        run += " */\n\n";

        run += "public void run() {\n";
        run += "  List<Vertex> l = g.getVertices();\n";
        run += "  if (!l.isEmpty()) {\n";
        run += "    l.toFirst();\n";
        run += "    breitenTraversierung(l.getContent());\n";
        run += "  }\n";
        run += "}\n";

        run += "public void breitenTraversierung(Vertex start) {\n";
        // Marks are cleared here rather than in run; this method does not recurse, so the clear
        // happens once per traversal.
        run += "  g.setAllVertexMarks(false);\n";
        run += "  // Aktueller Knoten\n";
        run += "  println(start.getID());\n";
        run += "  start.setMark(true);\n";
        run += "  // Queue zur Abarbeitung\n";
        run += "  Queue<Vertex> q = new Queue<Vertex>();\n";
        run += "  q.enqueue(start);\n";
        run += "  while (!q.isEmpty()) {\n";
        run += "    // Nachbarn vom ersten Queue-Knoten zuerst\n";
        run += "    List<Vertex> nbList = g.getNeighbours(q.front());\n";
        // The front vertex is read before dequeue because dequeue removes it.
        run += "    q.dequeue();\n";
        run += "    nbList.toFirst();\n";
        run += "    while (nbList.hasAccess()) {\n";
        run += "      Vertex tmp = nbList.getContent();\n";
        // Marking a vertex when it is enqueued keeps it from entering the queue twice; if A's
        // neighbours are B and C and B's are A and C, starting at A prints A, then B and C, and
        // every later neighbour is already marked, so output is A B C.
        run += "      if (!tmp.isMarked()) {\n";
        run += "        println(tmp.getID());\n";
        run += "        tmp.setMark(true);\n";
        run += "        q.enqueue(tmp);\n";
        run += "      }\n";
        run += "      nbList.next();\n";
        run += "    }\n";
        run += "  }\n";

        run += "}\n";

        return run;
    }

}
