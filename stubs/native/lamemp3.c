/* Stand-in for liblamemp3.so, loaded by com.priraro.livefit.util.LameUtil, which declares no native method. */
#include <jni.h>
