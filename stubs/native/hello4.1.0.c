/* Stand-in for the ECG vendor's native library libhello4.1.0.so (com.jalvavan.ndk.Hello), which can't be had here.
 * A small ECG pipeline: each raw frame's samples (16-bit little-endian after the 4-byte frame head, checksum byte left
 * out) pass a baseline filter and a threshold R-peak detector; every sample goes up through Hello.receiveEcgInfo and
 * every beat through receiveRRInterval; createHRVReport summarises the beats of the run. */
#include <jni.h>
#include <math.h>
#include <string.h>

#define MAX_BEATS 4096

static int rate = 256, running = 0, reverse = 0;
static long sampleIndex = 0, lastPeak = -1;
static double baseline = 0, peakLevel = 0;
static int above = 0, heartRate = -1;
static float rrs[MAX_BEATS];
static int beats = 0;

static void resetState(void) {
    sampleIndex = 0; lastPeak = -1; baseline = 0; peakLevel = 0; above = 0; heartRate = -1; beats = 0;
}

static void setInt(JNIEnv *env, jclass c, jobject o, const char *name, int v) {
    jfieldID f = (*env)->GetFieldID(env, c, name, "I");
    if (f) (*env)->SetIntField(env, o, f, v);
}

JNIEXPORT jint JNICALL Java_com_jalvavan_ndk_Hello_ecgInit(JNIEnv *env, jobject thiz, jint simplingRate) {
    if (simplingRate <= 0) return 1;
    rate = simplingRate;
    resetState();
    return 0;
}

JNIEXPORT jint JNICALL Java_com_jalvavan_ndk_Hello_startHello(JNIEnv *env, jobject thiz) { resetState(); running = 1; return 0; }
JNIEXPORT jint JNICALL Java_com_jalvavan_ndk_Hello_stopHello(JNIEnv *env, jobject thiz) { running = 0; return 0; }
JNIEXPORT jint JNICALL Java_com_jalvavan_ndk_Hello_setReverse(JNIEnv *env, jobject thiz, jint r) { reverse = r; return 0; }
JNIEXPORT jint JNICALL Java_com_jalvavan_ndk_Hello_reset(JNIEnv *env, jobject thiz) { resetState(); return 0; }
JNIEXPORT jint JNICALL Java_com_jalvavan_ndk_Hello_reSetArrhythmiaParameter(JNIEnv *env, jobject thiz) { beats = 0; return 0; }

JNIEXPORT jint JNICALL Java_com_jalvavan_ndk_Hello_parseEcgRawData(JNIEnv *env, jobject thiz, jbyteArray data) {
    jsize n = (*env)->GetArrayLength(env, data);
    if (n < 6) return 1;
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
    jclass infoClass = (*env)->FindClass(env, "com/jalvavan/ndk/EcgInfo");
    jmethodID ctor = (*env)->GetMethodID(env, infoClass, "<init>", "()V");
    jclass helloClass = (*env)->GetObjectClass(env, thiz);
    jmethodID receive = (*env)->GetMethodID(env, helloClass, "receiveEcgInfo", "(Ljava/lang/Object;)I");
    jmethodID receiveRR = (*env)->GetMethodID(env, helloClass, "receiveRRInterval", "(F)I");
    jfieldID rrField = (*env)->GetFieldID(env, infoClass, "rrInterval", "F");
    for (int i = 4; i + 1 < n - 1; i += 2) {
        int raw = (short) ((b[i] & 0xff) | (b[i + 1] << 8));
        if (reverse) raw = -raw;
        if (sampleIndex == 0) baseline = raw;
        baseline += (raw - baseline) / (rate / 4 + 1);
        double v = raw - baseline;
        peakLevel = fmax(peakLevel * (1.0 - 1.0 / (rate * 4)), fabs(v));
        int qrs = 0;
        float rr = -1;
        if (!above && v > 0.6 * peakLevel && peakLevel > 0) {
            above = 1;
            if (lastPeak >= 0 && sampleIndex - lastPeak > rate / 5) {
                rr = (float) (sampleIndex - lastPeak) * 1000.0f / rate;
                heartRate = (int) lroundf(60000.0f / rr);
                if (beats < MAX_BEATS) rrs[beats++] = rr;
                qrs = 2;
            }
            lastPeak = sampleIndex;
        } else if (above && v < 0.3 * peakLevel) {
            above = 0;
        }
        jobject info = (*env)->NewObject(env, infoClass, ctor);
        setInt(env, infoClass, info, "ecgSample", raw);
        setInt(env, infoClass, info, "processedEcgSample", (int) v);
        setInt(env, infoClass, info, "baseFilterData", raw);
        setInt(env, infoClass, info, "qrsResult", qrs);
        setInt(env, infoClass, info, "heartRate", qrs ? heartRate : -1);
        setInt(env, infoClass, info, "beatWidth", qrs ? (int) (rr * rate / 1000) : -1);
        setInt(env, infoClass, info, "rWaveIfSuccess", qrs ? 1 : 0);
        (*env)->SetFloatField(env, info, rrField, rr);
        (*env)->CallIntMethod(env, thiz, receive, info);
        if (qrs) (*env)->CallIntMethod(env, thiz, receiveRR, rr);
        (*env)->DeleteLocalRef(env, info);
        sampleIndex++;
    }
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
    return 0;
}

static jobject report(JNIEnv *env, int from) {
    jclass c = (*env)->FindClass(env, "com/jalvavan/ndk/HrvReport");
    jobject r = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    int n = beats - from, fast = 0, slow = 0;
    double sum = 0, sq = 0;
    for (int i = from; i < beats; i++) {
        sum += rrs[i];
        float bpm = 60000.0f / rrs[i];
        if (bpm > 100) fast++;
        if (bpm < 60) slow++;
    }
    double mean = n > 0 ? sum / n : 0;
    for (int i = from; i < beats; i++) sq += (rrs[i] - mean) * (rrs[i] - mean);
    double sdnn = n > 1 ? sqrt(sq / (n - 1)) : 0;
    int hr = mean > 0 ? (int) lround(60000.0 / mean) : 0;
    int health = n > 0 ? 100 - 5 * (fast + slow) * 10 / n : 0;
    if (health < 0) health = 0;
    setInt(env, c, r, "heartRate", hr);
    setInt(env, c, r, "fastBeatTimes", fast);
    setInt(env, c, r, "slowBeatTimes", slow);
    setInt(env, c, r, "arrhythmiaTimes", fast + slow);
    setInt(env, c, r, "healthScore", health);
    int stress = sdnn > 0 ? (int) fmin(100, 5000.0 / (sdnn + 50)) : 0;
    jint scores[5] = {stress, stress / 2, hr > 0 ? 20 + stress / 4 : 0, 100 - stress, health};
    jintArray hrv = (*env)->NewIntArray(env, 5), ecg = (*env)->NewIntArray(env, 5);
    (*env)->SetIntArrayRegion(env, hrv, 0, 5, scores);
    (*env)->SetIntArrayRegion(env, ecg, 0, 5, scores);
    (*env)->SetObjectField(env, r, (*env)->GetFieldID(env, c, "hrvScore", "[I"), hrv);
    (*env)->SetObjectField(env, r, (*env)->GetFieldID(env, c, "ecgScore", "[I"), ecg);
    (*env)->SetFloatField(env, r, (*env)->GetFieldID(env, c, "neurosys", "F"), (float) sdnn);
    jstring empty = (*env)->NewStringUTF(env, "");
    (*env)->SetObjectField(env, r, (*env)->GetFieldID(env, c, "suggest", "Ljava/lang/String;"), empty);
    return r;
}

JNIEXPORT jobject JNICALL Java_com_jalvavan_ndk_Hello_createHRVReport(JNIEnv *env, jobject thiz) { return report(env, 0); }

JNIEXPORT jobject JNICALL Java_com_jalvavan_ndk_Hello_createIntervalHRVReport(JNIEnv *env, jobject thiz, jint earlyBreak) {
    int from = earlyBreak > 0 && earlyBreak < beats ? beats - earlyBreak : 0;
    return report(env, from);
}
