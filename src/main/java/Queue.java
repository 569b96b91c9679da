import java.util.LinkedList;

/**
 * First in, first out; front() of an empty queue is null.
 */
public class Queue<T>
{
	private LinkedList<T> contents = new LinkedList<T>();

	public boolean isEmpty()
	{
		return this.contents.isEmpty();
	}

	public void enqueue(T content)
	{
		this.contents.addLast(content);
	}

	public void dequeue()
	{
		this.contents.pollFirst();
	}

	public T front()
	{
		return this.contents.peekFirst();
	}
}
