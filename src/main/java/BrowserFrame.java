import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AbstractDocument;

/**
 * A window that shows the HTML page at a URL and follows its links. A page that can't be loaded
 * closes the window and ends in an ERROR in the owner's status line.
 */
public class BrowserFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	private JEditorPane page = new JEditorPane();
	private JGraph owner;

	public BrowserFrame(String title, String url, JGraph owner) throws MalformedURLException
	{
		super(title);
		this.owner = owner;
		this.page.setEditable(false);
		this.page.addHyperlinkListener(e ->
		{
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
				this.load(e.getURL());
			}
		});
		this.add(new JScrollPane(this.page));
		this.setSize(700, 500);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.load(new URL(url));
	}

	private void load(URL url)
	{
		try
		{
			// The page is opened on this thread, so that one that can't be loaded throws here.
			((AbstractDocument) this.page.getDocument()).setAsynchronousLoadPriority(-1);
			this.page.setPage(url);
			this.setVisible(true);
		} catch (Exception e)
		{
			this.dispose();
			this.owner.newStatus("ERROR: Loading " + url);
		}
	}
}
