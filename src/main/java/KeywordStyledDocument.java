/*
 * Recolours the whole text after each edit, not just the changed part. refresh() first resets
 * everything to normal, then applies keywords, class names and comments in that order. Each pass
 * replaces earlier attributes over its matches, so a keyword inside a comment ends up red.
 */
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;

/**
 * The Code tab's document: after every insert and remove its text is coloured anew, Java
 * keywords purple, the graph library's classes blue, comments red and the rest normal.
 */
public class KeywordStyledDocument extends DefaultStyledDocument
{
	private static final long serialVersionUID = 1L;
	private static final Pattern KEYWORDS = Pattern.compile("\\b(abstract|boolean|break|byte|case|catch|char|class|continue|default|do|double"
			+ "|else|extends|false|final|finally|float|for|if|implements|import|instanceof|int|interface|long|new|null|private"
			+ "|protected|public|return|short|static|super|switch|this|throw|throws|true|try|void|while)\\b");
	private static final Pattern CLASSES = Pattern.compile("\\b(Graph|Vertex|Edge|List|Queue)\\b");
	private static final Pattern COMMENTS = Pattern.compile("//[^\\n]*|/\\*(?s:.*?)(\\*/|$)");
	private Style normal, red, purple, blue;

	public KeywordStyledDocument(Style normal, Style red, Style purple, Style blue)
	{
		this.normal = normal;
		this.red = red;
		this.purple = purple;
		this.blue = blue;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
	{
		super.insertString(offset, str, a);
		this.refresh();
	}

	@Override
	public void remove(int offset, int length) throws BadLocationException
	{
		super.remove(offset, length);
		this.refresh();
	}

	private void refresh() throws BadLocationException
	{
		String text = this.getText(0, this.getLength());
		// Passing true replaces the attributes, so colours left from text that no longer matches
		// are cleared.
		this.setCharacterAttributes(0, text.length(), this.normal, true);
		this.colour(KEYWORDS.matcher(text), this.purple);
		this.colour(CLASSES.matcher(text), this.blue);
		this.colour(COMMENTS.matcher(text), this.red);
	}

	private void colour(Matcher m, Style style)
	{
		while (m.find())
		{
			this.setCharacterAttributes(m.start(), m.end() - m.start(), style, true);
		}
	}
}
