/* Stand-in for the Jieli file-browse SDK's DeviceChoseUtil (com.jieli.jl_filebrowse.util), which can't be had here: the storage files go to. */
package com.jieli.jl_filebrowse.util;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

public class DeviceChoseUtil {
    /** The first online storage, or null when the watch is not connected. */
    public static SDCardBean getTargetDev() {
        List<SDCardBean> online = FileBrowseManager.getInstance().getOnlineDev();
        return online.isEmpty() ? null : online.get(0);
    }
}
