/*
 * Stand-in for the video SDK's ChatMessage: the text one participant sent to the room.
 */
package com.mibevo.MibevoClient.Endpoint;

public class ChatMessage {
  public final String body;

  public ChatMessage(String body) {
    this.body = body;
  }

  public String getBody() {
    return body;
  }
}
