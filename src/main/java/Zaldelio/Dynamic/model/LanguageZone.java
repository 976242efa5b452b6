/*
 * Holds an id and name pair that can travel through Java serialization; toString returns the name,
 * so string conversion of an instance shows the name, and it returns null until setName runs.
 */
package Zaldelio.Dynamic.model;

import java.io.Serializable;

public class LanguageZone implements Serializable {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

}
