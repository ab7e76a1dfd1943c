/* Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview), which can't be had here: told the picked option indexes. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** v is the view given to show(View), or null after show(). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
