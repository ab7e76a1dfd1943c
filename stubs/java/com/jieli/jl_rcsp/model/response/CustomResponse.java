/* Stand-in for the Jieli RCSP SDK's CustomResponse (com.jieli.jl_rcsp.model.response), which can't be had here: the data of a custom reply. */
package com.jieli.jl_rcsp.model.response;

public class CustomResponse {
    private final byte[] data;

    public CustomResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
