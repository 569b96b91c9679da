/*
 * Builds the main window of a graph editor: a drawing panel of vertex and edge actors on one side,
 * and tabs on the other for Design tables, Simulate controls and a Code editor. The actor lists
 * are shared with the DrawPanel, and syncLists and syncTable copy edits between the drawing and
 * the tables. Searches and user code work on a Graph that Conversion builds from those lists, and
 * updateDPGraph turns a changed graph back into lists and redraws. Code typed in the Code tab is
 * wrapped in a class, compiled into the temp directory, loaded and run on a background thread.
 * Errors become red status text that a timer clears.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaCompiler.CompilationTask;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * The frame listens to both table models and to every component registered with
 * addActionListener(this), and each handler tells its sources apart by comparing e.getSource()
 * with these fields.
 */
public class JGraph extends JFrame implements TableModelListener, ActionListener
{
	private DrawPanel dp;
	private JLabel jlStatus;
	/**
	 * The DS and BS buttons start depth-first and breadth-first searches. jbUP and jbDOWN change
	 * the font size of the two code areas.
	 */
	private JButton jbRUN, jbReset, jbDSAll, jbDeselect, jbDSOne, jbBSAll, jbBSOne, jbUP, jbDOWN;
	/**
	 * The fields ending in 1 or S hold the start vertex ID for a search. The fields ending in E
	 * hold the vertex ID being searched for.
	 */
	private JTextField jtDSAll1, jtDSOneS, jtDSOneE, jtBSAll1, jtBSOneS, jtBSOneE;
	private JSlider jAnimSlider;
	/**
	 * These list objects are handed to dp, and several handlers reload them from dp before use, so
	 * the panel's lists are treated as current.
	 */
	private ArrayList<ActorVertex> actorVertexList;
	private ArrayList<ActorEdge> actorEdgeList;
	private JTable tabV, tabE;
	private DefaultTableModel modelV, modelE;
	private JMenuBar jmbar;
	private JMenu jmenuF, jmenuE, jmenuH, jmHExamples;
	private Timer timer;
	/**
	 * Time in milliseconds that an error message stays in the status line; 10000 is ten seconds.
	 */
	private int timerDelay = 10000;
	private GSplitPane gsp;
	private JTextArea jtb;
	private JTextPane jta;
	private JTabbedPane jtabP;
	private JPanel jpR, jpR2, jpR3;
	/**
	 * Only stored and read through setVGefunden and getVGefunden; nothing in this class reads it.
	 */
	private boolean vGefunden = false;
	private JMenuItem jmNewE, jmLoad, jmSav, jmNeu, jmGen, jmExp, jmExit, jmHHowTo, jmHAbout, jmHDoc, jmHEx1, jmHEx2,
		jmHEx3, jmHEx4, jmStopE;
	private ImageIcon icon;
	/**
	 * Base status text; newStatus appends "- " and the message to it.
	 */
	private final String statusNormalText = " GGD v.2024a ";
	/**
	 * Replaced by convertToGraph from the actor lists and by setGraph from user code; read by
	 * updateDPGraph through convertToLists.
	 */
	private Graph myGraph = new Graph();
	/**
	 * Point size of both code areas. The A buttons keep it between 6 and 30.
	 */
	private int globalFontSize = 12;
	/**
	 * Thread of the most recent code run; it is interrupted before a new run starts and on Reset.
	 */
	private Thread runThread;
	
	
	public JGraph()
	{
		try 
		{
			this.setTitle("Graphical Graph Designer");
			this.setSize(800, 600);
			this.setLocation(0,0);
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			this.pack();
			this.setLayout(new BorderLayout());
			
			// Keeps the split divider at 65 percent of the frame width, so a frame 1200 px wide
			// puts the divider at 780 px.
			this.addComponentListener(new ComponentAdapter()
				{
					public void componentResized(ComponentEvent evt)
					{
						gsp.getSplitPane().setDividerLocation((int)(0.65 * evt.getComponent().getSize().getWidth()));
					}
					
				});
			
			
			//Icons
			URL imgURL = getClass().getResource("ic_quest.png");
			// Looked up relative to this class on the classpath; the confirm dialogs show this
			// icon.
			icon = new ImageIcon(imgURL);
			
			//MENÜLEISTE------------------------------------------------------------------------------------------
			
				//Menüleiste
			this.jmbar = new JMenuBar();
			
				//Menü - File
			jmenuF = new JMenu("File");
			
			jmNeu = new JMenuItem("New Project");
			// The File shortcuts use the platform menu modifier, which is Ctrl on most systems and
			// Command on macOS.
			jmNeu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
			jmNeu.addActionListener(this);
			jmenuF.add(jmNeu);
			
			jmLoad = new JMenuItem("Open Project...");
			jmLoad.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
			jmLoad.addActionListener(this);
			jmenuF.add(jmLoad);
			
			jmSav = new JMenuItem("Save Project...");
			jmSav.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
			jmSav.addActionListener(this);
			jmenuF.add(jmSav);
			
			jmGen = new JMenuItem("Generate Java code");
			jmGen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
			jmGen.addActionListener(this);
			jmenuF.add(jmGen);
			
			jmExp = new JMenuItem("Export Java class");
			jmExp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
			jmExp.addActionListener(this);
			jmenuF.add(jmExp);
			
			jmExit = new JMenuItem("Exit");
			jmExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
			jmExit.addActionListener(this);
			jmenuF.add(jmExit);
			
			this.jmbar.add(jmenuF);
			
				//Menü - Edit			
			jmenuE = new JMenu("Edit");
			
			JMenuItem jmiNewV = new JMenuItem("New Vertex");
			// The Edit shortcuts are single typed keys with no modifier, so pressing n alone adds
			// a vertex.
			jmiNewV.setAccelerator(KeyStroke.getKeyStroke('n'));
			jmiNewV.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Math.random() is in [0,1), so each coordinate lies in [50, size-50). For a
					// panel 800 px wide, x runs from 50 to 749, which keeps a new vertex 50 px
					// from the edges.
					ActorVertex v = new ActorVertex(((int)(Math.random() * (dp.getWidth() - 100) + 50)), 
							((int)(Math.random() * (dp.getHeight() - 100) + 50)));
					// The vertex is added to the shared list, the list is passed to dp again, and
					// then both tables are rebuilt, so the new row appears at once.
					actorVertexList.add(v);
					dp.setActorVertexList(actorVertexList);
					syncTable();
				}
			});
			
			this.jmenuE.add(jmiNewV);

			this.jmNewE = new JMenuItem("New Edge");
			jmNewE.setAccelerator(KeyStroke.getKeyStroke('e'));
			jmNewE.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) {
					// Only switches the DrawPanel into its edge mode; Escape, through Undo Edge,
					// calls stopEdgeMode.
					dp.startEdgeMode();
				}
				
			});
			this.jmenuE.add(jmNewE);
			
			jmStopE = new JMenuItem("Undo Edge");
			// Escape with a modifier value of 0 triggers this item on its own.
			jmStopE.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
			jmStopE.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) {
					dp.stopEdgeMode();
				}
				
			});
			this.jmenuE.add(jmStopE);
			
			JMenuItem jmiMark = new JMenuItem("Toggle Mark");
			jmiMark.setAccelerator(KeyStroke.getKeyStroke('m'));
			jmiMark.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// The vertex check and the edge check are independent. If a vertex and an edge
					// are both selected, both toggle and the tables are rebuilt twice.
					if (dp.getSelectedActorVertex() != null)
					{
						dp.getSelectedActorVertex().toggleMark();
						dp.repaint();
						syncTable();
					}
					if (dp.getSelectedActorEdge() != null)
					{
						dp.getSelectedActorEdge().toggleMark();
						dp.repaint();
						syncTable();
					}
					
				}
			});
			this.jmenuE.add(jmiMark);
			
			JMenuItem jmiRemove = new JMenuItem("Remove");
			jmiRemove.setAccelerator(KeyStroke.getKeyStroke('r'));
			jmiRemove.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) {
					// A selected vertex takes priority. An edge is removed only when no vertex is
					// selected, and the size checks skip the call when the matching list is empty.
					if (dp.getActorVertexList().size() > 0 && dp.getSelectedActorVertex() != null)
					{
						dp.removeSelectedVertex();
					}
					else if (dp.getActorEdgeList().size() > 0 && dp.getSelectedActorEdge() != null)
					{
						dp.removeSelectedEdge();
					}
				}
				
			});
			this.jmenuE.add(jmiRemove);
			
			this.jmbar.add(this.jmenuE);
			
			
				//Menü - Hilfe
			jmenuH = new JMenu("Help");
			
			jmHHowTo = new JMenuItem("How to...");
			jmHHowTo.addActionListener(this);
			jmenuH.add(jmHHowTo);
			
			jmHAbout = new JMenuItem("About");
			jmHAbout.addActionListener(this);
			jmenuH.add(jmHAbout);
			
			jmHDoc = new JMenuItem("Documentation");
			jmHDoc.addActionListener(this);
			jmenuH.add(jmHDoc);
			
			jmHExamples = new JMenu("Code examples");
			jmenuH.add(jmHExamples);
			
			jmHEx1 = new JMenuItem("1: Create Graph");
			jmHEx1.addActionListener(this);
			jmHExamples.add(jmHEx1);

			jmHEx2 = new JMenuItem("2: Mark every second Vertex and Edge");
			jmHEx2.addActionListener(this);
			jmHExamples.add(jmHEx2);
			
			jmHEx3 = new JMenuItem("3: Depth first search");
			jmHEx3.addActionListener(this);
			jmHExamples.add(jmHEx3);
			
			jmHEx4 = new JMenuItem("4: Breadth first search");
			jmHEx4.addActionListener(this);
			jmHExamples.add(jmHEx4);


			this.jmbar.add(jmenuH);
			
			this.add(jmbar, BorderLayout.NORTH);
			this.setJMenuBar(jmbar);
			
			//------------------------------------------------------------------------------------------------------------------

			//GROßE FLÄCHE-------------------------------------------------------------------------------------------------------
				//große freie Fläche
			this.dp = new DrawPanel(this);

			
				//rechtes Feld	
			this.jtabP = new JTabbedPane();
			jtabP.setForeground(Color.BLACK);
			
			this.jpR = new JPanel();			
			this.jpR.setLayout(new BoxLayout(jpR, BoxLayout.Y_AXIS));
			
			//Design Tab***
			//MODELV--------------------------------------
			this.modelV = new DefaultTableModel();
			// Column indexes 0 (row number), 1 (vertex ID text) and 2 (mark flag) are the cases
			// syncLists switches on.
			this.modelV.addColumn("Nr");
			this.modelV.addColumn("ID");
			this.modelV.addColumn("O/X");
				//tabV
		
			this.tabV = new JTable(this.modelV)
			{
				private static final long serialVersionUID = 1L;

				// The Boolean class makes JTable draw and edit column 2 as a checkbox, so edits
				// there arrive as Boolean values.
				public Class getColumnClass(int col)
				{
					switch (col)
					{
					case 0: return Integer.class;
					case 1: return String.class;
					case 2: return Boolean.class;
					}
					return String.class;
				}
			};
			// Cell edits reach tableChanged through this model listener, and tableChanged forwards
			// them to syncLists.
			tabV.getModel().addTableModelListener(this);
			tabV.addMouseListener(new MouseAdapter()
				{
					public void mouseClicked(MouseEvent e)
					{
						// rowAtPoint gives -1 for clicks below the last row. A click selects that
						// vertex through syncLists with column 0, which changes no data.
						int row = tabV.rowAtPoint(e.getPoint());
						if (row >= 0)
						{
							syncLists(modelV, row, 0, null);
						}
					}
				});
			
			JPanel jpDesignTabV = new JPanel(new BorderLayout());
			JLabel jlDesignTabLabelV = new JLabel("Vertices");
			jlDesignTabLabelV.setForeground(Color.BLACK);
			jpDesignTabV.add(jlDesignTabLabelV, BorderLayout.NORTH);
			JPanel jpOnlyVertices = new JPanel(new BorderLayout());
			// The table is not inside its own scroll pane, so its header has to be added to the
			// panel by hand to stay visible.
			jpOnlyVertices.add(tabV.getTableHeader(), BorderLayout.NORTH);
			jpOnlyVertices.add(tabV, BorderLayout.CENTER);
			jpDesignTabV.add(jpOnlyVertices, BorderLayout.CENTER);
			this.jpR.add(jpDesignTabV);
			//Abstandshalter
			JPanel distance = new JPanel();
			// A white gap 20 px high between the vertex table and the edge table.
			distance.setPreferredSize(new Dimension(100,20));
			distance.setBackground(Color.WHITE);
			this.jpR.add(distance);
			//-----------------------------------------------
			
			//MODELE--------------------------------------
			this.modelE = new DefaultTableModel();
			// Edge columns are row number, weight, mark flag and the IDs of both end vertices.
			// syncLists acts on edits to weight and mark only.
			this.modelE.addColumn("Nr");
			this.modelE.addColumn("weight");
			this.modelE.addColumn("O/X");
			this.modelE.addColumn("V1");
			this.modelE.addColumn("V2");
				//tabE
			this.tabE = new JTable(this.modelE)
			{
				private static final long serialVersionUID = 2L;

				// Declaring column 1 as Double makes JTable use its number editor, so a committed
				// weight arrives as a Double. syncLists casts it to double.
				public Class getColumnClass(int col)
				{
					switch (col)
					{
					case 0: return Integer.class;
					case 1: return Double.class;
					case 2: return Boolean.class;
					case 3: return String.class;
					case 4: return String.class;
					}
					return String.class;
				}
			};
			tabE.getModel().addTableModelListener(this);
			tabE.addMouseListener(new MouseAdapter()
				{
					public void mouseClicked(MouseEvent e)
					{
						// Works like the vertex table: clicking a row selects that edge through
						// syncLists with column 0.
						int row = tabE.rowAtPoint(e.getPoint());
						if (row >= 0)
						{
							syncLists(modelE, row, 0, null);
						}
					}
				});
			
			JPanel jpDesignTabE = new JPanel(new BorderLayout());
			JLabel jlDesignTabLabelE = new JLabel("Edges");
			jlDesignTabLabelE.setForeground(Color.BLACK);
			jpDesignTabE.add(jlDesignTabLabelE, BorderLayout.NORTH);
			JPanel jpOnlyEdges = new JPanel(new BorderLayout());
			jpOnlyEdges.add(tabE.getTableHeader(), BorderLayout.NORTH);
			jpOnlyEdges.add(tabE, BorderLayout.CENTER);
			jpDesignTabE.add(jpOnlyEdges);
			this.jpR.add(jpDesignTabE);
			//-----------------------------------------------

			//Simulate Tab***
			this.jpR2 = new JPanel();
			//Simulate Speed
			JPanel simSpeedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			jbDeselect = new JButton("Unmark all");
			jbDeselect.addActionListener(this);
			// The slider runs from 0 to 100 and starts at 80. Other code reads it through
			// getSliderValue.
			jAnimSlider = new JSlider();
			jAnimSlider.createStandardLabels(10);
			jAnimSlider.setMinimum(0);
			jAnimSlider.setMaximum(100);
			jAnimSlider.setPaintTicks(true);
			jAnimSlider.setValue(80);
			jAnimSlider.setMajorTickSpacing(50);
			jAnimSlider.setMinorTickSpacing(10);
			jAnimSlider.setPaintTrack(true);
			jAnimSlider.setPaintLabels(true);
			simSpeedPanel.add(jbDeselect);
			simSpeedPanel.add( new JLabel(" Speed:"));
			simSpeedPanel.add(jAnimSlider);
			//
			jpR2.add(simSpeedPanel);
			
			JSeparator js = new JSeparator(SwingConstants.HORIZONTAL);
			jpR2.add(js);
			//Simulate Panel 1
			JPanel sim1Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			//DSAll
			jbDSAll = new JButton("DFS");
			// Start vertex ID for a DFS that traverses all vertices; the button checks that the ID
			// exists.
			jtDSAll1 = new JTextField();
			jtDSAll1.setColumns(4);
			sim1Panel.add(new JLabel("Start V_ID:"));
			sim1Panel.add(jtDSAll1);
			sim1Panel.add(jbDSAll);
			sim1Panel.add(new JLabel("traversing all vertices"));
			jbDSAll.addActionListener(this);
			//
			jpR2.add(sim1Panel);
			
			JSeparator js2 = new JSeparator(SwingConstants.HORIZONTAL);
			jpR2.add(js2);
			//Simulate Panel 2
			JPanel sim2Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			//BSAll
			jbBSAll = new JButton("BFS");
			jtBSAll1 = new JTextField();
			jtBSAll1.setColumns(4);
			sim2Panel.add(new JLabel("Start V_ID:"));
			sim2Panel.add(jtBSAll1);
			sim2Panel.add(jbBSAll);
			sim2Panel.add(new JLabel("traversing all vertices"));
			jbBSAll.addActionListener(this);
			//
			jpR2.add(sim2Panel);

			JSeparator js3 = new JSeparator(SwingConstants.HORIZONTAL);
			jpR2.add(js3);
			//Simulate Panel 3
			JPanel sim3Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			//DSOne
			jbDSOne = new JButton("DFS");
			// Start ID and target ID for a DFS that looks for one vertex; jtBSOneS and jtBSOneE do
			// the same for BFS.
			jtDSOneS = new JTextField();
			jtDSOneS.setColumns(4);
			sim3Panel.add(new JLabel("Start V_ID:"));
			sim3Panel.add(jtDSOneS);
			sim3Panel.add(jbDSOne);
			sim3Panel.add(new JLabel("search V_ID:"));
			jtDSOneE = new JTextField();
			jtDSOneE.setColumns(4);
			sim3Panel.add(jtDSOneE);
			jbDSOne.addActionListener(this);
			//
			jpR2.add(sim3Panel);

			JSeparator js4 = new JSeparator(SwingConstants.HORIZONTAL);
			jpR2.add(js4);
			//Simulate Panel 4
			JPanel sim4Panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			//BSOne
			jbBSOne = new JButton("BFS");
			jtBSOneS = new JTextField();
			jtBSOneS.setColumns(4);
			sim4Panel.add(new JLabel("Start V_ID:"));
			sim4Panel.add(jtBSOneS);
			sim4Panel.add(jbBSOne);
			sim4Panel.add(new JLabel("search V_ID:"));
			jtBSOneE = new JTextField();
			jtBSOneE.setColumns(4);
			sim4Panel.add(jtBSOneE);
			jbBSOne.addActionListener(this);
			//
			jpR2.add(sim4Panel);
			//
			this.jpR2.setLayout(new BoxLayout(jpR2, BoxLayout.Y_AXIS));
			//Simulate Panels End
			
			//Code Tab***
			this.jpR3 = new JPanel(new BorderLayout());
			//Codefeld
			//Create a new style context.
	        StyleContext context = new StyleContext();
	        //Grab the default style of the style context.
	        Style defaultStyle = context.getStyle(StyleContext.DEFAULT_STYLE);
	        //Red color style
	        Style styleRed = context.addStyle("ConstantWidth", null);
	        // The red, purple and blue styles are handed, together with the default style, to
	        // KeywordStyledDocument, which colours the code text.
	        StyleConstants.setForeground(styleRed, Color.RED);
	        //Purple color style
	        Style stylePurple = context.addStyle("ConstantWidth", null);
	        StyleConstants.setForeground(stylePurple, new Color(100, 0, 100));
	        //Blue color style
	        Style styleBlue = context.addStyle("ConstantWidth", null);
	        StyleConstants.setForeground(styleBlue, Color.BLUE);
			
	        //Create a new JText Pane
	        jta = new JTextPane(new KeywordStyledDocument(defaultStyle, styleRed, stylePurple, styleBlue));   
			// The editor's document is a KeywordStyledDocument, so the text is recoloured by that
			// document rather than by this class.
			jta.setBackground(Color.WHITE);
			jta.setMargin(new Insets(3, 3, 3, 3));
			jta.setFont(new Font("Courier New", Font.PLAIN, globalFontSize));
			
			//tab stops
			FontMetrics fm = jta.getFontMetrics(jta.getFont());
			// Tab stops are two spaces wide and there are eight of them. With a 7 px space they
			// fall at 14, 28, and so on up to 112 px. They are computed once for the starting font
			// size.
			int charWidth = fm.charWidth(' ');
			int tabWidth = charWidth * 2;
			TabStop[] tabs = new TabStop[8];
			for (int i = 0; i < tabs.length; i++) 
			{
				int tab = i + 1;
				tabs[i] = new TabStop(tab * tabWidth);
			}
			TabSet tabSet = new TabSet(tabs);
			SimpleAttributeSet attributes = new SimpleAttributeSet();
			StyleConstants.setTabSet(attributes, tabSet);
			int length = jta.getDocument().getLength();
			// The document is still empty here, so length is 0 and the tab set applies to its only
			// paragraph. The false argument merges these attributes into the existing ones rather
			// than replacing them.
			jta.getStyledDocument().setParagraphAttributes(0, length, attributes, false);
			
			this.jpR3.add(new JScrollPane(jta), BorderLayout.CENTER);
			//Testfeld
			jtb = new JTextArea();
			jtb.setBackground(Color.WHITE);
			jtb.setForeground(Color.RED);
			jtb.setFont(new Font("Courier New", Font.PLAIN, globalFontSize));
			jtb.setRows(8);
			jtb.setText("Output:\n");
			// Read only for the user; compile messages and the output of the generated print
			// methods are appended to it.
			jtb.setEditable(false);
			JScrollPane sp = new JScrollPane(jtb);
			this.jpR3.add(sp, BorderLayout.SOUTH);
			// RUN, Reset, Down, Up
			this.jbRUN = new JButton("RUN");
			this.jbRUN.addActionListener(this);
			this.jbReset = new JButton("Reset");
			this.jbReset.addActionListener(this);
			JPanel jpR3IPanel = new JPanel();
			jpR3IPanel.add(jbRUN);
			jpR3IPanel.add(jbReset);
			// "< A" makes the code font smaller and "A >" makes it larger; actionPerformed handles
			// both.
			this.jbDOWN = new JButton("< A");
			this.jbDOWN.addActionListener(this);
			jpR3IPanel.add(jbDOWN);
			this.jbUP = new JButton("A >");
			this.jbUP.addActionListener(this);
			jpR3IPanel.add(jbUP);
			this.jpR3.add(jpR3IPanel, BorderLayout.NORTH);
			
			//Tab-Panel
			JScrollPane spa = new JScrollPane(jpR);
			// Scrolls the Design tab 10 px per wheel or arrow step.
			spa.getVerticalScrollBar().setUnitIncrement(10);
			// Tab order gives Design index 0, Simulate 1 and Code 2; the example menu items select
			// index 2.
			jtabP.addTab("Design", spa);
			jtabP.addTab("Simulate", jpR2);
			jtabP.addTab("Code", jpR3);
			//----------------------------------------------------------------------------------------------------------------------
			clearCodeBox();
			//TrennPanelZoomen
			this.gsp = new GSplitPane(this.dp, jtabP, (int)(this.getWidth() * 0.75));
			
			//vollst. Panel
			this.add(this.gsp.getSplitPane(), BorderLayout.CENTER);
			
		//Statuszeile - Area
			
			this.jlStatus = new JLabel(statusNormalText);
			// The status line starts in black with the base text; newStatus turns it red.
			this.jlStatus.setForeground(Color.BLACK);
			
			
			this.add(this.jlStatus, BorderLayout.SOUTH);
			
		//Timer
			this.timer = new Timer(timerDelay, new ActionListener()
				{
					// The timer stops itself after firing, so each error message shows once for
					// timerDelay and then returns to the base text.
					@Override
					public void actionPerformed(ActionEvent e)
					{
						jlStatus.setForeground(Color.BLACK);
						jlStatus.setText(statusNormalText);
						timer.stop();
					}
				});
			// Both the initial delay and the repeat delay are ten seconds; since the timer stops
			// after the first firing, the initial delay is the one that counts.
			this.timer.setDelay(timerDelay);
			this.timer.setInitialDelay(timerDelay);
			
			//Starttable Synch, frame visible
			
			this.actorVertexList = new ArrayList<ActorVertex>();
			// The empty lists are shared with dp before the frame is shown, so every later handler
			// finds both lists in place.
			this.dp.setActorVertexList(this.actorVertexList);
			this.actorEdgeList = new ArrayList<ActorEdge>();
			this.dp.setActorEdgeList(this.actorEdgeList);
			
			this.setVisible(true);
			// Maximizing resizes the frame, which fires the resize listener and moves the divider
			// to 65 percent.
			this.setExtendedState(JFrame.MAXIMIZED_BOTH);
			
		} 
		catch (Exception e) 
		{
			// Any failure while the window is being built is reported only as this status text.
			newStatus("ERROR: Initialization");
		}
	}

	/**
	 * Shows the message in red after the base text, for example "... - ERROR: Table edit", and
	 * starts the timer that clears it.
	 */
	public void newStatus(String s)
	{
		this.jlStatus.setForeground(Color.RED);
		this.jlStatus.setText(statusNormalText + "- "  + s);
		this.timer.start();
	}

	//LISTENER
		//TABLE
	@Override
	public void tableChanged(TableModelEvent e)
	{
		// Errors in table handling are caught here and become a status message, so a bad edit does
		// not end the event thread.
		try
		{
			// INSERT and DELETE events come from syncTable's removeRow and addRow calls and are
			// ignored. Otherwise rebuilding the tables would call syncLists again, so only cell
			// updates go on.
			if (e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.DELETE)
			{
				
			}
			else
			{		
				// For a single cell edit, the first row and the column give the edited cell, and
				// its new value is read back from the model.
				int row = e.getFirstRow();
				int col = e.getColumn();
				TableModel model = (TableModel) e.getSource();
				Object data = model.getValueAt(row, col);
	
				if (e.getSource() instanceof DefaultTableModel)
				{
					syncLists((DefaultTableModel)e.getSource(), row, col, data);
				}
			}
		} catch (Exception e1)
		{
			newStatus("ERROR: Table edit");
		}
	}	
	
	/**
	 * Applies one change from a table cell to the actor at the same index; row index equals list
	 * index because syncTable adds rows in list order. A row click passes column 0 and null data,
	 * which only selects that actor. The method always ends by repainting and rebuilding both
	 * tables.
	 */
	public void syncLists(DefaultTableModel obj, int row, int col, Object data)
	{
		try
		{
			// Makes each table commit an edit still in progress when it loses focus, so a typed
			// value is not lost on a click elsewhere.
			tabV.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
			tabE.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
			
			boolean isMarked = false;
			// col == 2 is tested first, so null data from a row click is never unboxed; only
			// column 2 carries a Boolean.
			if (col == 2 && (boolean)data == true)
			{
				isMarked = true;
			}
			
			this.actorVertexList = dp.getActorVertexList();
			if (obj.equals(this.modelV))
			{
				switch(col)
				{
					case 0: break;
					case 1: 
					{
						// A new ID is taken only if no vertex already uses it. A duplicate leaves
						// the vertex unchanged, and the closing syncTable puts the old ID back
						// into the cell.
						if (!dp.idExists((String)data))
						{
							this.actorVertexList.get(row).setText((String)data);
						}
						break;
					}
					case 2: this.actorVertexList.get(row).setMarked(isMarked); break;
					default: break;
				}
				// The actors are deselected and then the row's vertex is selected, for both a
				// click and an edit, so only one actor stays selected.
				dp.deselectActors();
				this.actorVertexList.get(row).setSelected(true);
			}
			dp.setActorVertexList(this.actorVertexList);
			
			this.actorEdgeList = dp.getActorEdgeList();
			// Handled like vertices but with the edge list. An edge edit never touches the vertex
			// list, apart from writing it back to dp.
			if (obj.equals(this.modelE))
			{
				switch(col)
				{
					case 0: break; //nicht änderbar
					case 1:	this.actorEdgeList.get(row).setWeight((double)data);  break;
					case 2: this.actorEdgeList.get(row).setMarked(isMarked); break;
					// Edits to the V1 and V2 columns fall through to default and are ignored, and
					// syncTable shows the old end vertices again.
					default: break;
				}
				dp.deselectActors();
				this.actorEdgeList.get(row).setSelected(true);
			}
			dp.setActorEdgeList(this.actorEdgeList);
				
			// The repaint shows new marks and the selection. The rebuild brings the table back in
			// line with the lists after a rejected edit.
			dp.repaint();
			syncTable();
		} catch (Exception e)
		{
			newStatus("ERROR: List sync");
		}
		
	}
	
	/**
	 * Rebuilds both tables from dp's lists, numbering rows from 1, so the third vertex shows 3.
	 * Rows of selected actors are selected again. Since setRowSelectionInterval replaces the
	 * selection, only the last selected actor in each list stays selected in its table.
	 */
	public void syncTable()
	{
		try
		{
			this.actorVertexList = dp.getActorVertexList();
			this.actorEdgeList = dp.getActorEdgeList();
			
			// Rows are removed from the front until none are left. Each removal fires a DELETE
			// event, which tableChanged ignores.
			while (this.modelV.getRowCount() > 0)
			{
				this.modelV.removeRow(0);
			}
			for (int i = 0; i < this.actorVertexList.size(); i++)
			{
				ActorVertex v = this.actorVertexList.get(i);
				Object[] row = {i+1, v.getText(), v.isMarked()};
				this.modelV.addRow(row);
				if (v.isSelected())
				{
					this.tabV.setRowSelectionInterval(i, i);
				}
			}

			while (this.modelE.getRowCount() > 0)
			{
				this.modelE.removeRow(0);
			}	
			for (int i = 0; i < this.actorEdgeList.size(); i++)
			{
				ActorEdge e = this.actorEdgeList.get(i);
				// V1 and V2 show the ID texts of the edge's two vertices, taken from index 0 and
				// index 1 of getActorVertices.
				Object[] row = {i+1, e.getWeight(), e.isMarked(), 
								e.getActorVertices()[0].getText(), e.getActorVertices()[1].getText()};
				this.modelE.addRow(row);
				if (e.isSelected())
				{
					this.tabE.setRowSelectionInterval(i, i);
				}
			}
			
			this.tabV.setGridColor(Color.LIGHT_GRAY);
			this.tabE.setGridColor(Color.LIGHT_GRAY);
		} catch (Exception e1)
		{
			newStatus("ERROR: Sync Table");
		}
	}
	
	//CONVERSION
	public Graph getGraph()
	{
		// Builds the graph again from the current lists on every call, so a graph stored earlier
		// through setGraph is replaced.
		this.convertToGraph();
		return this.myGraph;
	}
	
	public void setGraph(Graph g)
	{
		// Only stores the graph. updateDPGraph has to follow to redraw it, which is what the
		// generated update() method does, in that order.
		this.myGraph = g;
	}
	
	public void convertToGraph()
	{
		try
		{
			// Conversion works on this frame's list fields, which are not reloaded from dp first.
			// Its result replaces myGraph only if no exception occurs.
			Conversion c = new Conversion(this);
			c.setAvl(this.actorVertexList);
			c.setAel(this.actorEdgeList);
			c.convertListsToGraph();
			this.myGraph = c.getG();
		} catch (Exception e)
		{
			newStatus("ERROR: Calling conversion to Graph");
		}
	}

	public void convertToLists()
	{
		try
		{
			// Starts from myGraph and the current lists, then takes Conversion's lists as the new
			// fields. dp is not updated here; updateDPGraph does that.
			Conversion c = new Conversion(this);
			c.setG(this.myGraph);
			c.setAvl(this.actorVertexList);
			c.setAel(this.actorEdgeList);
			c.setDP(this.dp);
			c.convertGraphToLists();
			this.actorVertexList = c.getAvl();
			this.actorEdgeList = c.getAel();
		} catch (Exception e)
		{
			newStatus("ERROR: Calling conversion to Lists");
		}
	}
	
	public ArrayList<ActorVertex> getActorVertexList()
	{
		return this.actorVertexList;
	}
	
	public ArrayList<ActorEdge> getActorEdgeList()
	{
		return this.actorEdgeList;
	}
	
	/**
	 * Runs the whole path back from graph to screen: graph to lists, lists to dp, repaint, then
	 * the tables.
	 */
	public void updateDPGraph()
	{
		try
		{
			this.convertToLists();
			this.dp.setActorVertexList(this.actorVertexList);
			this.dp.setActorEdgeList(this.actorEdgeList);
			this.dp.repaint();
			syncTable();
		} catch (Exception e)
		{
			newStatus("ERROR: Update Drawing");
		}
	}
	
	//getter für buttons
	public JButton getjbDSAll()
	{
		// These getters give other code access to the search buttons, which actionPerformed
		// disables when a search starts.
		return this.jbDSAll;
	}
	
	public JButton getjbBSAll()
	{
		return this.jbBSAll;
	}
	
	public JButton getjbDSOne()
	{
		return this.jbDSOne;
	}

	public JButton getjbBSOne()
	{
		return this.jbBSOne;
	}

	//Slider
	public int getSliderValue()
	{
		// A value from 0 to 100 set by the user on the Simulate tab.
		return this.jAnimSlider.getValue();
	}

	//GefundenGetter
	public void setVGefunden(boolean gef)
	{
		this.vGefunden = gef;
	}
	
	public boolean getVGefunden()
	{
		return this.vGefunden;
	}
	
	//Textarea Getter
	public JTextArea getJTB()
	{
		// The generated RunCode class appends its print output to this area through this getter.
		return this.jtb;
	}
	
	//Update-Methode für Zoom
	private void update()
	{
		// Applies globalFontSize to both code areas. The null checks skip an area that does not
		// exist yet.
		if (jta != null)
		{
			this.jta.setFont(new Font("Courier New", Font.PLAIN, globalFontSize));
			this.jta.repaint();
		}
		
		if (jtb != null)
		{
			this.jtb.setFont(new Font("Courier New", Font.PLAIN, globalFontSize));
			this.jtb.repaint();
		}
	}
	
	//ActionPerformed
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// One try block covers every handler except Load and Save. Those follow below with their
		// own catch blocks and status texts.
		try 
		{
			//Menüleiste
				//File
			if (e.getSource().equals(jmExit))
			{
				System.exit(0);
			}
			// The size changes only while above 6 or below 30. From 7, one press of "< A" gives 6,
			// and further presses do nothing.
			if ((e.getSource().equals(jbDOWN)) && globalFontSize > 6)
			{
				globalFontSize -= 1;
				update();
			}
			if ((e.getSource().equals(jbUP)) && globalFontSize < 30)
			{
				globalFontSize += 1;
				update();
			}
			if (e.getSource().equals(jmNeu))
			{
				// Only a YES answer resets anything. Fresh empty lists go to both the fields and
				// dp, so the old actors are dropped.
				if ((JOptionPane.YES_OPTION) == (JOptionPane.showConfirmDialog(null, "Discard changes?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, this.icon)))
				{
					actorVertexList = new ArrayList<ActorVertex>();
					actorEdgeList = new ArrayList<ActorEdge>();
					dp.setActorVertexList(actorVertexList);
					dp.setActorEdgeList(actorEdgeList);
					dp.deselectActors();
					dp.repaint();
					syncTable();
				}
			}
			if (e.getSource().equals(jmGen))
			{
				actorVertexList = dp.getActorVertexList();
				actorEdgeList = dp.getActorEdgeList();
				// All tab characters are removed from the generated text before it is shown in a
				// GeneratedText window.
				String s = Export.generateText(actorVertexList, actorEdgeList);
				s = s.replaceAll("\\t", "");
				new GeneratedText("Generated Java Code", s);
			}
			if (e.getSource().equals(jbDeselect))
			{
				// Works on the list fields without reloading them from dp, then redraws and
				// rebuilds the tables so the checkboxes clear.
				for (int i = 0; i < this.actorEdgeList.size(); i++)
				{
					this.actorEdgeList.get(i).setMarked(false);
				}
				for (int i = 0; i < this.actorVertexList.size(); i++)
				{
					this.actorVertexList.get(i).setMarked(false);
				}
				dp.repaint();
				syncTable();
			}
			if (e.getSource().equals(jmExp))
			{
				actorVertexList = dp.getActorVertexList();
				actorEdgeList = dp.getActorEdgeList();
				// The dialog suggests ExportedGraph.java. No extension is added, and FileWriter
				// replaces any existing file of that name without asking.
				String s = Export.generateJavaClass(actorVertexList, actorEdgeList);
				
				try
				{
					JFileChooser fc = new JFileChooser("Save Java file");
					fc.setDialogType(JFileChooser.SAVE_DIALOG);
					fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
					FileNameExtensionFilter filter = new FileNameExtensionFilter("Java files", "java");
					fc.setFileFilter(filter);
					fc.setSelectedFile(new File("ExportedGraph.java"));
					fc.setVisible(true);
					if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
					{
						FileWriter fw = new FileWriter(fc.getSelectedFile());
						fw.write(s);
						fw.close();
					}
				} catch (Exception e2)
				{
					newStatus("ERROR: Saving to disk");
				}
			}

			if (e.getSource().equals(jbRUN))
			{
				// interrupt only sets the old thread's interrupt flag. It does not force a user
				// run method that is still executing to end.
				if (runThread != null)
				{
					runThread.interrupt();
				}
				// The compile and the user code run off the event thread, so the window keeps
				// responding while they work.
				runThread = new Thread(new MyRunnable(this)
				{
					public void run()
					{
						runGraphCode();
					}
					
				});
				runThread.start();
			}
			if (e.getSource().equals(jbReset))
			{
				if (runThread != null)
				{
					runThread.interrupt();
				}
				// Reset puts the starting template back into the editor; it does not clear the
				// output area.
				clearCodeBox();
			}

				//Help
			if (e.getSource().equals(jmHHowTo))
			{
				// Opens the help page in a BrowserFrame owned by this window; the Documentation
				// item uses the same frame class with another page.
				new BrowserFrame("How to...", "http://ggd-docs.example/ggd_help.html", this);
			}
			if (e.getSource().equals(jmHAbout))
			{
				new GeneratedText("About", AboutText.getText());
			}
			if (e.getSource().equals(jmHDoc))
			{
				new BrowserFrame("How to...", "http://ggd-docs.example/ggd_doc.html", this);
			}
			if (e.getSource().equals(jmHEx1))
			{
				// Switches to the Code tab and replaces any code in the editor with the chosen
				// example.
				this.jtabP.setSelectedIndex(2);
				this.jta.setText("");
				this.jta.setText(CodeExamples.getEx1());
			}
			if (e.getSource().equals(jmHEx2))
			{
				this.jtabP.setSelectedIndex(2);
				this.jta.setText("");
				this.jta.setText(CodeExamples.getEx2());
			}
			if (e.getSource().equals(jmHEx3))
			{
				this.jtabP.setSelectedIndex(2);
				this.jta.setText("");
				this.jta.setText(CodeExamples.getEx3());
			}
			if (e.getSource().equals(jmHEx4))
			{
				this.jtabP.setSelectedIndex(2);
				this.jta.setText("");
				this.jta.setText(CodeExamples.getEx4());
			}
			
			//Simulate-Tab
			if (e.getSource().equals(jbDSAll))
			{
				//Vertex existiert?
				int gefunden = 0;
				// A plain scan compares each vertex's text with the typed ID. If nothing matches,
				// the click does nothing and no message is shown.
				for (int i = 0; i < this.actorVertexList.size(); i++)
				{
					if (this.actorVertexList.get(i).getText().equals(this.jtDSAll1.getText()))
					{
						gefunden = 1;
					}
				}
				if (gefunden == 1)
				{
					// The button stays disabled while the search runs; nothing in this class
					// enables it again.
					this.jbDSAll.setEnabled(false);
					
					// The graph is rebuilt first so that getVertex finds the vertex under its
					// current ID.
					convertToGraph();
					Simulations s = new Simulations(actorVertexList, actorEdgeList, dp, this, myGraph);
					// This button passes mode 0 with no target. DFS with a target passes 2, BFS
					// over all vertices 1, and BFS with a target 3.
					s.setAuswahl(0, myGraph.getVertex(this.jtDSAll1.getText()), null);
					// The search runs on its own thread, so the event thread stays free to repaint
					// while it animates.
					new Thread(s).start();
					
					// The field is cleared only when a search actually starts.
					this.jtDSAll1.setText("");
				}
			}
			if (e.getSource().equals(jbDSOne))
			{
				//Vertex existiert?
				int gefunden1 = 0;
				// Both IDs must match some vertex; the same ID may be used as start and target.
				int gefunden2 = 0;
				for (int i = 0; i < this.actorVertexList.size(); i++)
				{
					if (this.actorVertexList.get(i).getText().equals(this.jtDSOneS.getText()))
					{
						gefunden1 = 1;
					}
					if (this.actorVertexList.get(i).getText().equals(this.jtDSOneE.getText()))
					{
						gefunden2 = 1;
					}
				}
				if (gefunden1 == 1 && gefunden2 == 1)
				{
					this.jbDSOne.setEnabled(false);
					
					convertToGraph();
					Simulations s = new Simulations(actorVertexList, actorEdgeList, dp, this, myGraph);
					s.setAuswahl(2, myGraph.getVertex(this.jtDSOneS.getText()), myGraph.getVertex(this.jtDSOneE.getText()));
					new Thread(s).start();

					
					this.jtDSOneS.setText("");
					this.jtDSOneE.setText("");
				}
			}
			if (e.getSource().equals(jbBSAll))
			{
				//Vertex existiert?
				int gefunden = 0;
				for (int i = 0; i < this.actorVertexList.size(); i++)
				{
					if (this.actorVertexList.get(i).getText().equals(this.jtBSAll1.getText()))
					{
						gefunden = 1;
					}
				}
				if (gefunden == 1)
				{
					this.jbBSAll.setEnabled(false);
					
					convertToGraph();
					Simulations s = new Simulations(actorVertexList, actorEdgeList, dp, this, myGraph);
					s.setAuswahl(1, myGraph.getVertex(this.jtBSAll1.getText()), null);
					new Thread(s).start();

					
					this.jtBSAll1.setText("");
				}
			}
			if (e.getSource().equals(jbBSOne))
			{
				//Vertex existiert?
				int gefunden1 = 0;
				int gefunden2 = 0;
				for (int i = 0; i < this.actorVertexList.size(); i++)
				{
					if (this.actorVertexList.get(i).getText().equals(this.jtBSOneS.getText()))
					{
						gefunden1 = 1;
					}
					if (this.actorVertexList.get(i).getText().equals(this.jtBSOneE.getText()))
					{
						gefunden2 = 1;
					}
				}
				if (gefunden1 == 1 && gefunden2 == 1)
				{
					this.jbBSOne.setEnabled(false);
					
					convertToGraph();
					Simulations s = new Simulations(actorVertexList, actorEdgeList, dp, this, myGraph);
					s.setAuswahl(3, myGraph.getVertex(this.jtBSOneS.getText()), myGraph.getVertex(this.jtBSOneE.getText()));
					new Thread(s).start();

					
					this.jtBSOneS.setText("");
					this.jtBSOneE.setText("");
				}
			}
		} catch (Exception e1)
		{
			// Covers every handler above except Export's file write, which reports its own error.
			newStatus("ERROR: Simulation action");
		}

		//Menüleiste - Load/Save
		if (e.getSource().equals(jmLoad))
		{

			try
			{
			JFileChooser fc = new JFileChooser("Open Project...");
			fc.setDialogType(JFileChooser.OPEN_DIALOG);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			FileNameExtensionFilter filter = new FileNameExtensionFilter("xml files", "xml");
			fc.setFileFilter(filter);
			fc.setVisible(true);
			
			if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
			{
				// XMLFileAssist reads the file. Its lists replace both the fields and dp's lists,
				// and any selection is cleared.
				XMLFileAssist xfa = new XMLFileAssist(this);
				xfa.read(fc.getSelectedFile().toString());
				this.actorVertexList = xfa.getActorVertexList();
				this.actorEdgeList = xfa.getActorEdgeList();
				this.dp.setActorVertexList(this.actorVertexList);
				this.dp.setActorEdgeList(this.actorEdgeList);
				dp.deselectActors();
				dp.repaint();
				syncTable();
			}
			} catch (Exception e1)
			{
				newStatus("ERROR: Loading from disk");
			}

		}
		if (e.getSource().equals(jmSav))
		{
			// The lists are reloaded from dp so that the file holds what the panel shows.
			this.actorVertexList = dp.getActorVertexList();
			this.actorEdgeList = dp.getActorEdgeList();
			try
			{
			JFileChooser fc = new JFileChooser("Save Project...");
			fc.setDialogType(JFileChooser.SAVE_DIALOG);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			FileNameExtensionFilter filter = new FileNameExtensionFilter("xml files", "xml");
			fc.setFileFilter(filter);
			fc.setVisible(true);
			
			if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
			{
				String s =  fc.getSelectedFile().toString();
				// The check is case-sensitive: "graph" becomes "graph.xml", and "graph.XML"
				// becomes "graph.XML.xml".
				if (!s.endsWith(".xml"))
				{
					s = s + ".xml";
				}
				File file = new File(s);
				// An existing file is written only after a YES answer; NO leaves it untouched. Any
				// other path is written at once.
				if (file.exists() && !file.isDirectory()) 
				{
				    if ((JOptionPane.YES_OPTION) == (JOptionPane.showConfirmDialog(null, "Overwrite file?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, this.icon)))
					{
						XMLFileAssist xfa = new XMLFileAssist(this);
						xfa.write(s, actorVertexList, actorEdgeList);
					}
				}
				else
				{
					XMLFileAssist xfa = new XMLFileAssist(this);
					xfa.write(s, actorVertexList, actorEdgeList);
				}
			}
			} catch (Exception e1)
			{
				newStatus("ERROR: Saving to disk");
			}
		}
	}

	/**
	 * Writes a RunCode class made of a fixed header, the editor text and a closing brace, then
	 * compiles it and shows the result. On success it loads the class, passes in the graph, this
	 * frame and dp, calls run, and redraws from the graph. Every failure along the way ends in one
	 * status message.
	 */
	public void runGraphCode()
	{
		try
		{
			
			//File Creation RunCode
			String path = System.getProperty("java.io.tmpdir");
			// The file name is fixed to match the class name RunCode, so each run overwrites the
			// last source in the temp directory.
			File fRunC = new File(path, "RunCode.java");
			Writer w = new FileWriter(fRunC);
			// The editor text becomes the body of this class, so it must consist of members, such
			// as the template's public void run().
			w.write("public class RunCode { public RunCode() {} \n");
			w.write("private Graph g;\n");
			w.write("private JGraph ggd_app;\n");
			w.write("private DrawPanel ggd_dp;\n");
			w.write("public void ggd_setG(Graph g) {this.g = g;}\n");
			w.write("public void ggd_setD(DrawPanel d) {this.ggd_dp = d;}\n");
			w.write("public void ggd_setA(JGraph a) {this.ggd_app = a;}\n");
			// The print helpers append to the output area, so user output appears in the Code tab
			// and not on the console.
			w.write("public void print(String p) {ggd_app.getJTB().append(p); }\n");
			w.write("public void println(String p) {ggd_app.getJTB().append(p + '\\n'); }\n");
			w.write("public void print(int p) {ggd_app.getJTB().append(\"\"+ p); }\n");
			w.write("public void println(int p) {ggd_app.getJTB().append(\"\"+ p + '\\n'); }\n");
			w.write("public void print(double p) {ggd_app.getJTB().append(\"\"+ p); }\n");
			w.write("public void println(double p) {ggd_app.getJTB().append(\"\"+ p + '\\n'); }\n");
			// Lets user code push its changed graph back into the drawing before run returns.
			w.write("public void update() { ggd_app.setGraph(g); ggd_app.updateDPGraph(); }\n");
			w.write(jta.getText());
			w.write("\n} ");
			//number of generated lines before the user code
			int CodeLineLength = 14;
			w.close();
			
			//Compile RunCode
			JavaCompiler jcomp = ToolProvider.getSystemJavaCompiler();
			
	        // Compile errors are collected here instead of being printed, so they can be listed in
	        // the output area.
	        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
	        
		    StandardJavaFileManager fileManager = jcomp.getStandardFileManager(diagnostics, null, null);
		    Iterable<? extends JavaFileObject> compilationUnits = fileManager.getJavaFileObjectsFromFiles(Arrays.asList(fRunC));
		    CompilationTask task = jcomp.getTask(null, fileManager, diagnostics, null, null, compilationUnits);
		    // No options are given, so the compiler uses the running program's classpath to
		    // resolve Graph, JGraph and DrawPanel, and writes RunCode.class next to the source in
		    // the temp directory.
		    boolean success = task.call();
		    fileManager.close();
		    
		    //Ausgabe
			jtb.setText("");
		    // Earlier output is cleared before the compile result is shown. A failed compile turns
		    // the text red.
		    if (success)
			{
		    	jtb.setForeground(Color.BLACK);
		    	jtb.append("Compile OK\n");
			}
			else
			{
				jtb.setForeground(Color.RED);
		    	jtb.append("Compile ERROR\n");
			    for (Diagnostic diagnostic : diagnostics.getDiagnostics())
			    {
			    	jtb.append(diagnostic.getMessage(null) + " (Line: " + (diagnostic.getLineNumber() - CodeLineLength) + ")\n");
			    }
			}
	        
		    // The compiler reads the line numbers from the source, so it is removed only now.
		    fRunC.delete();
	        //RUN RunCode if successfully compiled
		    if (success)
		    {
			    //URL aus File-Objekt erzeugen
		    	String s = fRunC.getAbsolutePath();
				// Removes the 12 characters of "RunCode.java", leaving the temp directory with its
				// trailing separator, for example /tmp/RunCode.java becomes /tmp/.
				s = s.substring(0, s.length()-12);
			    File fBinPath = new File(s);
			    // toURI gives an existing directory a trailing slash, so the class loader treats
			    // the URL as a class directory.
			    URL binUrl = fBinPath.toURI().toURL();
	
			    //URLClassloader mit gegebener Url erzeugen
			    URLClassLoader ucl = new URLClassLoader(new URL[] {binUrl});
			    
			    //Referenz auf das Objekt vom Typ Class errechnen
			    Class clazz = ucl.loadClass("RunCode");
			    //Neue Instanz der Klasse erzeugen
			    Constructor constructor = clazz.getConstructor();
			    // RunCode declares a public no-argument constructor in its header, which
			    // getConstructor needs.
			    Object o = constructor.newInstance();  
			    
			    //Graph und JGraph an RunCode übergeben
			    Method setter =	clazz.getMethod("ggd_setG", Graph.class);
			    // getGraph rebuilds the graph from the current lists, so the code gets what is
			    // drawn. All three setters run before run, because the print helpers and update
			    // use them.
			    setter.invoke(o, this.getGraph());
			    Method setter2 = clazz.getMethod("ggd_setA", JGraph.class);
			    setter2.invoke(o, this);
			    Method setter3 = clazz.getMethod("ggd_setD", DrawPanel.class);
			    setter3.invoke(o, this.dp);
			    
			    //Methode ausführen
			    Method m = clazz.getMethod("run");
			    // run must be a public method with no parameters; without one, getMethod throws
			    // and the status shows the coding error. After run returns, updateDPGraph redraws
			    // from the graph, even if the code never called update().
			    m.invoke(o);
			    
			    //Zeichnung aktualisieren
			    this.updateDPGraph();
		    }
		    // The class file is removed after every attempt, including failed compiles; the source
		    // file was already removed once the compile messages were read.
		    new File(path, "RunCode.class").delete();
		} catch (Exception e)
		{
			newStatus("ERROR: Coding in Java");
		}
	}
	
	private void clearCodeBox()
	{
		// The template defines an empty public run method, so it compiles and runs as it is.
		jta.setText("/**\n * use g to get the graph\n * use Graph, Vertex, Edge, List, Queue\n * use print() and println() to write text output\n */\n\npublic void run() {\n\n}");
	}
	
	public static void main(String[] args)
	{
		// Built on the event thread, so the resize listener runs only after the constructor.
		SwingUtilities.invokeLater(() -> new JGraph());
	}
}
