package com.fenvenex.isdk.model;

/**
 * A saved VPA and the channel (IMOBILE, POCKETS, ...) it belongs to, from the device
 * authentication reply.
 */
public class ChannelInfo {
    private final String code;
    private final String name;

    /**
     * Arguments are VPA then channel; swapping them swaps what getCode and getName return.
     */
    public ChannelInfo(String va, String channel) {
        this.code = va;
        this.name = channel;
    }

    /** The VPA. */
    public String getCode() {
        return code;
    }

    /** The channel of the VPA. */
    public String getName() {
        return name;
    }
}
