/* Stand-in for the tenmeter game SDK's IGameGSensor (com.tenmeter.smlibrary), which can't be had here: told when a game wants motion data, and when it closes. */
package com.tenmeter.smlibrary.listener;

public interface IGameGSensor {
    void openGSensor(int g);

    void closeGSensor(int g);

    void closeGame();

    void jsVirtualKeys(int key);
}
