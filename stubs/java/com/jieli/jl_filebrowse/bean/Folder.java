/* Stand-in for the Jieli file-browse SDK's Folder (com.jieli.jl_filebrowse.bean), which can't be had here: a watch folder as far as it has been read. */
package com.jieli.jl_filebrowse.bean;

import java.util.ArrayList;
import java.util.List;

public class Folder {
    private final FileStruct self;
    private final List<FileStruct> children = new ArrayList<>();
    private boolean finished;
    private boolean current = true;

    public Folder(FileStruct self) {
        this.self = self;
    }

    /** The entries read so far (a copy). */
    public synchronized List<FileStruct> getChildFileStructs() {
        return new ArrayList<>(children);
    }

    /**
     * all = true: every page of this folder has been read. all = false: read to the end and still the folder being browsed
     * (no sub-folder entered from it since).
     */
    public synchronized boolean isLoadFinished(boolean all) {
        return all ? finished : finished && current;
    }

    public synchronized int readCount() {
        return children.size();
    }

    public synchronized void addPage(List<FileStruct> page, boolean isEnd) {
        children.addAll(page);
        finished = isEnd;
    }

    public synchronized void setCurrent(boolean current) {
        this.current = current;
    }
}
