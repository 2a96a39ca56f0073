// Stand-in for Sunmi's printer service: a working printer that buffers raw bytes between
// enterPrinterBuffer and exitPrinterBuffer, keeps each committed job, counts drawer pulses and reports
// through InnerResultCallback. A committed job's result comes later on the main looper, as printing takes time.
package com.sunmi.peripheral.printer;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SunmiPrinterService {
    /** 1 is ready; any other state (4: out of paper) refuses raw data and commits. */
    public volatile int state = 1;
    public volatile int paperPercentage = 100;
    public volatile boolean drawerConnected = true;
    public volatile int drawerPulses;
    public volatile int chunksReceived;
    /** Each committed print job. */
    public final List<byte[]> jobs = new CopyOnWriteArrayList<>();
    private ByteArrayOutputStream buffer;

    public int updatePrinterState() {
        return state;
    }

    public int getPrinterPaper() {
        return paperPercentage;
    }

    public synchronized void enterPrinterBuffer(boolean clean) {
        if (clean || buffer == null) buffer = new ByteArrayOutputStream();
    }

    public synchronized void sendRAWData(byte[] data, InnerResultCallback callback) {
        if (state != 1) {
            callback.onRaiseException(state, "printer not ready");
            return;
        }
        chunksReceived++;
        if (buffer != null) buffer.write(data, 0, data.length);
        else jobs.add(data.clone());
        callback.onRunResult(true);
    }

    public void exitPrinterBufferWithCallback(boolean commit, InnerResultCallback callback) {
        boolean printed = exitBuffer(commit);
        new Handler(Looper.getMainLooper()).post(
            () -> callback.onPrintResult(printed ? 0 : 1, printed ? "printed" : "printer not ready"));
    }

    public void exitPrinterBuffer(boolean commit) {
        exitBuffer(commit);
    }

    private synchronized boolean exitBuffer(boolean commit) {
        ByteArrayOutputStream pending = buffer;
        buffer = null;
        if (!commit || pending == null || state != 1) return false;
        jobs.add(pending.toByteArray());
        return true;
    }

    public void openDrawer(InnerResultCallback callback) {
        if (drawerConnected) drawerPulses++;
        callback.onRunResult(drawerConnected);
    }
}
