/* Stand-in for Android-PickerView's wheel listener (com.contrarywind), which can't be had here: told the index a wheel settles on. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
