import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * The window's horizontal split of the drawing (left) and the tabs (right).
 */
public class GSplitPane
{
	private JSplitPane splitPane;

	public GSplitPane(Component left, Component right, int divider)
	{
		this.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
		this.splitPane.setDividerLocation(divider);
	}

	public JSplitPane getSplitPane()
	{
		return this.splitPane;
	}
}
