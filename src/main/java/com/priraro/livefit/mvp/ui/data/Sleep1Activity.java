/*
 * Runs a sequence of RustNative calls on creation, printing progress to standard output, then
 * shows an empty layout. The string from getStringFromRust is fetched before init and only printed
 * after write.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.livefit.rust.RustNative;

public class Sleep1Activity extends AppCompatActivity {
        @Override
      protected void onCreate(Bundle savedInstanceState) {
          String str=RustNative.getStringFromRust();
        System.out.println("开始初始化");
        RustNative.init();
        System.out.println("初始化成功");
        RustNative.write("xx");
        System.out.println("开始写入");
        System.out.println("wa==="+str);
        // super.onCreate is called only after the native calls have returned.
        super.onCreate(savedInstanceState);
          setContentView(new LinearLayout(this));
      }

       private static native void read();
    private static native void init();
    private static native void send();
}
