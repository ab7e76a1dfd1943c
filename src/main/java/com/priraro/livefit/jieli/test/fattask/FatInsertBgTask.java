package com.priraro.livefit.jieli.test.fattask;

import com.jieli.jl_rcsp.impl.WatchOpImpl;

/**
 * 插入自定义背景: writes a converted background file (BmpConvert output) to the watch flash, like a watch face.
 */
public class FatInsertBgTask extends FatInsertWatchTask {

    public FatInsertBgTask(WatchOpImpl watchOp, String path) {
        super(watchOp, path);
    }

    @Override
    public String getName() {
        return "插入自定义背景";
    }
}
