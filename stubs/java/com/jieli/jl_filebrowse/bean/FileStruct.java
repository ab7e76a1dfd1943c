/* Stand-in for the Jieli file-browse SDK's FileStruct (com.jieli.jl_filebrowse.bean), which can't be had here: one entry of a watch folder. */
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private final String name;
    private final boolean isFile;
    private final long size;
    private final String path;

    public FileStruct(String name, boolean isFile, long size, String path) {
        this.name = name;
        this.isFile = isFile;
        this.size = size;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public boolean isFile() {
        return isFile;
    }

    public long getSize() {
        return size;
    }

    /** Full path on the storage, e.g. "/DOWNLOAD/a.mp3". */
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return path;
    }
}
