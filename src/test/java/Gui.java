import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;

/**
 * Drives a JGraph window as a user would: its menus, buttons, fields, mouse and dialogs. As a
 * test's rule it opens a window before each test and closes all windows after it.
 */
public class Gui extends ExternalResource
{
	public JGraph jg;
	public DrawPanel dp;

	@Override
	protected void before() throws Exception
	{
		this.open();
	}

	@Override
	protected void after()
	{
		try
		{
			edt(() ->
			{
				for (Window w : Window.getWindows())
				{
					w.dispose();
				}
			});
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public Gui open() throws Exception
	{
		JGraph[] made = new JGraph[1];
		SwingUtilities.invokeAndWait(() -> made[0] = new JGraph());
		this.jg = made[0];
		edt(() ->
		{
			jg.setExtendedState(JFrame.NORMAL);
			jg.setSize(1200, 800);
			jg.validate();
		});
		// The window's resize listener moves the divider to 65 % of the width; the drawing's size
		// is settled once it has.
		javax.swing.JSplitPane split = ((GSplitPane) get("gsp")).getSplitPane();
		for (int i = 0; i < 100 && split.getDividerLocation() != 780; i++)
		{
			sleepQuietly(20);
		}
		edt(this.jg::validate);
		this.dp = get("dp");
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String field) throws Exception
	{
		Field f = JGraph.class.getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(this.jg);
	}

	public static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks item i of menu m (0 File, 1 Edit, 2 Help); sub picks an item of a submenu. */
	public void menu(int m, int... path) throws Exception
	{
		AbstractButton item = this.jg.getJMenuBar().getMenu(m).getItem(path[0]);
		if (path.length > 1)
		{
			item = ((javax.swing.JMenu) item).getItem(path[1]);
		}
		AbstractButton clicked = item;
		edt(() -> clicked.doClick(0));
	}

	public void click(String button) throws Exception
	{
		AbstractButton b = get(button);
		edt(() -> b.doClick(0));
	}

	public void mouse(int id, int x, int y) throws Exception
	{
		edt(() -> this.dp.dispatchEvent(new MouseEvent(this.dp, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/** Draws a vertex with the given ID at (x, y), as the menu and the mouse would. */
	public ActorVertex vertex(String id, int x, int y) throws Exception
	{
		ActorVertex v = new ActorVertex(x, y);
		v.setText(id);
		this.jg.getActorVertexList().add(v);
		edt(this.jg::syncTable);
		return v;
	}

	public ActorEdge edge(ActorVertex v1, ActorVertex v2, double weight) throws Exception
	{
		ActorEdge e = new ActorEdge(v1, v2, weight);
		this.jg.getActorEdgeList().add(e);
		edt(this.jg::syncTable);
		return e;
	}

	/** Puts code into the Code tab, presses RUN, waits for the run and returns the output. */
	public String run(String code) throws Exception
	{
		javax.swing.JTextPane jta = get("jta");
		edt(() -> jta.setText(code));
		click("jbRUN");
		((Thread) get("runThread")).join(30000);
		return this.jg.getJTB().getText();
	}

	public String status() throws Exception
	{
		return ((javax.swing.JLabel) get("jlStatus")).getText();
	}

	/** The next dialog shown gets the reply: a File for a file chooser, a JOptionPane answer else. */
	public static void answer(Object reply)
	{
		new Thread(() ->
		{
			for (int i = 0; i < 200; i++)
			{
				for (Window w : Window.getWindows())
				{
					if (w instanceof JDialog && w.isShowing())
					{
						Component c = ((JDialog) w).getContentPane().getComponent(0);
						SwingUtilities.invokeLater(() ->
						{
							if (c instanceof JFileChooser)
							{
								((JFileChooser) c).setSelectedFile((File) reply);
								((JFileChooser) c).approveSelection();
							}
							else
							{
								((JOptionPane) c).setValue(reply);
							}
						});
						return;
					}
				}
				sleepQuietly(50);
			}
		}).start();
	}

	/** What the showing window with this title shows in its scroll pane. */
	public static Component view(String title)
	{
		for (Window w : Window.getWindows())
		{
			if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().equals(title))
			{
				return ((javax.swing.JScrollPane) ((JFrame) w).getContentPane().getComponent(0)).getViewport().getView();
			}
		}
		return null;
	}

	public static void sleepQuietly(long ms)
	{
		try
		{
			Thread.sleep(ms);
		} catch (InterruptedException e)
		{
		}
	}
}
