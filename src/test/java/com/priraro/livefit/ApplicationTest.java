package com.priraro.livefit;

import com.jalvavan.ndk.EcgInfo;
import com.jalvavan.proxy.cb.EcgCallBackInterface;
import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.util.ThreadPoolUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** AppApplication.onCreate runs whole: the database, the worker pool and the native ECG library are there. */
@RunWith(LiveFitRunner.class)
public class ApplicationTest {

    @Test
    public void databaseAndWorkersAreReady() {
        AppApplication app = AppApplication.getInstance();
        StepEntry entry = new StepEntry();
        entry.setMacAddress("C0:DE:57:A7:C4:01");
        entry.setStep(1200);
        app.getDaoSession().getStepEntryDao().insert(entry);
        assertEquals(1200, app.getDaoSession().getStepEntryDao().loadAll().get(0).getStep());
        assertNotNull(ThreadPoolUtil.threadPoolExecutor);
    }

    /** A beat every 200 samples at the 256 Hz the app sets up is an RR interval of 781 ms. */
    @Test
    public void ecgLibraryFindsTheBeats() {
        List<Float> rr = new ArrayList<>();
        List<EcgInfo> samples = new ArrayList<>();
        AppApplication.ecgDspProxy.setEcgCallBack(new EcgCallBackInterface() {
            public void receiveEcgInfo(EcgInfo data) { samples.add(data); }
            public int receiveVPBcount(int count) { return 0; }
            public int receiveBradycardiaCount(int count) { return 0; }
            public int receiveVTCount(int count) { return 0; }
            public int receiveSAblockCount(int count) { return 0; }
            public void receiveRRInterval(float interval) { rr.add(interval); }
            public void receiveLongRRInterval(float interval) { }
            public void receiveBigeminyCount(int count) { }
            public void receiveTrigeminyCount(int count) { }
            public void receiveVFCount(int count) { }
        });
        AppApplication.ecgDspProxy.startDSP();
        int t = 0;
        for (int frame = 0; frame < 400; frame++) {
            byte[] value = new byte[20];
            value[0] = (byte) 0xAA;
            value[1] = 0x27;
            value[3] = 0x04;
            for (int i = 4; i < 18; i += 2, t++) {
                int sample = t % 200 < 3 ? 1000 : 0;
                value[i] = (byte) sample;
                value[i + 1] = (byte) (sample >> 8);
            }
            AppApplication.ecgDspProxy.parseEcgRawData(value);
        }
        AppApplication.ecgDspProxy.stopDSP();
        assertEquals(t, samples.size());
        assertTrue(rr.size() >= 10);
        for (float interval : rr) assertEquals(781.25f, interval, 1f);
        assertEquals(77, AppApplication.ecgDspProxy.createHRVReport().heartRate);
    }
}
