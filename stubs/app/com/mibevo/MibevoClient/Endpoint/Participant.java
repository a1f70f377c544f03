/*
 * Stand-in for the video SDK's Participant: one member of a video room.
 */
package com.mibevo.MibevoClient.Endpoint;

public class Participant {
  public final String userId;
  public final String name;
  private final boolean local;

  public Participant(String userId, String name, boolean local) {
    this.userId = userId;
    this.name = name;
    this.local = local;
  }

  public String getUserId() {
    return userId;
  }

  public boolean isLocal() {
    return local;
  }
}
