/*
 * Stand-in for the video SDK's RemoteMicrophone: the app uses it as a type only.
 */
package com.mibevo.MibevoClient.Device;

public class RemoteMicrophone {
}
