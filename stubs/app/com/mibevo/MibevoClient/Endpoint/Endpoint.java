/*
 * Stand-in for the video SDK's Endpoint, named by the SDK's VirtualAudioSource; no job uses it.
 */
package com.mibevo.MibevoClient.Endpoint;

public class Endpoint {
}
