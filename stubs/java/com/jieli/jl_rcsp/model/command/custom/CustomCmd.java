/* Stand-in for the Jieli RCSP SDK's CustomCmd (com.jieli.jl_rcsp.model.command.custom), which can't be had here: a custom-data command and its reply. */
package com.jieli.jl_rcsp.model.command.custom;

import com.jieli.jl_rcsp.impl.RcspFrame;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.response.CustomResponse;

public class CustomCmd extends CommandBase {
    private final byte[] data;
    private CustomResponse response;

    public CustomCmd(byte[] data) {
        super(RcspFrame.OP_CUSTOM, TYPE_NEED_RESPONSE);
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    public byte[] getParamData() {
        return data;
    }

    @Override
    public void setResponseData(byte[] data) {
        response = new CustomResponse(data);
    }

    public CustomResponse getResponse() {
        return response;
    }
}
