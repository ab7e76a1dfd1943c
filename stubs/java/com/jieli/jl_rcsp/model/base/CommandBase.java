/* Stand-in for the Jieli RCSP SDK's CommandBase (com.jieli.jl_rcsp.model.base), which can't be had here: a command with its op id, type and reply status. */
package com.jieli.jl_rcsp.model.base;

public class CommandBase {
    /** The command expects a reply from the watch. */
    public static final int TYPE_NEED_RESPONSE = 2;

    private final int id;
    private final int type;
    private int status;

    public CommandBase(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The parameter bytes sent to the watch. */
    public byte[] getParamData() {
        return new byte[0];
    }

    /** Takes the reply payload (after the status byte). */
    public void setResponseData(byte[] data) {
    }
}
