/*
 * Starts the program through main, waits for its window, and checks the menus, the three tabs, the
 * status label and the Code tab's coloured template text.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class WindowTest
{
	@Test
	public void mainOpensTheWindowWithItsTabsAndColouredTemplate() throws Exception
	{
		JGraph.main(new String[0]);
		JGraph jg = null;
		// The window may not be showing when main returns, so the frames are polled up to 100
		// times at 50 ms for a showing JGraph.
		for (int i = 0; i < 100 && jg == null; i++)
		{
			Gui.sleepQuietly(50);
			for (Frame f : Frame.getFrames())
			{
				jg = (f instanceof JGraph && f.isShowing()) ? (JGraph) f : jg;
			}
		}
		assertNotNull(jg);
		assertEquals("File", jg.getJMenuBar().getMenu(0).getText());
		assertEquals("Edit", jg.getJMenuBar().getMenu(1).getText());
		assertEquals("Help", jg.getJMenuBar().getMenu(2).getText());
		JTabbedPane tabs = (JTabbedPane) ((javax.swing.JSplitPane) ((javax.swing.JComponent) jg.getContentPane()).getComponent(0)).getRightComponent();
		assertEquals(3, tabs.getTabCount());
		assertEquals("Design", tabs.getTitleAt(0));
		assertEquals("Simulate", tabs.getTitleAt(1));
		assertEquals("Code", tabs.getTitleAt(2));
		JLabel status = (JLabel) ((javax.swing.JComponent) jg.getContentPane()).getComponent(1);
		assertEquals(" GGD v.2024a ", status.getText());

		JTextPane code = (JTextPane) ((javax.swing.JScrollPane) ((javax.swing.JPanel) tabs.getComponentAt(2)).getComponent(0)).getViewport().getView();
		StyledDocument doc = code.getStyledDocument();
		String text = doc.getText(0, doc.getLength());
		assertTrue(text.contains("public void run() {"));
		// Character 1 must be red and the first "void" must be in its own colour, so the styling
		// is applied and not just the text.
		assertEquals(Color.RED, StyleConstants.getForeground(doc.getCharacterElement(1).getAttributes()));
		assertEquals(new Color(100, 0, 100), StyleConstants.getForeground(doc.getCharacterElement(text.indexOf("void")).getAttributes()));
		// No Gui rule runs in this class, so the test disposes of the window itself.
		jg.dispose();
	}
}
