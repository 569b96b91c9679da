import java.util.ArrayList;

/**
 * A list with a current element: a new list has none until toFirst(), and next() past the last
 * element leaves it with none again.
 */
public class List<T>
{
	private ArrayList<T> contents = new ArrayList<T>();
	private int current = -1;

	public boolean isEmpty()
	{
		return this.contents.isEmpty();
	}

	public boolean hasAccess()
	{
		return this.current >= 0;
	}

	public void toFirst()
	{
		this.current = this.isEmpty() ? -1 : 0;
	}

	public void next()
	{
		if (this.hasAccess())
		{
			this.current = (this.current + 1 < this.contents.size()) ? this.current + 1 : -1;
		}
	}

	public T getContent()
	{
		return this.hasAccess() ? this.contents.get(this.current) : null;
	}

	public void append(T content)
	{
		this.contents.add(content);
	}
}
