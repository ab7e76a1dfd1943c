/* Stand-in for libcppnative.so (com.priraro.livefit.rust.CNative), which can't be had here. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_priraro_livefit_rust_CNative_getStringFromCpp(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "cppnative");
}
