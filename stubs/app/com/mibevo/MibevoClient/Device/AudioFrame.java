/*
 * Stand-in for the video SDK's AudioFrame, named by the SDK's VirtualAudioSource; no job uses it.
 */
package com.mibevo.MibevoClient.Device;

public class AudioFrame {
}
