/*
 * Keeps Bluetooth scan results for a RecyclerView and binds each one to a row. addDevice records a
 * device's signal and scan record, appends addresses it has not seen, re-sorts the list by signal
 * and moves selectedPosition to the selected device's new index. onBindViewHolder renders rows
 * from the same list, signal map and selection. Row clicks go through one listener that reads the
 * row's bound position from the view's tag.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Devices found by a scan, one row each with name, address and signal strength, strongest first.
 * A device seen again only updates its signal. The selected row shows a connecting spinner (the
 * row's sixth child, which ScanDeviceActivity reads). The raw scan record of each device is kept
 * in {@link #mDevScanRecords}, keyed by address.
 */
public class ScanDeviceListAdapter extends RecyclerView.Adapter<ScanDeviceListAdapter.MyViewHolder> {

    /**
     * Address to the last scan record seen from it.
     */
    public static Map<String, byte[]> mDevScanRecords = new HashMap<>();

    /**
     * Display order, one entry per address. Every device here has an entry in rssiValues, because
     * addDevice writes the signal before appending and clearDevices empties both together.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final Map<String, Integer> rssiValues = new HashMap<>();
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    /**
     * One listener is shared by every row. It works because onBindViewHolder stores the row's
     * position in the view's tag before the row can be clicked.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    };

    /**
     * A repeated address keeps the first BluetoothDevice object, but its signal and scan record
     * are overwritten. Example: A at -60 and B at -50 give [B, A]. If A is then seen at -40, the
     * list becomes [A, B], and a selectedPosition of 0 (B) becomes 1.
     */
    public void addDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String address = device.getAddress();
        rssiValues.put(address, rssi);
        mDevScanRecords.put(address, scanRecord);
        boolean known = false;
        for (BluetoothDevice d : devices) {
            if (d.getAddress().equals(address)) {
                known = true;
                break;
            }
        }
        if (!known) {
            devices.add(device);
        }
        // The selected row keeps its place; the others are ordered by signal.
        BluetoothDevice selected = selectedPosition >= 0 && selectedPosition < devices.size() ? devices.get(selectedPosition) : null;
        // Descending by latest reading. Integer.compare is used instead of subtraction, which
        // would overflow when one side is Integer.MIN_VALUE.
        devices.sort((a, b) -> Integer.compare(rssiOf(b), rssiOf(a)));
        // An out-of-range selectedPosition was treated as no selection above and is left as it is
        // here.
        if (selected != null) {
            selectedPosition = devices.indexOf(selected);
        }
        notifyDataSetChanged();
    }

    private int rssiOf(BluetoothDevice device) {
        Integer rssi = rssiValues.get(device.getAddress());
        // Integer.MIN_VALUE would sort a device without a reading after all others.
        return rssi == null ? Integer.MIN_VALUE : rssi;
    }

    /**
     * mDevScanRecords is not cleared, so records from earlier scans stay readable by address.
     */
    public void clearDevices() {
        devices.clear();
        rssiValues.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public BluetoothDevice getItemAtPosition(int position) {
        return devices.get(position);
    }

    public boolean isEmpty() {
        return devices.isEmpty();
    }

    /**
     * -1 clears the selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        // There is no range check. A value that matches no row marks no row as selected, and
        // addDevice treats it as no selection.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent supplies only
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_scan_device_list, parent, false);
        view.setOnClickListener(onClickListener);
        return new MyViewHolder(view);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Set again on every bind, so a recycled or reordered row reports its current position.
        holder.itemView.setTag(position);
        BluetoothDevice device = devices.get(position);
        // The lint suppression leaves the Bluetooth permission needed by getName to the caller. A
        // null or empty name shows as "Unknown device".
        String name = device.getName();
        holder.tv_device_name.setText(TextUtils.isEmpty(name) ? "Unknown device" : name);
        holder.tv_device_address.setText(device.getAddress());
        // For example, a reading of -58 shows as "-58 dBm".
        holder.tv_device_rssi.setText(rssiOf(device) + " dBm");
        boolean selected = position == selectedPosition;
        // INVISIBLE rather than GONE keeps each view's space, so rows keep their size when the
        // selection moves.
        holder.v_selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.tv_connect.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        holder.pb_connecting.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_device_name;
        TextView tv_device_address;
        TextView tv_device_rssi;
        TextView tv_connect;
        View v_selected;
        ProgressBar pb_connecting;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            tv_device_address = itemView.findViewById(R.id.tv_device_address);
            tv_device_rssi = itemView.findViewById(R.id.tv_device_rssi);
            tv_connect = itemView.findViewById(R.id.tv_connect);
            v_selected = itemView.findViewById(R.id.v_selected);
            pb_connecting = itemView.findViewById(R.id.pb_connecting);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
