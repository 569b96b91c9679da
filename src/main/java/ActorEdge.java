/**
 * A drawn edge between two ActorVertex ends, which are the same one for a loop, with its weight,
 * its mark and whether it is selected.
 */
public class ActorEdge
{
	private ActorVertex[] actorVertices;
	private double weight;
	private boolean marked = false;
	private boolean selected = false;

	public ActorEdge(ActorVertex v1, ActorVertex v2, double weight)
	{
		this.actorVertices = new ActorVertex[] {v1, v2};
		this.weight = weight;
	}

	public ActorVertex[] getActorVertices()
	{
		return this.actorVertices;
	}

	public double getWeight()
	{
		return this.weight;
	}

	public void setWeight(double weight)
	{
		this.weight = weight;
	}

	public boolean isMarked()
	{
		return this.marked;
	}

	public void setMarked(boolean marked)
	{
		this.marked = marked;
	}

	public void toggleMark()
	{
		this.marked = !this.marked;
	}

	public boolean isSelected()
	{
		return this.selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
