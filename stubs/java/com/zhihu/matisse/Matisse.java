/* Stand-in for Matisse (com.zhihu.matisse), which can't be had here: reads the picked file paths out of a picker's result Intent. */
package com.zhihu.matisse;

import android.content.Intent;

import java.util.List;

public final class Matisse {
    /** Key of the ArrayList<String> extra holding the picked paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
