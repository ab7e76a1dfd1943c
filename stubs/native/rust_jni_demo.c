/* Stand-in for librust_jni_demo.so (com.priraro.livefit.rust.RustNative), which can't be had here: the members the app
 * calls. init opens the log, write appends a line to the given file, getStringFromRust names the library. */
#include <jni.h>
#include <stdio.h>

static int initialised = 0;

JNIEXPORT void JNICALL Java_com_priraro_livefit_rust_RustNative_init(JNIEnv *env, jclass c) { initialised = 1; }

JNIEXPORT jstring JNICALL Java_com_priraro_livefit_rust_RustNative_getStringFromRust(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "rust_jni_demo");
}

JNIEXPORT void JNICALL Java_com_priraro_livefit_rust_RustNative_write(JNIEnv *env, jclass c, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = initialised ? fopen(p, "a") : NULL;
    if (f) { fputs("rust_jni_demo\n", f); fclose(f); }
    (*env)->ReleaseStringUTFChars(env, path, p);
}
