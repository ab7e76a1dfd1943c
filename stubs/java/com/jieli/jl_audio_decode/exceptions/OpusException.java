/* Stand-in for the Jieli audio-decode SDK's OpusException (com.jieli.jl_audio_decode.exceptions), which can't be had here. */
package com.jieli.jl_audio_decode.exceptions;

public class OpusException extends Exception {
    public OpusException(String message) {
        super(message);
    }
}
