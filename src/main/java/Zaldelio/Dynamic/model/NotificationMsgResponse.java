/*
 * Gson target for a response body with an error code, an error message and a list of MsgList
 * entries under the MsgList key. msgList starts null and stays null when the key is absent, so
 * callers must check it before iterating.
 */
package Zaldelio.Dynamic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationMsgResponse {

    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;    
    @SerializedName("ErrorMsg")
    @Expose
    private String errorMsg;
    @SerializedName("MsgList")
    @Expose
    private List<MsgList> msgList = null;

    /**
     * @return The msgList
     */
    public List<MsgList> getMsgList() {
        return msgList;
    }


    /**
     * @return The errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return The errorMsg
     */
    public String getErrorMsg() {
        return errorMsg;
    }

}
