/* Stand-in for the Jieli RCSP SDK's ExternalFlashMsgResponse (com.jieli.jl_rcsp.model.response), which can't be had here: the watch screen size the watch reports. */
package com.jieli.jl_rcsp.model.response;

public class ExternalFlashMsgResponse {
    private final int screenWidth;
    private final int screenHeight;

    public ExternalFlashMsgResponse(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
