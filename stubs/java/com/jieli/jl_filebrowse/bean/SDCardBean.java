/* Stand-in for the Jieli file-browse SDK's SDCardBean (com.jieli.jl_filebrowse.bean), which can't be had here: one storage of the watch. */
package com.jieli.jl_filebrowse.bean;

public class SDCardBean {
    private final String name;
    private int index;
    private int devHandler;

    public SDCardBean(String name, int index, int devHandler) {
        this.name = name;
        this.index = index;
        this.devHandler = devHandler;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDevHandler() {
        return devHandler;
    }

    public void setDevHandler(int devHandler) {
        this.devHandler = devHandler;
    }
}
