/*
 * Gson fills each field of this message entry from the JSON key named in its SerializedName, and
 * Expose marks the field for Gson instances that honour that annotation.
 */
package Zaldelio.Dynamic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgList {

    @SerializedName("MsgRowID")
    @Expose
    private Integer msgRowId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * isRead is a primitive int, so a missing IsRead key leaves 0, while a missing MsgRowID key
     * leaves the Integer msgRowId null.
     */
    @SerializedName("IsRead")
    @Expose
    private int isRead;

    public int getIsRead() {
        return isRead;
    }

    /**
     * @return The msgRowId
     */
    public Integer getMsgRowId() {
        return msgRowId;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }


    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

}
