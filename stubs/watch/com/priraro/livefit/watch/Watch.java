/* Stand-in for the smartwatch (a BLE GATT device), which can't be had here: it advertises to the app's LE scan and takes the app's GATT link through Robolectric's Bluetooth shadows, then answers the app's frames from its own state. */
package com.priraro.livefit.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_rcsp.impl.RcspFrame;
import com.priraro.livefit.Constant;

import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * One watch. The app finds it by scanning (manufacturer record first in the scan record: maker id,
 * 12 bytes holding the MAC, a flag byte whose bit 7 set means "no JieLi auth", then "MD"; then the
 * name "GJ…"), connects with connectGatt, and talks to it in 20-byte frames (0xAA id …) on 0xCC02,
 * dial frames on 0xFD01/0xFD02 and JieLi frames on 0xAE01. Answers go out as notifications on 0xCC03,
 * 0xFD01 and 0xAE02. Health data is made up per day from a seed of the day and the MAC, so the same
 * day always gives the same numbers. Everything received is kept for a test to read back.
 */
public class Watch {
    public static final int MAKER_JIELI = 1494;
    public static final int MAKER_PLAIN = 2559;
    /** The Realtek OTA service's data characteristic (written by GattDfuAdapter) and its notify partner, which reads as the version the watch runs, on the plain watch. */
    public static final UUID OTA_DATA_UUID = UUID.fromString("0000FFD1-3C17-D293-8E48-14FE2E4DA212"), OTA_NOTIFY_UUID = UUID.fromString("0000FFD2-3C17-D293-8E48-14FE2E4DA212");
    private static final long HOUR = 3600_000L;
    private static final int[] HOURLY_STEPS = {0, 0, 0, 0, 0, 0, 40, 600, 900, 400, 300, 350, 700, 300, 250, 300, 350, 900, 1200, 600, 300, 150, 60, 0};
    private static Watch installed;

    private final Context context;
    private final String address;
    private final String name;
    private final int maker;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private volatile Link link;
    private boolean advertising;

    /** The watch's own state; a test may change it. */
    public volatile int battery = 86;
    public volatile boolean charging;
    public volatile int rssi = -58;
    /** Bit 7 of the advertised flag is clear, so a JieLi app side runs its auth handshake. */
    public volatile boolean jieliAuth = true;
    public volatile int firmware = 105;
    public volatile int mtu = 247;
    private volatile long clockOffset;
    private volatile int height = 170, weight = 65;
    private volatile boolean bound = true;
    private volatile int findCount;
    /** Settings the app sets: auto sync (0x1e), 12-hour clock (0x17 type 1), vibrations (0x1b), call-sound switch (13), today's menstrual-cycle flag (0x2d). */
    public volatile boolean autoSync, hour12, callSound;
    public volatile int vibrateCount = 3, cycleFlag;
    /** Blood-sugar calibration the app sent (0x2c), in tenths of mmol/L: fasting, after breakfast, before and after lunch, before and after dinner. */
    public volatile int[] sugarCalibration = {60, 75, 60, 75, 60, 75};
    /** The user the app set (0x02): sex (0 male, 1 female), age, metric units, °C, the daily step goal. */
    public volatile int sex, age = 25, stepGoal = 8000;
    public volatile boolean metric = true, celsius = true;
    /** Reminders the app set, as text: sedentary (0x0a) under -1, each 0x2f reminder under its id. */
    private final Map<Integer, String> reminders = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Do not disturb (0x0b), as text: on or off, from and to. */
    private volatile String doNotDisturb;
    private volatile int factoryResets;
    /** Screen (0x1a): brightness grade, seconds lit, raise to wake. HR auto measure (0x24): on, window start and end (minutes of the day), interval (minutes, 0 continuous). */
    public volatile int brightness, screenSeconds, hrStart, hrEnd, hrInterval;
    public volatile boolean raiseToWake, hrAuto;
    /** QR texts the app sent (0x30), by card type (1 WeChat, 2 QQ, 4 WhatsApp card; 6 WeChat, 8 Alipay pay code). */
    public final Map<Integer, String> qrCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The weather the app sent (0x1c): city, live temperature (°C), humidity, forecast days. */
    public volatile String weatherCity;
    public volatile int weatherTemp, weatherHumidity, forecastDays;
    /** Each weather report the app sent, as "city: month-day month-day ...". */
    public final List<String> weatherReports = Collections.synchronizedList(new ArrayList<>());
    private final ByteArrayOutputStream cityBytes = new ByteArrayOutputStream();
    /** ECG (0x27): the wearer's heart rate the samples are drawn from; the chip's sample rate and gain (the app's 0x55 chip frames). */
    public volatile int ecgHeartRate = 72;
    public volatile int ecgRate = 256, ecgGain = 1;
    private volatile boolean ecgOn;
    private long ecgStart, ecgSent;
    private double ecgBeatTime, ecgRr;
    private int ecgBeats;

    /** What the app sent, in order. */
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> dialPackets = Collections.synchronizedList(new ArrayList<>());
    private final List<RcspFrame> jlFrames = Collections.synchronizedList(new ArrayList<>());
    private final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, int[]> alarms = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String[]> contacts = Collections.synchronizedList(new ArrayList<>());
    private byte[] lastCommand;
    private int dialLength;
    private long dialSum;
    private volatile byte[] firmwareImage;
    private volatile boolean jieliAuthed;
    private volatile int stepsSent = -1;
    private final ByteArrayOutputStream jlBuffer = new ByteArrayOutputStream();
    private ByteArrayOutputStream contactBytes, fileBytes, otaBytes;
    private final ByteArrayOutputStream dfuBytes = new ByteArrayOutputStream();
    private int contactLength;
    private String fileName;
    private Message message;

    /** A phone notification the app forwarded (0x0e): its app type, title and text. */
    public static class Message {
        public final int type;
        public String title = "", text = "";
        private final ByteArrayOutputStream titleBytes = new ByteArrayOutputStream(), textBytes = new ByteArrayOutputStream();

        Message(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type + ": " + title + " / " + text;
        }
    }

    /** The watch most hosts want: a JieLi watch at a fixed address, advertising at once (one per application). */
    public static synchronized Watch install(Context context) {
        if (installed == null || installed.context != context.getApplicationContext()) installed = new Watch(context, "C0:DE:57:A7:C4:01", "GJWatch 1", MAKER_JIELI).start();
        return installed;
    }

    /** A plain (not JieLi) watch in reach beside it, advertising at once. */
    public static Watch plain(Context context) {
        return new Watch(context, "C0:DE:57:A7:C4:02", "GJWatch 2", MAKER_PLAIN).start();
    }

    public static Watch get() {
        return installed;
    }

    public Watch(Context context, String address, String name, int maker) {
        this.context = context.getApplicationContext();
        this.address = address;
        this.name = name;
        this.maker = maker;
    }

    /** Puts the watch in reach: the phone's Bluetooth is on, and the watch advertises until the app connects. */
    public Watch start() {
        BluetoothAdapter adapter = adapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        if (!adapter.isEnabled()) shadowAdapter.setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setType(maker == MAKER_JIELI ? BluetoothDevice.DEVICE_TYPE_DUAL : BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(gatt -> {
            // A second client while the app is linked (the firmware update's) gets a link of its own; the app's stays. The
            // app's new link binds the watch again.
            Link l = new Link(gatt);
            if (!connected()) {
                link = l;
                bound = true;
            }
        });
        advertising = true;
        main.post(this::advertise);
        return this;
    }

    /** Out of reach: no more advertising, and the link (if any) drops. */
    public void stop() {
        advertising = false;
        disconnect();
        if (installed == this) installed = null;
    }

    public String address() {
        return address;
    }

    public String name() {
        return name;
    }

    public int maker() {
        return maker;
    }

    public boolean connected() {
        Link l = link;
        return l != null && l.up && shadowOf(l.gatt).isConnected() && !shadowOf(l.gatt).isClosed();
    }

    /** The watch ends the link on its side (as when it walks out of range); the app sees STATE_DISCONNECTED. */
    public void disconnect() {
        Link l = link;
        if (l == null || !l.up) return;
        l.up = false;
        main.post(() -> l.app.onConnectionStateChange(l.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
    }

    /** Every frame the app wrote, in order: commands (long ones joined up), dial packets and JieLi frames. */
    public List<byte[]> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last 0xAA frame with this command id, or null. */
    public byte[] lastFrame(int id) {
        List<byte[]> all = frames(id);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public List<byte[]> frames(int id) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] f : received()) if (f.length > 1 && (f[0] & 0xFF) == 0xAA && (f[1] & 0xFF) == id) out.add(f);
        return out;
    }

    public List<byte[]> dialPackets() {
        synchronized (dialPackets) {
            return new ArrayList<>(dialPackets);
        }
    }

    public List<RcspFrame> jlFrames() {
        synchronized (jlFrames) {
            return new ArrayList<>(jlFrames);
        }
    }

    /** Files pushed over the JieLi link (watch faces, music, pictures), by name. */
    public Map<String, byte[]> files() {
        synchronized (files) {
            return new LinkedHashMap<>(files);
        }
    }

    public byte[] firmwareImage() {
        return firmwareImage;
    }

    public List<Message> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** Contacts from the last 0x25/0x26 transfer: {number, name}. */
    public List<String[]> contacts() {
        synchronized (contacts) {
            return new ArrayList<>(contacts);
        }
    }

    /** Alarm slots 1..5 from 0x0c: {on 0/1, repeat bits, hour, minute}. */
    public Map<Integer, int[]> alarms() {
        synchronized (alarms) {
            return new LinkedHashMap<>(alarms);
        }
    }

    /** How often the app made the watch ring and vibrate (0x06). */
    public int findCount() {
        return findCount;
    }

    /** How often the app reset the watch to factory settings (0x16 type 2). */
    public int factoryResets() {
        return factoryResets;
    }

    /** Bonded with the phone (classic Bluetooth pairing). */
    public boolean bonded() {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /** False after the app unbound it (0x33), until the app links again. */
    public boolean bound() {
        return bound;
    }

    public boolean jieliAuthed() {
        return jieliAuthed;
    }

    /** What the watch keeps of the settings the app sent, one line each: the user, reminders, do not disturb, alarms, contacts. */
    public List<String> settings() {
        List<String> out = new ArrayList<>();
        out.add("user: " + (sex == 0 ? "male" : "female") + ", " + age + " years, " + height + " cm, " + weight + " kg, "
                + (metric ? "metric" : "imperial") + ", " + (celsius ? "°C" : "°F") + ", goal " + stepGoal + " steps");
        synchronized (reminders) {
            reminders.forEach((id, text) -> out.add((id < 0 ? "sedentary reminder: " : "reminder " + id + ": ") + text));
        }
        if (doNotDisturb != null) out.add("do not disturb: " + doNotDisturb);
        alarms().forEach((n, a) -> out.add(String.format("alarm %d: %s %02d:%02d, days %s", n, a[0] == 1 ? "on" : "off", a[2], a[3], days(a[1]))));
        for (String[] c : contacts()) out.add("contact: " + c[0] + " " + c[1]);
        if (brightness > 0) out.add("screen: brightness " + brightness + ", lit " + screenSeconds + " s, raise to wake " + (raiseToWake ? "on" : "off"));
        if (hrStart + hrEnd > 0) out.add(String.format("HR auto measure: %s %02d:%02d-%02d:%02d, %s", hrAuto ? "on" : "off", hrStart / 60, hrStart % 60, hrEnd / 60, hrEnd % 60,
                hrInterval == 0 ? "continuous" : "every " + hrInterval + " min"));
        qrCodes.forEach((type, text) -> out.add("QR code " + type + ": " + text));
        return out;
    }

    /** A week's day bits as seven 0/1 digits, the highest bit first. */
    private static String days(int bits) {
        return String.format("%7s", Integer.toBinaryString(bits & 0x7F)).replace(' ', '0');
    }

    /** Today's steps as the watch last reported them in 0x05 (so far, if it sent none yet). */
    public int stepsToday() {
        return stepsSent >= 0 ? stepsSent : dayTotals(startOfDay(now(), 0), now())[0];
    }

    /** The watch sends a frame on its own (e.g. find phone 0x09, media keys 0x23, a 0xBB game move). */
    public void send(byte[] frame) {
        notifyApp(Constant.UUID.READ_UUID, frame);
    }

    /** Its camera-remote button is pressed: the take-photo request (0x09, 2). */
    public void takePhoto() {
        send(frame(0x09, 0, 2));
    }

    /** The wrist moves in a game: x, y and throw speed as 16-bit little-endian values after the 0xBB mark. */
    public void gameMove(int x, int y, int speed) {
        byte[] f = new byte[20];
        f[0] = (byte) 0xBB;
        for (int i = 0; i < 3; i++) {
            int v = new int[]{x, y, speed}[i];
            f[1 + 2 * i] = (byte) v;
            f[2 + 2 * i] = (byte) (v >> 8);
        }
        send(f);
    }

    /** Its battery level changes, and it tells the app (0x03). */
    public void battery(int level) {
        battery = level;
        send(frame(0x03, 2, level, charging ? 1 : 0));
    }

    /** A 20-byte frame: 0xAA, id, data from byte 2; byte 19 holds CommandManager's checksum when the data leaves it free. */
    public static byte[] frame(int id, int... data) {
        byte[] f = new byte[20];
        f[0] = (byte) 0xAA;
        f[1] = (byte) id;
        for (int i = 0; i < data.length && i < 18; i++) f[2 + i] = (byte) data[i];
        if (data.length <= 17) {
            int sum = 0;
            for (int i = 3; i < 19; i++) sum += f[i] & 0xFF;
            f[19] = (byte) sum;
        }
        return f;
    }

    // ---- radio

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private void advertise() {
        if (!advertising) return;
        if (!connected()) {
            byte[] record = scanRecord();
            for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks())) {
                cb.onLeScan(device, rssi, record);
            }
            // Scanners on the newer API (the DFU tools' scanner) get the same advertisement.
            for (android.bluetooth.le.ScanCallback cb : new ArrayList<>(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks())) {
                cb.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new android.bluetooth.le.ScanResult(device,
                        android.bluetooth.le.ScanRecord.parseFromBytes(record), rssi, android.os.SystemClock.elapsedRealtimeNanos()));
            }
        }
        main.postDelayed(this::advertise, 500);
    }

    /** Manufacturer record first (the app's parser does not skip other records), then the name, then the flags. */
    private byte[] scanRecord() {
        byte[] out = new byte[62];
        int p = 0;
        out[p++] = 18;
        out[p++] = (byte) 0xFF;
        out[p++] = (byte) maker;
        out[p++] = (byte) (maker >> 8);
        String[] mac = address.split(":");
        for (int i = 0; i < 6; i++) out[p + i] = (byte) Integer.parseInt(mac[i], 16);
        out[p + 6] = (byte) (firmware & 0xFF);
        out[p + 7] = (byte) (firmware >> 8);
        p += 12;
        out[p++] = (byte) (jieliAuth ? 0x00 : 0x80);
        out[p++] = 'M';
        out[p++] = 'D';
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        out[p++] = (byte) (n.length + 1);
        out[p++] = 0x09;
        System.arraycopy(n, 0, out, p, n.length);
        p += n.length;
        out[p++] = 2;
        out[p++] = 0x01;
        out[p] = 0x06;
        return out;
    }

    /** One GATT link; it sits between the shadow BluetoothGatt and the app's callback. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final Map<UUID, BluetoothGattCharacteristic> chars = new HashMap<>();
        volatile boolean up;

        Link(BluetoothGatt gatt) {
            this.gatt = gatt;
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            app = shadow.getGattCallback();
            shadow.setGattCallback(this);
            int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
            int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
            service(shadow, Constant.UUID.SERVICE_UUID, Constant.UUID.WRITE_UUID, write, Constant.UUID.READ_UUID, notify);
            service(shadow, Constant.UUID.DIAL_SERVICE_UUID, Constant.UUID.DIAL_WRITE_UUID, write, Constant.UUID.DIAL_NOTIFY_UUID, write | notify);
            service(shadow, Constant.UUID.UUID_SERVICE2, Constant.UUID.UUID_WRITE2, write, Constant.UUID.UUID_NOTIFICATION2, notify);
            if (maker != MAKER_JIELI) {
                service(shadow, Constant.UUID.OTA_SERVICE_UUID, OTA_DATA_UUID, write, OTA_NOTIFY_UUID, notify | BluetoothGattCharacteristic.PROPERTY_READ);
                chars.get(OTA_NOTIFY_UUID).setValue(new byte[]{(byte) firmware, (byte) (firmware >> 8)});
            }
            // The radio answers after connectGatt has returned, as a real link does.
            main.post(gatt::connect);
        }

        private void service(ShadowBluetoothGatt shadow, UUID uuid, UUID in, int inProps, UUID out, int outProps) {
            BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic w = new BluetoothGattCharacteristic(in, inProps, BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(out, outProps, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            n.addDescriptor(new BluetoothGattDescriptor(Constant.UUID.CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            s.addCharacteristic(w);
            s.addCharacteristic(n);
            chars.put(in, w);
            chars.put(out, n);
            shadow.allowCharacteristicNotification(n);
            shadow.addDiscoverableService(s);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            boolean wasUp = up;
            up = newState == BluetoothProfile.STATE_CONNECTED;
            if (up) {
                app.onConnectionStateChange(g, status, newState);
            } else if (wasUp) {
                main.post(() -> app.onConnectionStateChange(g, status, newState));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> app.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            main.post(() -> app.onCharacteristicRead(g, c, value, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int requested, int status) {
            int agreed = Math.min(requested, mtu);
            main.post(() -> app.onMtuChanged(g, agreed, status));
        }

        /** The shadow acks every write on the writing thread; the watch then reads the bytes and answers. */
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            UUID uuid = c.getUuid();
            app.onCharacteristicWrite(g, c, status);
            if (up) onWrite(uuid, value);
        }
    }

    private void notifyApp(UUID uuid, byte[] value) {
        Link l = link;
        if (l == null || !l.up) return;
        BluetoothGattCharacteristic c = l.chars.get(uuid);
        synchronized (c) {
            c.setValue(value);
            l.app.onCharacteristicChanged(l.gatt, c);
        }
    }

    // ---- what the app wrote

    private synchronized void onWrite(UUID uuid, byte[] v) {
        if (Constant.UUID.UUID_WRITE2.equals(uuid)) {
            jlBytes(v);
        } else if (OTA_DATA_UUID.equals(uuid)) {
            dfuData(v);
        } else if (Constant.UUID.DIAL_WRITE_UUID.equals(uuid)) {
            dialPacket(v);
        } else if (v.length > 1 && (v[0] & 0xFF) == 0xAA) {
            lastCommand = v;
            received.add(v);
            command(Constant.UUID.DIAL_NOTIFY_UUID.equals(uuid) ? Constant.UUID.DIAL_NOTIFY_UUID : Constant.UUID.READ_UUID, v);
        } else if (v.length == 8 && (v[0] & 0xFF) == 0x55 && (v[1] & 0xFF) == 0x55) {
            chip(v);
        } else if (lastCommand != null) {
            // The rest of a long frame, cut by the app's send thread at its MTU.
            byte[] joined = Arrays.copyOf(lastCommand, lastCommand.length + v.length);
            System.arraycopy(v, 0, joined, lastCommand.length, v.length);
            synchronized (received) {
                received.set(received.lastIndexOf(lastCommand), joined);
            }
            lastCommand = joined;
            if ((joined[1] & 0xFF) == 0x30) qrCode(joined);
        }
    }

    private void command(UUID reply, byte[] f) {
        int id = f[1] & 0xFF;
        long now = now();
        switch (id) {
            case 0x01: // time: seconds at 3..6, zone sign 7, zone minutes 8..9
                clockOffset = le(f, 3, 4) * 1000L - System.currentTimeMillis();
                notifyApp(reply, frame(0x01, 1, 0));
                break;
            case 0x02: // user info: sex 3, age 4, height 5, weight 6, units 7 (0 metric) and 8 (0 °C), step goal 9..11
                sex = f[3];
                age = f[4] & 0xFF;
                if (f[5] != 0) height = f[5] & 0xFF;
                if (f[6] != 0) weight = f[6] & 0xFF;
                metric = f[7] == 0;
                celsius = f[8] == 0;
                stepGoal = (int) le(f, 9, 3);
                break;
            case 0x0a: // sedentary reminder: switch 3 (bit 7), from 4:5 to 6:7, every 8..9 minutes
                reminders.put(-1, String.format("%s %02d:%02d-%02d:%02d every %d min", f[3] < 0 ? "on" : "off", f[4], f[5], f[6], f[7], le(f, 8, 2)));
                break;
            case 0x0b: // do not disturb: switch 3, from 4:5 to 6:7
                doNotDisturb = String.format("%s %02d:%02d-%02d:%02d", f[3] == 1 ? "on" : "off", f[4], f[5], f[6], f[7]);
                break;
            case 0x2f: // a reminder (sync code 14 at 3): id 5, switch 8, from 9:10 to 11:12, every 13 minutes, days 16
                if (f[3] == 14) reminders.put((int) f[5], String.format("%s %02d:%02d-%02d:%02d every %d min, days %s", f[8] == 1 ? "on" : "off",
                        f[9], f[10], f[11], f[12], f[13] & 0xFF, days(f[16])));
                break;
            case 0x03:
                notifyApp(reply, frame(0x03, 2, battery, charging ? 1 : 0));
                break;
            case 0x04:
                notifyApp(reply, deviceInfo());
                break;
            case 0x1c: // weather: entry 3 (0 city text in UTF-16 chunks, 1 live, 2 forecast days of 5 bytes)
                if (f[3] == 0) {
                    cityBytes.write(f, 4, (f[2] & 0xFF) - 1);
                } else if (f[3] == 1) {
                    weatherCity = new String(cityBytes.toByteArray(), java.nio.charset.StandardCharsets.UTF_16BE);
                    cityBytes.reset();
                    weatherTemp = (f[4] & 0xFF) > 128 ? 128 - (f[4] & 0xFF) : f[4];
                    weatherHumidity = f[9] & 0xFF;
                } else if (f[3] == 2) {
                    forecastDays = ((f[2] & 0xFF) - 1) / 5;
                    StringBuilder dates = new StringBuilder();
                    for (int i = 1; i <= forecastDays; i++) dates.append(i > 1 ? " " : "").append(f[5 * i - 1] + 1).append('-').append(f[5 * i]);
                    weatherReports.add(weatherCity + ": " + dates);
                }
                break;
            case 0x05:
                notifyApp(reply, currentData(now));
                break;
            case 0x06:
                findCount++;
                notifyApp(reply, frame(0x06, 1, 0));
                break;
            case 0x0d:
                callSound = f[3] == 1;
                break;
            case 0x16:
                if (f[3] == 2) { // factory reset: the watch forgets what the app set
                    factoryResets++;
                    alarms.clear();
                    contacts.clear();
                    messages.clear();
                    autoSync = hour12 = callSound = false;
                    vibrateCount = 3;
                }
                break;
            case 0x17:
                hour12 = f[3] == 1;
                break;
            case 0x1b:
                vibrateCount = f[3] & 0xFF;
                break;
            case 0x1e:
                autoSync = f[3] == 1;
                break;
            case 0x2d:
                cycleFlag = f[4];
                break;
            case 0x2c: // blood-sugar calibration, six (whole, tenth) pairs from byte 4; the watch then measures afresh
                int[] calibration = new int[6];
                for (int i = 0; i < 6; i++) calibration[i] = f[4 + 2 * i] * 10 + f[5 + 2 * i];
                sugarCalibration = calibration;
                measure("sugar", calibration[sugarSlot(now)]);
                break;
            case 0x1a:
                brightness = f[3];
                screenSeconds = (int) le(f, 4, 4);
                raiseToWake = (f[8] & 0x80) != 0;
                break;
            case 0x24:
                hrAuto = (f[3] & 0x80) != 0;
                hrStart = f[4] * 60 + f[5];
                hrEnd = f[6] * 60 + f[7];
                hrInterval = (int) le(f, 8, 2);
                break;
            case 0x30:
                qrCode(f);
                break;
            case 0x0c:
                alarms.put((int) f[3], new int[]{(f[5] & 0x80) != 0 ? 1 : 0, f[5] & 0x7F, f[6], f[7]});
                break;
            case 0x0e:
                message(f);
                break;
            case 0x10:
                notifyApp(reply, sleep(now));
                break;
            case 0x11:
                dayDetail(reply, f[3] & 0xFF, now);
                break;
            case 0x12:
                measurements(reply, now);
                break;
            case 0x13:
                sports(reply, le(f, 3, 4) * 1000L, now);
                break;
            case 0x25:
                contactLength = (int) le(f, 3, 4);
                contactBytes = new ByteArrayOutputStream();
                if (contactLength == 0) contacts.clear();
                break;
            case 0x26:
                contactPacket(f);
                break;
            case 0x27: // ECG switch: 1 on, 2 off; while on, samples stream in 0x27 type 4 frames
                ecgOn = f[3] == 1;
                notifyApp(reply, frame(0x27, 1, ecgOn ? 1 : 2));
                if (ecgOn) {
                    ecgStart = android.os.SystemClock.uptimeMillis();
                    ecgSent = 0;
                    ecgBeatTime = 0;
                    ecgBeats = 0;
                    ecgRr = rr(0);
                    main.post(this::ecgStream);
                }
                break;
            case 0x33:
                bound = false;
                notifyApp(reply, frame(0x33, 1, 0));
                break;
            case 0x40: // erase the dial flash
                notifyApp(reply, frame(0x41, 1, 0));
                break;
            case 0x43: // the app's packet size for the dial
                notifyApp(reply, frame(0x43, 1, f[4] == 0 ? 132 : f[4] & 0xFF));
                break;
            case 0x44: // dial start: length 4..7, byte sum 8..11
                dialLength = (int) le(f, 4, 4);
                dialSum = le(f, 8, 4);
                dialPackets.clear();
                notifyApp(reply, frame(0x44, 1, 0));
                break;
            default:
                break;
        }
    }

    /** A QR text (0x30: length of text + 5 at 2, card type at 4, UTF-8 text from 9), kept once the whole frame is in. */
    private void qrCode(byte[] f) {
        int length = (f[2] & 0xFF) - 5;
        if (f.length >= 9 + length) qrCodes.put((int) f[4], new String(f, 9, length, StandardCharsets.UTF_8));
    }

    /** The ECG chip's frames (55 55 55 55 AA cmd value xor): 3 sample rate (1 128, 2 256, 3 512, 4 1024, 5 200), 4 gain. */
    private void chip(byte[] f) {
        received.add(f);
        if (f[5] == 3 && f[6] >= 1 && f[6] <= 5) ecgRate = new int[]{128, 256, 512, 1024, 200}[f[6] - 1];
        else if (f[5] == 4) ecgGain = f[6];
    }

    /** Sends the samples due since the switch went on, seven 16-bit little-endian samples a frame, until it goes off or the link drops. */
    private void ecgStream() {
        if (!ecgOn || !connected()) return;
        long due = (android.os.SystemClock.uptimeMillis() - ecgStart) * ecgRate / 1000;
        while (ecgSent + 7 <= due) {
            int[] data = new int[16];
            data[0] = 15;
            data[1] = 0x04;
            for (int i = 0; i < 7; i++) {
                int v = Math.max(0, Math.min(4095, (int) Math.round(2048 + ecgMillivolts() * 40 * ecgGain)));
                data[2 + 2 * i] = v;
                data[3 + 2 * i] = v >> 8;
            }
            notifyApp(Constant.UUID.READ_UUID, frame(0x27, data));
            ecgSent += 7;
        }
        main.postDelayed(this::ecgStream, 40);
    }

    /** Beat k's RR interval (s): the heart rate, quickened and slowed by breathing over about four beats. */
    private double rr(int k) {
        return 60.0 / ecgHeartRate * (1 + 0.05 * Math.sin(2 * Math.PI * k / 4.3));
    }

    /** The next sample (mV): P, Q, R, S and T waves of the current beat, each a bell curve at its place after the beat's start. */
    private double ecgMillivolts() {
        double t = ecgBeatTime, tWave = 0.21 + 0.25 * Math.sqrt(ecgRr);
        double mv = wave(t, 0.15, 0.10, 0.025) + wave(t, -0.10, 0.19, 0.008) + wave(t, 1.0, 0.21, 0.010)
                + wave(t, -0.25, 0.23, 0.009) + wave(t, 0.30, tWave, 0.040);
        ecgBeatTime += 1.0 / ecgRate;
        if (ecgBeatTime >= ecgRr) {
            ecgBeatTime -= ecgRr;
            ecgRr = rr(++ecgBeats);
        }
        return mv;
    }

    private static double wave(double t, double height, double at, double width) {
        return height * Math.exp(-(t - at) * (t - at) / (2 * width * width));
    }

    /**
     * Product "128F0A" (JieLi) or "131A05", function bits, version, screen type 6 (240 x 280). The JieLi watch also has
     * the sensors for respiration, stress, blood sugar, blood fat and uric acid, keeps the cycle, a business card and a
     * wallet, and plays games.
     */
    private byte[] deviceInfo() {
        boolean jl = maker == MAKER_JIELI;
        int funcs = Constant.FuncConstants.FUNC_SPORT | Constant.FuncConstants.FUNC_BLOOD_OXYGEN | Constant.FuncConstants.FUNC_BLOOD_PRESSURE | Constant.FuncConstants.FUNC_HEART_RATE
                | Constant.FuncConstants.FUNC_SLEEP | Constant.FuncConstants.FUNC_STEP | Constant.FuncConstants.FUNC_TEMP
                | (jl ? Constant.FuncConstants.FUNC_LOCAL_MUSIC | Constant.FuncConstants.FUNC_PHOTO | Constant.FuncConstants.FUNC_GAMES | Constant.FuncConstants.FUNC_E_BOOK : 0)
                | (jl ? Constant.FuncConstants.FUNC_BREATH | Constant.FuncConstants.FUNC_PRESSURE | Constant.FuncConstants.FUNC_BLOOD_SUGAR | Constant.FuncConstants.FUNC_PHYSIOLOGY
                        | Constant.FuncConstants.FUNC_BUSINESS_CARD | Constant.FuncConstants.FUNC_WALLET | Constant.FuncConstants.FUNC_BLOOD_FAT | Constant.FuncConstants.FUNC_URIC : 0);
        int number = jl ? 128 : 131;
        return frame(0x04, 12, jl ? 0x0A : 0x05, jl ? 'F' : 'A', number, number >> 8,
                funcs, funcs >> 8, funcs >> 16, funcs >> 24, firmware, firmware >> 8, 6);
    }

    /**
     * The wearer measures on the watch, which sends the reading at once, as the app parses it: "temperature" in tenths
     * of a degree Celsius (365 is 36.5 °C; 0x2b), "stress" as the level 0..100 (0x2a), "sugar" in tenths of mmol/L
     * (58 is 5.8 mmol/L; 0x2c).
     */
    public void measure(String kind, int value) {
        switch (kind) {
            case "temperature":
                send(frame(0x2b, 3, 0, value / 10, value % 10));
                break;
            case "stress":
                send(frame(0x2a, 2, 0, value));
                break;
            case "sugar":
                send(frame(0x2c, 3, 0, value / 10, value % 10));
                break;
            default:
                throw new IllegalArgumentException("no such measurement: " + kind);
        }
    }

    /** The calibration slot of a time of day: before 08:00, 10:00, 12:00, 14:00, 19:00, and from 19:00 on. */
    private static int sugarSlot(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hour = c.get(Calendar.HOUR_OF_DAY), slot = 0;
        for (int edge : new int[]{8, 10, 12, 14, 19}) if (hour >= edge) slot++;
        return slot;
    }

    private void message(byte[] f) {
        int kind = f[2], total = f[3] & 0xFF, index = f[4] & 0xFF;
        if (kind == 0) {
            message = new Message(f[5] & 0xFF);
            messages.add(message);
        } else if (message != null) {
            (kind == 1 ? message.titleBytes : message.textBytes).write(f, 6, 13);
        }
        if (message != null && index == total - 1) {
            message.title = utf16(message.titleBytes.toByteArray());
            message.text = utf16(message.textBytes.toByteArray());
        }
    }

    private static String utf16(byte[] b) {
        String s = new String(b, 0, b.length & ~1, StandardCharsets.UTF_16BE);
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == 0) end--;
        return s.substring(0, end);
    }

    private void contactPacket(byte[] f) {
        if (contactBytes == null) return;
        int n = Math.min(14, contactLength - contactBytes.size());
        if (n > 0) contactBytes.write(f, 6, n);
        if (contactBytes.size() < contactLength) return;
        contacts.clear();
        for (String line : new String(contactBytes.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split("\t", 2);
            if (parts.length == 2) contacts.add(parts);
        }
        contactBytes = null;
    }

    /** Dial packets: count and index (16-bit little-endian each), then data; each is answered with 0x45. */
    private void dialPacket(byte[] p) {
        received.add(p);
        dialPackets.add(p);
        if (p.length < 4) return;
        int total = (int) le(p, 0, 2), index = (int) le(p, 2, 2);
        notifyApp(Constant.UUID.DIAL_NOTIFY_UUID, frame(0x45, 2, index, index >> 8));
        if (index + 1 != total) return;
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        for (byte[] packet : dialPackets()) image.write(packet, 4, packet.length - 4);
        byte[] bytes = image.toByteArray();
        long sum = 0;
        for (byte b : bytes) sum += b & 0xFF;
        boolean ok = bytes.length == dialLength && (sum & 0xFFFFFFFFL) == dialSum;
        notifyApp(Constant.UUID.DIAL_NOTIFY_UUID, frame(0x47, 1, ok ? 1 : 0));
    }

    /** Realtek DFU data: the image's bytes in order (a new image starts with its header); once all have come, the watch installs it. */
    private void dfuData(byte[] v) {
        if (new String(v, 0, Math.min(v.length, 11), StandardCharsets.US_ASCII).equals("LIVEFIT FW ")) dfuBytes.reset();
        dfuBytes.write(v, 0, v.length);
        if (install(dfuBytes.toByteArray())) dfuBytes.reset();
    }

    /** A firmware image whole as its first line "LIVEFIT FW <version> <size>" says: the watch keeps it and runs that version. */
    private boolean install(byte[] image) {
        String[] head = new String(image, 0, Math.min(image.length, 64), StandardCharsets.US_ASCII).split("\n", 2)[0].split(" ");
        if (head.length != 4 || !"LIVEFIT".equals(head[0]) || !"FW".equals(head[1]) || !String.valueOf(image.length).equals(head[3])) return false;
        firmwareImage = image;
        firmware = Integer.parseInt(head[2]);
        return true;
    }

    // ---- JieLi frames ('J' 'L' kind op sn lenLo lenHi payload)

    private void jlBytes(byte[] v) {
        jlBuffer.write(v, 0, v.length);
        byte[] all = jlBuffer.toByteArray();
        RcspFrame frame;
        while ((frame = RcspFrame.parse(all)) != null) {
            int used = 7 + frame.payload.length;
            all = Arrays.copyOfRange(all, used, all.length);
            received.add(frame.toBytes());
            jlFrames.add(frame);
            jl(frame);
        }
        if (all.length > 0 && all[0] != 'J') all = new byte[0];
        jlBuffer.reset();
        jlBuffer.write(all, 0, all.length);
    }

    private void jl(RcspFrame f) {
        if (f.kind == RcspFrame.KIND_AUTH) {
            if (f.op == 0) jlSend(new RcspFrame(RcspFrame.KIND_AUTH, 1, f.sn, f.payload));
            else if (f.op == 2) jieliAuthed = true;
            return;
        }
        if (f.kind != RcspFrame.KIND_CMD) return;
        switch (f.op) {
            case RcspFrame.OP_DEVICE_INFO:
                jlReply(f, 0, 9);
                break;
            case RcspFrame.OP_EXT_FLASH_INFO:
                jlReply(f, 0, 240, 0, 280 & 0xFF, 280 >> 8);
                break;
            case RcspFrame.OP_RECORD_START:
                jlReply(f, 0);
                for (int i = 0; i < 3; i++) {
                    byte[] voice = new byte[12];
                    new Random(i).nextBytes(voice);
                    jlSend(new RcspFrame(RcspFrame.KIND_NOTIFY, RcspFrame.OP_RECORD_DATA, 0, voice));
                }
                break;
            case RcspFrame.OP_FILE_BEGIN: // storage, size (4), name; no answer (the app sends with sn 0 and waits for none)
                fileName = new String(f.payload, 5, f.payload.length - 5, StandardCharsets.UTF_8);
                fileBytes = new ByteArrayOutputStream();
                break;
            case RcspFrame.OP_FILE_DATA:
                if (fileBytes != null) fileBytes.write(f.payload, 0, f.payload.length);
                break;
            case RcspFrame.OP_FILE_END:
                if (fileBytes != null) files.put(fileName, fileBytes.toByteArray());
                fileBytes = null;
                break;
            case RcspFrame.OP_FILE_DELETE:
                String path = new String(f.payload, StandardCharsets.UTF_8);
                files.remove(path.substring(path.lastIndexOf('/') + 1));
                break;
            case RcspFrame.OP_FORMAT:
                files.clear();
                break;
            case BluetoothOTAManager.OP_TARGET_INFO: // OTA target info: code, version text
                byte[] version = String.format("%d.%d.%d", firmware / 100, firmware / 10 % 10, firmware % 10).getBytes(StandardCharsets.UTF_8);
                byte[] payload = new byte[3 + version.length];
                payload[1] = (byte) firmware;
                payload[2] = (byte) (firmware >> 8);
                System.arraycopy(version, 0, payload, 3, version.length);
                jlSend(new RcspFrame(RcspFrame.KIND_REPLY, f.op, f.sn, payload));
                break;
            case BluetoothOTAManager.OP_OTA_BEGIN:
                otaBytes = new ByteArrayOutputStream();
                break;
            case BluetoothOTAManager.OP_OTA_DATA:
                if (otaBytes != null) otaBytes.write(f.payload, 0, f.payload.length);
                break;
            case BluetoothOTAManager.OP_OTA_END: // the image's end: the watch restarts, on the new image when it came whole (the link drops; it advertises again)
                if (otaBytes != null) install(otaBytes.toByteArray());
                otaBytes = null;
                disconnect();
                break;
            default: // record stop, restore system, custom commands: done
                jlReply(f, 0);
                break;
        }
    }

    private void jlReply(RcspFrame f, int... data) {
        byte[] payload = new byte[data.length];
        for (int i = 0; i < data.length; i++) payload[i] = (byte) data[i];
        jlSend(new RcspFrame(RcspFrame.KIND_REPLY, f.op, f.sn, payload));
    }

    private void jlSend(RcspFrame f) {
        notifyApp(Constant.UUID.UUID_NOTIFICATION2, f.toBytes());
    }

    // ---- health data, made up per day and kept the same for the same day

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static long startOfDay(long time, int daysBack) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return c.getTimeInMillis();
    }

    private static long at(long dayStart, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    private Random random(long dayStart, int salt) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart);
        long day = c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        return new Random(day * 1_000_003L + address.hashCode() * 31L + salt);
    }

    /** Steps, metres and kcal of one hourly slot, cut at now. */
    private int[] slot(long dayStart, int hour, long now) {
        long start = at(dayStart, hour, 0);
        if (start > now) return null;
        double part = Math.min(1.0, (now - start) / (double) HOUR);
        int steps = (int) (HOURLY_STEPS[hour] * (0.6 + 0.8 * random(dayStart, hour).nextDouble()) * part);
        return new int[]{steps, (int) (steps * height * 0.00415), (int) (steps * weight * 0.0005)};
    }

    private int[] dayTotals(long dayStart, long now) {
        int[] total = new int[3];
        for (int h = 0; h < 24; h++) {
            int[] s = slot(dayStart, h, now);
            if (s == null) break;
            for (int i = 0; i < 3; i++) total[i] += s[i];
        }
        return total;
    }

    private byte[] currentData(long now) {
        int[] t = dayTotals(startOfDay(now, 0), now);
        int[] night = night(wakeDay(now));
        int sleep = (night[3] - night[0]), deep = night[2] - night[1];
        long sec = now / 1000;
        stepsSent = t[0];
        return frame(0x05, 17, (int) sec, (int) (sec >> 8), (int) (sec >> 16), (int) (sec >> 24),
                t[0], t[0] >> 8, t[0] >> 16, t[1], t[1] >> 8, t[1] >> 16, t[2], t[2] >> 8, 0, sleep, sleep >> 8, deep, deep >> 8);
    }

    /** Hourly slots 00:00..23:00 of the day asked for (0 = today); a day cut short by now ends with 0x91. */
    private void dayDetail(UUID reply, int daysBack, long now) {
        long dayStart = startOfDay(now, daysBack);
        int last = -1;
        for (int h = 0; h < 24; h++) {
            int[] s = slot(dayStart, h, now);
            if (s == null) break;
            Random r = random(dayStart, 100 + h);
            boolean asleep = h < 6 || h == 23;
            int hr = asleep ? 52 + r.nextInt(10) : Math.min(130, 66 + s[0] / 60 + r.nextInt(12));
            long sec = at(dayStart, h, 0) / 1000;
            notifyApp(reply, frame(0x11, (int) sec, (int) (sec >> 8), (int) (sec >> 16), (int) (sec >> 24),
                    s[0], s[0] >> 8, s[1], s[1] >> 8, s[2], s[2] >> 8, 0, 0, 0, 0,
                    hr, 108 + r.nextInt(18), 68 + r.nextInt(14), 95 + r.nextInt(5)));
            last = h;
        }
        if (last != 23) notifyApp(reply, frame(0x91, 1, daysBack));
    }

    /** Measurements taken on the watch (08:30, 12:30, 20:30) yesterday and today. */
    private void measurements(UUID reply, long now) {
        for (int back = 1; back >= 0; back--) {
            long dayStart = startOfDay(now, back);
            for (int hour : new int[]{8, 12, 20}) {
                long t = at(dayStart, hour, 30);
                if (t > now) continue;
                Random r = random(dayStart, 200 + hour);
                long sec = t / 1000;
                notifyApp(reply, frame(0x12, (int) sec, (int) (sec >> 8), (int) (sec >> 16), (int) (sec >> 24),
                        68 + r.nextInt(20), 110 + r.nextInt(20), 70 + r.nextInt(12), 96 + r.nextInt(4)));
            }
        }
    }

    /** Sport sessions (outdoor walk 0, outdoor run 2, cycling 9) that ended between since and now, then 0x93. */
    private void sports(UUID reply, long since, long now) {
        for (int back = 27; back >= 0; back--) {
            long dayStart = startOfDay(now, back);
            Random r = random(dayStart, 300);
            if (r.nextInt(10) >= 6) continue;
            long start = at(dayStart, 18, r.nextInt(90));
            int minutes = 20 + r.nextInt(40);
            int type = new int[]{0, 2, 9}[r.nextInt(3)];
            if (start < since || start + minutes * 60_000L > now) continue;
            int steps = type == 9 ? 0 : minutes * (type == 2 ? 160 : 105);
            int metres = type == 9 ? minutes * 300 : (int) (steps * height * (type == 2 ? 0.0065 : 0.00415));
            int kcal = minutes * (type == 2 ? 11 : type == 9 ? 8 : 4) * weight / 65;
            long sec = start / 1000;
            notifyApp(reply, frame(0x13, (int) sec, (int) (sec >> 8), (int) (sec >> 16), (int) (sec >> 24), type, minutes, minutes >> 8,
                    steps, steps >> 8, steps >> 16, metres, metres >> 8, metres >> 16, kcal, kcal >> 8, 1));
        }
        notifyApp(reply, frame(0x93, 1, 0));
    }

    /** The morning that ended the last full night: today once the watch has seen its wearer wake up, else yesterday. */
    private long wakeDay(long now) {
        long today = startOfDay(now, 0);
        int wake = night(today)[3];
        return now < at(today, wake / 60 - 24, wake % 60) ? startOfDay(now, 1) : today;
    }

    /** The night that ends on the morning of wakeDay: minutes after the previous midnight. */
    private int[] night(long wakeDay) {
        Random r = random(wakeDay, 400);
        int bed = 22 * 60 + r.nextInt(110);
        int deepStart = bed + 30 + r.nextInt(50);
        int deepEnd = deepStart + 100 + r.nextInt(80);
        int wake = 24 * 60 + 6 * 60 + 10 + r.nextInt(90);
        return new int[]{bed, deepStart, deepEnd, wake};
    }

    /** Sleep 0x10: length, date of the morning, then (state, hour, minute) groups: light, deep, light, awake. */
    private byte[] sleep(long now) {
        long wakeDay = wakeDay(now);
        int[] n = night(wakeDay);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(wakeDay);
        int[] states = {1, 2, 1, 0};
        int[] data = new int[18];
        data[0] = 0;
        data[1] = 15;
        data[2] = 0;
        data[3] = c.get(Calendar.YEAR) - 2000;
        data[4] = c.get(Calendar.MONTH) + 1;
        data[5] = c.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 4; i++) {
            data[6 + i * 3] = states[i];
            data[7 + i * 3] = n[i] / 60 % 24;
            data[8 + i * 3] = n[i] % 60;
        }
        return frame(0x10, data);
    }

    private static long le(byte[] b, int from, int count) {
        long v = 0;
        for (int i = count - 1; i >= 0; i--) v = (v << 8) | (b[from + i] & 0xFF);
        return v;
    }
}
