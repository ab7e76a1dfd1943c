/* Stand-in for Realtek's support UI library ScannerActivity (com.realsil.sdk.support.scanner), which can't be had here: scans for Bluetooth devices (extra "scannerParams", optional "SCAN_FILTER") and returns the one tapped as BluetoothDevice.EXTRA_DEVICE. */
package com.realsil.sdk.support.scanner;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter;
import com.realsil.sdk.support.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScannerActivity extends BaseActivity {
    public static final String EXTRA_KEY_SCANNER_PARAMS = "scannerParams";
    public static final String EXTRA_KEY_SCAN_FILTER = "SCAN_FILTER";

    private final List<ExtendedBluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ScannerPresenter presenter;
    private boolean filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScannerParams params = getIntent().getParcelableExtra(EXTRA_KEY_SCANNER_PARAMS);
        if (params == null) {
            params = new ScannerParams(17);
        }
        filter = getIntent().getBooleanExtra(EXTRA_KEY_SCAN_FILTER, false);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>()) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                android.view.View v = super.getView(position, convertView, parent);
                ((android.widget.TextView) v.findViewById(android.R.id.text2)).setText(devices.get(position).getAddress());
                return v;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            presenter.scanDevice(false);
            Intent data = new Intent();
            data.putExtra(BluetoothDevice.EXTRA_DEVICE, devices.get(position).getDevice());
            data.putExtra(EXTRA_KEY_SCAN_RECORD, devices.get(position).getScanRecord());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        setContentView(listView);
        final ScannerParams scannerParams = params;
        presenter = new ScannerPresenter(this, params, new ScannerCallback() {
            @Override
            public void onNewDevice(ExtendedBluetoothDevice device) {
                runOnUiThread(() -> add(device, scannerParams));
            }
        });
        presenter.init();
        for (ExtendedBluetoothDevice d : presenter.getPairedDevices()) {
            add(d, params);
        }
        presenter.scanDevice(true);
    }

    private void add(ExtendedBluetoothDevice device, ScannerParams params) {
        String name = device.getName();
        if (!params.isNameNullable() && TextUtils.isEmpty(name)) {
            return;
        }
        if (filter && params.getNameFilter() != null && (name == null || !name.contains(params.getNameFilter()))) {
            return;
        }
        for (ExtendedBluetoothDevice d : devices) {
            if (d.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        adapter.add(TextUtils.isEmpty(name) ? "?" : name);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
