/* Stand-in for the tenmeter game SDK's SMGameInfo (com.tenmeter.smlibrary), which can't be had here: one game of the list. */
package com.tenmeter.smlibrary.entity;

public class SMGameInfo {
    private final String gameId;
    private final String gameName;

    public SMGameInfo(String gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public String getGameName() {
        return gameName;
    }
}
