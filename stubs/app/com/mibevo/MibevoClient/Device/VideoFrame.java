/*
 * Stand-in for the video SDK's VideoFrame, named by the SDK's RemoteCamera; no job uses it.
 */
package com.mibevo.MibevoClient.Device;

public class VideoFrame {
}
