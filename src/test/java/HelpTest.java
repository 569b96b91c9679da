/*
 * Checks the About window's text and the help browser window. The browser shows a page and follows
 * a link when it is activated. On a page that does not exist, it writes an error to the status bar
 * and closes.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.event.HyperlinkEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public Gui gui = new Gui();

	@Test
	public void aboutShowsItsText() throws Exception
	{
		// Help item 1 opens the About window, whose text must equal AboutText's and include the
		// version tag checked here.
		this.gui.menu(2, 1);
		String text = ((JTextArea) Gui.view("About")).getText();
		assertEquals(AboutText.getText(), text);
		assertTrue(text.contains("v.2024a"));
	}

	@Test
	public void browserShowsAPageFollowsItsLinksAndReportsAMissingOne() throws Exception
	{
		File first = this.tmp.newFile("first.html"), second = this.tmp.newFile("second.html");
		Files.writeString(first.toPath(), "<html><body>First page <a href=\"second.html\">next</a></body></html>");
		Files.writeString(second.toPath(), "<html><body>Second page</body></html>");
		BrowserFrame bf = new BrowserFrame("Help", first.toURI().toString(), this.gui.jg);
		assertTrue(bf.isShowing());
		JEditorPane page = (JEditorPane) Gui.view("Help");
		waitFor(page, "First page");
		URL next = second.toURI().toURL();
		Gui.edt(() -> page.fireHyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, next)));
		waitFor(page, "Second page");

		// A link to a file that was never written must put ERROR in the main window's status and
		// close the browser.
		URL missing = new File(this.tmp.getRoot(), "missing.html").toURI().toURL();
		Gui.edt(() -> page.fireHyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, missing)));
		assertTrue(this.gui.status().contains("ERROR"));
		assertFalse(bf.isShowing());
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s, since the page text may arrive after the call
	 * that starts loading it returns.
	 */
	private static void waitFor(JEditorPane page, String text)
	{
		for (int i = 0; i < 100 && !page.getText().contains(text); i++)
		{
			Gui.sleepQuietly(50);
		}
		assertTrue(page.getText().contains(text));
	}
}
