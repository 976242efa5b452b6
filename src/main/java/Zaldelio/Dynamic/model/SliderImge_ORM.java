/*
 * Maps one stored slider image URL to a database row through ORMLite field annotations.
 */
package Zaldelio.Dynamic.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SliderImge_ORM implements Serializable{
	/**
	 * generatedId lets the database assign the id on insert, so _id stays 0 on a new object until
	 * it is saved.
	 */
	@DatabaseField(generatedId = true, canBeNull = false)
	int _id=0;
	@DatabaseField(canBeNull = true)
	private String imageUrl = "";
	
	public int getId() {
		return _id;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

}
