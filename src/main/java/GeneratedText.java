import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A window that shows a text to read or copy.
 */
public class GeneratedText extends JFrame
{
	private static final long serialVersionUID = 1L;

	public GeneratedText(String title, String text)
	{
		super(title);
		JTextArea ta = new JTextArea(text);
		ta.setEditable(false);
		this.add(new JScrollPane(ta));
		this.setSize(600, 400);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setVisible(true);
	}
}
