/* Stand-in for the Jieli file-browse SDK's FileBrowseManager (com.jieli.jl_filebrowse), which can't be had here: lists, deletes and formats the
 * watch storage "SD Card 0". The storage is a plain in-memory model per watch (a root holding DOWNLOAD, where transferred files land);
 * deletes and formats are also sent to the watch over the link. Observers are called on the main thread. */
package com.jieli.jl_filebrowse;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.interfaces.OperatCallback;
import com.jieli.jl_rcsp.impl.RcspFrame;
import com.jieli.jl_rcsp.impl.WatchOpImpl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileBrowseManager {
    /** loadMore read one more page. */
    public static final int RESULT_PAGE_READ = 0x4002;
    /** loadMore: the folder is already read to its end. */
    public static final int RESULT_NO_MORE = 0x4003;
    /** No such storage online. */
    public static final int RESULT_OFFLINE = 0x4004;
    /** appenBrowse: the entry is not a folder inside the one being browsed. */
    public static final int RESULT_NOT_FOUND = 0x4005;

    public static final String CARD_NAME = "SD Card 0";
    public static final String DOWNLOAD_DIR = "DOWNLOAD";

    private static final class Node {
        final String name;
        final boolean dir;
        final long size;
        final Node parent;
        final int fileNum = sNextFileNum++;
        final List<Node> children = new ArrayList<>();

        Node(String name, boolean dir, long size, Node parent) {
            this.name = name;
            this.dir = dir;
            this.size = size;
            this.parent = parent;
        }

        String path() {
            return parent == null ? "/" : (parent.parent == null ? "/" : parent.path() + "/") + name;
        }

        FileStruct struct() {
            return new FileStruct(name, fileNum, path());
        }

        Node child(String childName) {
            for (Node n : children) if (n.name.equals(childName)) return n;
            return null;
        }
    }

    private static final class Storage {
        final SDCardBean card = new SDCardBean(CARD_NAME, 0, 1);
        final Node root = new Node(CARD_NAME, true, 0, null);
        Node currentNode;
        Folder current;

        Storage() {
            root.children.add(new Node(DOWNLOAD_DIR, true, 0, root));
            reset();
        }

        void reset() {
            currentNode = root;
            current = new Folder(root.struct());
        }
    }

    private static int sNextFileNum = 1;
    private static volatile FileBrowseManager instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<FileObserver> mObservers = new CopyOnWriteArrayList<>();
    private final Map<String, Storage> mStorages = new HashMap<>();
    private WatchOpImpl mWatchOp;
    private Storage mOnline;
    private int mPageSize = 20;

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) instance = new FileBrowseManager();
            }
        }
        return instance;
    }

    public void addFileObserver(FileObserver observer) {
        if (observer != null && !mObservers.contains(observer)) mObservers.add(observer);
    }

    public void removeFileObserver(FileObserver observer) {
        mObservers.remove(observer);
    }

    public synchronized List<SDCardBean> getOnlineDev() {
        List<SDCardBean> list = new ArrayList<>();
        if (mOnline != null) list.add(mOnline.card);
        return list;
    }

    public synchronized void setPageSize(int pageSize) {
        if (pageSize > 0) mPageSize = pageSize;
    }

    public synchronized Folder getCurrentReadFile(SDCardBean card) {
        Storage s = find(card);
        if (s == null) {
            Folder empty = new Folder(new FileStruct(card == null ? "" : card.getName(), 0, "/"));
            empty.addPage(Collections.emptyList(), true);
            return empty;
        }
        return s.current;
    }

    /** Reads the next page of the folder being browsed. */
    public int loadMore(SDCardBean card) {
        List<FileStruct> all;
        boolean end;
        synchronized (this) {
            Storage s = find(card);
            if (s == null) {
                post(o -> o.onFileReadFailed(RESULT_OFFLINE));
                return RESULT_OFFLINE;
            }
            Folder folder = s.current;
            if (folder.isLoadFinished(true)) return RESULT_NO_MORE;
            int from = folder.readCount();
            int to = Math.min(s.currentNode.children.size(), from + mPageSize);
            List<FileStruct> page = new ArrayList<>();
            for (int i = from; i < to; i++) page.add(s.currentNode.children.get(i).struct());
            end = to >= s.currentNode.children.size();
            folder.addPage(page, end);
            all = folder.getChildFileStructs();
        }
        post(FileObserver::onFileReadStart);
        post(o -> o.onFileReceiver(all));
        post(o -> o.onFileReadStop(end));
        return RESULT_PAGE_READ;
    }

    /** Enters a sub-folder of the folder being browsed and reads its first page. */
    public int appenBrowse(FileStruct fileStruct, SDCardBean card) {
        synchronized (this) {
            Storage s = find(card);
            if (s == null) return RESULT_OFFLINE;
            Node child = fileStruct == null ? null : s.currentNode.child(fileStruct.getName());
            if (child == null || !child.dir) return RESULT_NOT_FOUND;
            s.current.setCurrent(false);
            s.currentNode = child;
            s.current = new Folder(child.struct());
        }
        return loadMore(card);
    }

    public void deleteFile(SDCardBean card, List<FileStruct> files, boolean isBackground, DeleteCallback callback) {
        List<FileStruct> list = files == null ? new ArrayList<>() : new ArrayList<>(files);
        for (FileStruct file : list) {
            boolean ok;
            synchronized (this) {
                Storage s = find(card);
                Node node = s == null ? null : findNode(s.root, file.getPath());
                ok = node != null && node.parent != null && sendToWatch(RcspFrame.OP_FILE_DELETE, file.getPath());
                if (ok) node.parent.children.remove(node);
            }
            if (callback != null) {
                if (ok) mHandler.post(() -> callback.onSuccess(file));
                else mHandler.post(() -> callback.onError(RESULT_NOT_FOUND, file));
            }
        }
        if (callback != null) mHandler.post(callback::onFinish);
    }

    /** Empties the storage (DOWNLOAD stays, empty). */
    public void formatDevice(SDCardBean card, OperatCallback callback) {
        boolean ok;
        synchronized (this) {
            Storage s = find(card);
            ok = s != null && sendToWatch(RcspFrame.OP_FORMAT, card.getName());
            if (ok) {
                s.root.children.clear();
                s.root.children.add(new Node(DOWNLOAD_DIR, true, 0, s.root));
                s.reset();
            }
        }
        if (callback == null) return;
        if (ok) mHandler.post(callback::onSuccess);
        else mHandler.post(() -> callback.onError(RESULT_OFFLINE));
    }

    /** Forgets what has been read; the next read starts again at the root. */
    public synchronized void cleanCache() {
        for (Storage s : mStorages.values()) s.reset();
    }

    /* ---- called by the watch link (WatchOpImpl) and TransferTask ---- */

    public void setWatchOnline(WatchOpImpl watchOp) {
        List<SDCardBean> cards;
        synchronized (this) {
            BluetoothDevice device = watchOp.getTargetDevice();
            String key = device == null ? "" : device.getAddress();
            Storage s = mStorages.get(key);
            if (s == null) {
                s = new Storage();
                mStorages.put(key, s);
            }
            s.reset();
            mWatchOp = watchOp;
            mOnline = s;
            cards = getOnlineDev();
        }
        post(o -> o.onSdCardStatusChange(cards));
    }

    public void setWatchOffline(WatchOpImpl watchOp) {
        synchronized (this) {
            if (mWatchOp != watchOp) return;
            mWatchOp = null;
            mOnline = null;
        }
        post(o -> o.onSdCardStatusChange(new ArrayList<>()));
    }

    public synchronized SDCardBean getCardByHandler(int devHandler) {
        return mOnline != null && mOnline.card.getDevHandler() == devHandler ? mOnline.card : null;
    }

    public synchronized void addReceivedFile(SDCardBean card, String name, long size) {
        Storage s = find(card);
        if (s == null) return;
        Node dir = s.root.child(DOWNLOAD_DIR);
        if (dir == null) {
            dir = new Node(DOWNLOAD_DIR, true, 0, s.root);
            s.root.children.add(dir);
        }
        Node old = dir.child(name);
        if (old != null) dir.children.remove(old);
        dir.children.add(new Node(name, false, size, dir));
    }

    private Storage find(SDCardBean card) {
        return mOnline != null && card != null && mOnline.card == card ? mOnline : null;
    }

    private static Node findNode(Node root, String path) {
        if (path == null) return null;
        Node node = root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            node = node.child(part);
            if (node == null) return null;
        }
        return node;
    }

    private boolean sendToWatch(int op, String text) {
        if (mWatchOp == null) return false;
        BluetoothDevice device = mWatchOp.getTargetDevice();
        return device != null && mWatchOp.sendDataToDevice(device,
                new RcspFrame(RcspFrame.KIND_CMD, op, 0, text.getBytes(StandardCharsets.UTF_8)).toBytes());
    }

    private interface Event {
        void on(FileObserver observer);
    }

    private void post(Event event) {
        mHandler.post(() -> {
            for (FileObserver o : mObservers) event.on(o);
        });
    }
}
