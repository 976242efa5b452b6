package Zaldelio.Dynamic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Field names are mapped from JSON keys Result, ErrorCode and ErrorMsg by the SerializedName annotation.
 */
public class CommonResponse implements Serializable {

	@SerializedName("Result")
	private String result = "";
	@SerializedName("ErrorCode")
	private String errorCode = "";

	@SerializedName("ErrorMsg")
	private String errorMessage = "";


	public String getResult() {
		return result;
	}

}
