/* Stand-in for the tenmeter game SDK's SMGameClient (com.tenmeter.smlibrary), which can't be had here and would load its games from the network: a list with one built-in game, a ball that the player's motion data rolls around. */
package com.tenmeter.smlibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.listener.IGameGSensor;
import com.tenmeter.smlibrary.listener.IGameListItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SMGameClient {
    private static SMGameClient instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String nickname = "";
    private String language = "en";
    private IGameGSensor gSensorListener;
    private IGameListItemClickListener itemClickListener;
    private BallView ballView;

    public static void init(Context context, String key, String name) {
        getInstance().context = context.getApplicationContext();
    }

    public static synchronized SMGameClient getInstance() {
        if (instance == null) {
            instance = new SMGameClient();
        }
        return instance;
    }

    public void setUserInfo(String uid, String nickname, String headImage) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setGameGSensorListener(IGameGSensor listener) {
        gSensorListener = listener;
    }

    public void setGameListItemClickListener(IGameListItemClickListener listener) {
        itemClickListener = listener;
    }

    private boolean zh() {
        return "zh".equals(language);
    }

    private List<SMGameInfo> games() {
        List<SMGameInfo> games = new ArrayList<>();
        games.add(new SMGameInfo("ball", zh() ? "滚球" : "Rolling ball"));
        return games;
    }

    public void startGameList(Activity activity) {
        List<SMGameInfo> games = games();
        List<String> names = new ArrayList<>();
        for (SMGameInfo game : games) {
            names.add(game.getGameName());
        }
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(zh() ? "游戏" : "Games");
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (itemClickListener != null) {
                itemClickListener.gameItemClick(activity, games.get(position));
            }
        });
        dialog.setContentView(list);
        dialog.show();
    }

    public void startGame(SMGameInfo gameInfo, Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(17);
        title.setText(gameInfo.getGameName() + (nickname.isEmpty() ? "" : " - " + nickname));
        TextView close = new TextView(activity);
        close.setPadding(pad, pad, pad, pad);
        close.setTextSize(17);
        close.setText(activity.getString(android.R.string.cancel));
        close.setOnClickListener(v -> dialog.dismiss());
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(close);
        root.addView(bar);
        ballView = new BallView(activity);
        root.addView(ballView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            ballView = null;
            if (gSensorListener != null) {
                gSensorListener.closeGSensor(1);
                gSensorListener.closeGame();
            }
        });
        dialog.show();
        if (gSensorListener != null) {
            gSensorListener.openGSensor(1);
        }
    }

    /** Motion data of a player: x and y tilt the ball that way; g is shown as the player's force. */
    public void movePlayer(int player, int x, int y, int g) {
        main.post(() -> {
            if (ballView != null) {
                ballView.move(x, y, g);
            }
        });
    }

    private static class BallView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float bx = -1;
        private float by = -1;
        private int force;

        BallView(Context context) {
            super(context);
            setBackgroundColor(0xFF20303A);
        }

        void move(int x, int y, int g) {
            float radius = radius();
            float step = getResources().getDisplayMetrics().density / 4f;
            bx = Math.max(radius, Math.min(getWidth() - radius, centerX() + x * step));
            by = Math.max(radius, Math.min(getHeight() - radius, centerY() + y * step));
            force = g;
            invalidate();
        }

        private float radius() {
            return 18 * getResources().getDisplayMetrics().density;
        }

        private float centerX() {
            return bx < 0 ? getWidth() / 2f : bx;
        }

        private float centerY() {
            return by < 0 ? getHeight() / 2f : by;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setColor(0xFFFFC107);
            canvas.drawCircle(centerX(), centerY(), radius(), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText("g " + force, radius(), getHeight() - radius(), paint);
        }
    }
}
