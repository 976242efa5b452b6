package Zaldelio.Dynamic.utilies;

/**
 * A selectable offer. A note left unset stays "0", active stays false and price stays 0.
 */
public class MovieOnDemandOffer
{
private int code;
private String label;
private String note = "0";
private boolean active = false;
private int price;

public MovieOnDemandOffer()
{
}

public MovieOnDemandOffer(String label, int code)
{
this.label = label;
this.code = code;
}

/** A drawer child: its label, an icon the child row does not show, and the item code (101...) that the drawers' child click listeners read with getCode(). */
public MovieOnDemandOffer(String label, int icon, int code)
{
this.label = label;
this.code = code;
}

public MovieOnDemandOffer(String label, int code, boolean active, String note)
{
this.label = label;
this.code = code;
this.active = active;
this.note = note;
}

public int getCode()
{
return code;
}

public String getLabel()
{
return label;
}

public int getPrice()
{
return price;
}

public boolean isActive()
{
return active;
}
}
