/*
 * Pairs an id with a name. toString returns the name, which is null until setName is called.
 */
package Zaldelio.Dynamic.model;

public class ComplaintCategory
{
	private int id;
	private String name;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return getName();
	}

}
