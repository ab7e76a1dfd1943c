/* Stand-in for the tenmeter game SDK's IGameListItemClickListener (com.tenmeter.smlibrary), which can't be had here: told which game of the list was tapped. */
package com.tenmeter.smlibrary.listener;

import android.app.Activity;

import com.tenmeter.smlibrary.entity.SMGameInfo;

public interface IGameListItemClickListener {
    void gameItemClick(Activity activity, SMGameInfo gameInfo);
}
