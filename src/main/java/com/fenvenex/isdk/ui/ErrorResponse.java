/*
 * Error result that carries a code and a message through the RequestParam constructor.
 */
package com.fenvenex.isdk.ui;

public class ErrorResponse extends RequestParam {
    public ErrorResponse(String code, String message){
        super(code, message);
    }
}
