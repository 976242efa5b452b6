package Zaldelio.Dynamic.model;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Field names are mapped from JSON keys Result, ErrorCode and ErrorMsg by the c_2 annotation.
 */
public class CommonResponse implements Serializable {

	@c_2(a = "Result")
	private String result = "";
	@c_2(a = "ErrorCode")
	private String errorCode = "";

	@c_2(a = "ErrorMsg")
	private String errorMessage = "";


	public String getResult() {
		return result;
	}

}
