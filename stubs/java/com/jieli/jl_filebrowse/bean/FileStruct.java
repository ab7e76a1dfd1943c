/* Stand-in for the Jieli file-browse SDK's FileStruct (com.jieli.jl_filebrowse.bean), which can't be had here: one entry of a watch folder. */
package com.jieli.jl_filebrowse.bean;

public class FileStruct {
    private final String name;
    private final int fileNum;
    private final String path;

    public FileStruct(String name, int fileNum, String path) {
        this.name = name;
        this.fileNum = fileNum;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    /** The number the watch gives this entry. */
    public int getFileNum() {
        return fileNum;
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
