/*
 * Plain holder of four private string fields, each starting empty.
 */
package Zaldelio.Dynamic.model;

public class VCItem {
    private String code = "";
    private String title =  "";
    private String value =  "";
    private String description = "";
    
}
