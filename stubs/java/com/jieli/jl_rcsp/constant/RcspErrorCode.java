/* Stand-in for the Jieli RCSP SDK's RcspErrorCode (com.jieli.jl_rcsp.constant), which can't be had here: the error codes this stand-in reports and their text. */
package com.jieli.jl_rcsp.constant;

import com.jieli.jl_rcsp.model.base.BaseError;

public class RcspErrorCode {
    public static final int ERR_NONE = 0;
    public static final int ERR_RESPONSE_BAD = 12289;
    public static final int ERR_TIMEOUT = 12290;
    public static final int ERR_NOT_CONNECTED = 12291;
    public static final int ERR_COMMAND_FAILED = 12292;
    public static final int ERR_SEND_FAILED = 12293;
    public static final int ERR_BAD_PARAM = 12294;

    public static String getErrorDesc(int code) {
        switch (code) {
            case ERR_NONE: return "ok";
            case ERR_RESPONSE_BAD: return "the reply is missing or bad";
            case ERR_TIMEOUT: return "the watch did not reply in time";
            case ERR_NOT_CONNECTED: return "no watch connected";
            case ERR_COMMAND_FAILED: return "the watch refused the command";
            case ERR_SEND_FAILED: return "data could not be sent to the watch";
            case ERR_BAD_PARAM: return "bad parameter";
            default: return "unknown error " + code;
        }
    }

    /** An error whose message is a JSON object naming the command, the code and the watch's status. */
    public static BaseError buildJsonError(int opId, int code, int status, String message) {
        String json = "{\"opId\":" + opId + ",\"code\":" + code + ",\"status\":" + status
                + ",\"message\":\"" + (message == null ? getErrorDesc(code) : message.replace("\"", "'")) + "\"}";
        return new BaseError(code, json);
    }
}
