package com.fenvenex.isdk.ui;

/**
 * One key and value of a gateway request; WebServiceClient joins them as key=value pairs.
 */
public class RequestParam {
    /**
     * Both values are fixed at construction. Neither is checked for null.
     */
    private final String key;
    private final String value;

    public RequestParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
