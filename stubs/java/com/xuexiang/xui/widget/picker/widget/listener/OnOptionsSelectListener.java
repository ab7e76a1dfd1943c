/* Stand-in for XUI's OnOptionsSelectListener (com.xuexiang.xui), which can't be had here: called with the confirmed option indexes; true keeps the picker open. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
