/*
 * Stand-in for the video SDK's LocalSpeaker, named by the SDK's VirtualAudioSource; no job uses it.
 */
package com.mibevo.MibevoClient.Device;

public class LocalSpeaker {
}
