/*
 * Simple named item whose toString returns the name, so any list or spinner that renders items by
 * toString shows the name.
 */
package Zaldelio.Dynamic.model;

public class CommonItem {

	private int id;
	private String code = "";
	private String name = "";
	/**
	 * description, imageUrl, price, category and icon have no accessors here and stay empty
	 * strings.
	 */
	private String description	= "";
	private String imageUrl = "";
	private String price = "";
	private String category = "";
	private String icon = "";
	

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public String getCode() {
        return code;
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
