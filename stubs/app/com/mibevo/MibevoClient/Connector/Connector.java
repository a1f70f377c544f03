/*
 * Stand-in for the video SDK's Connector (the SDK is not served by any registry reachable here).
 * It keeps its video rooms in this process: a connect joins the room that the back end's
 * video-session details name (the session id with a token, or the room key with a PIN), reports
 * the local participant and every other participant of that room, relays chat messages between
 * them and leaves on disconnect. Callbacks arrive on the main thread, as the app expects. It shows
 * no video. Only the members the app calls and implements.
 */
package com.mibevo.MibevoClient.Connector;

import android.os.Handler;
import android.os.Looper;

import com.mibevo.MibevoClient.Device.Device;
import com.mibevo.MibevoClient.Device.RemoteCamera;
import com.mibevo.MibevoClient.Device.RemoteMicrophone;
import com.mibevo.MibevoClient.Endpoint.ChatMessage;
import com.mibevo.MibevoClient.Endpoint.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Connector {
  public enum ConnectorViewStyle { MIBEVO_CONNECTORVIEWSTYLE_Default, MIBEVO_CONNECTORVIEWSTYLE_Tiles }

  public enum ConnectorMode { MIBEVO_CONNECTORMODE_Default, MIBEVO_CONNECTORMODE_Foreground, MIBEVO_CONNECTORMODE_Background }

  public enum ConnectorFailReason { MIBEVO_CONNECTORFAILREASON_InvalidToken, MIBEVO_CONNECTORFAILREASON_ConnectionFailed }

  public enum ConnectorDisconnectReason { MIBEVO_CONNECTORDISCONNECTREASON_Disconnected, MIBEVO_CONNECTORDISCONNECTREASON_ConnectionLost }

  public interface IConnect {
    void onSuccess();

    void onFailure(ConnectorFailReason reason);

    void onDisconnected(ConnectorDisconnectReason reason);
  }

  public interface IRegisterReconnectEventListener {
    void onReconnecting(int attempt, int attemptTimeout, ConnectorFailReason reason);

    void onReconnected();

    void onConferenceLost(ConnectorFailReason reason);
  }

  public interface IRegisterRemoteMicrophoneEventListener {
    void onRemoteMicrophoneAdded(RemoteMicrophone microphone, Participant participant);

    void onRemoteMicrophoneRemoved(RemoteMicrophone microphone, Participant participant);

    void onRemoteMicrophoneStateUpdated(RemoteMicrophone microphone, Participant participant, Device.DeviceState state);
  }

  public interface IRegisterRemoteCameraEventListener {
    void onRemoteCameraAdded(RemoteCamera camera, Participant participant);

    void onRemoteCameraRemoved(RemoteCamera camera, Participant participant);

    void onRemoteCameraStateUpdated(RemoteCamera camera, Participant participant, Device.DeviceState state);
  }

  public interface IRegisterParticipantEventListener {
    void onParticipantJoined(Participant participant);

    void onParticipantLeft(Participant participant);

    void onDynamicParticipantChanged(ArrayList<Participant> participants);

    void onLoudestParticipantChanged(Participant participant, boolean audioOnly);
  }

  public interface IRegisterMessageEventListener {
    void onChatMessageReceived(Participant participant, ChatMessage chatMessage);
  }

  private static final Map<String, List<Connector>> ROOMS = new HashMap<>();

  private final Handler main = new Handler(Looper.getMainLooper());
  private Object view;
  private String room;
  private Participant self;
  private IConnect connectListener;
  private boolean reportLocalParticipant;
  private boolean cameraPrivacy;
  private boolean microphonePrivacy;
  private boolean speakerPrivacy;
  private ConnectorMode mode = ConnectorMode.MIBEVO_CONNECTORMODE_Default;
  private IRegisterRemoteCameraEventListener cameraListener;
  private IRegisterRemoteMicrophoneEventListener microphoneListener;
  private IRegisterParticipantEventListener participantListener;
  private IRegisterMessageEventListener messageListener;
  private IRegisterReconnectEventListener reconnectListener;

  public Connector(Object view, ConnectorViewStyle viewStyle, int remoteParticipants,
      String logFileFilter, String logFileName, long userData) {
    this.view = view;
  }

  public boolean showViewAt(Object view, int x, int y, int width, int height) {
    this.view = view;
    return view != null;
  }

  public boolean connect(String host, String token, String displayName, String resourceId, IConnect listener) {
    return join(isBlank(token) ? null : resourceId, displayName, listener);
  }

  public boolean connectToRoomAsGuest(String host, String displayName, String roomKey, String roomPin, IConnect listener) {
    return join(isBlank(roomPin) ? null : roomKey, displayName, listener);
  }

  private boolean join(String roomId, String displayName, IConnect listener) {
    if (isBlank(roomId)) {
      main.post(() -> listener.onFailure(ConnectorFailReason.MIBEVO_CONNECTORFAILREASON_InvalidToken));
      return false;
    }
    List<Connector> others;
    synchronized (ROOMS) {
      List<Connector> members = ROOMS.computeIfAbsent(roomId, k -> new ArrayList<>());
      others = new ArrayList<>(members);
      room = roomId;
      self = new Participant(UUID.randomUUID().toString(), displayName, true);
      connectListener = listener;
      members.add(this);
    }
    main.post(() -> {
      listener.onSuccess();
      if (reportLocalParticipant && participantListener != null) {
        participantListener.onParticipantJoined(self);
      }
      for (Connector other : others) {
        arrived(other.remoteSelf());
        other.arrived(remoteSelf());
      }
    });
    return true;
  }

  private Participant remoteSelf() {
    return new Participant(self.userId, self.name, false);
  }

  private void arrived(Participant participant) {
    if (participantListener != null) participantListener.onParticipantJoined(participant);
    if (cameraListener != null) cameraListener.onRemoteCameraAdded(null, participant);
    if (microphoneListener != null) microphoneListener.onRemoteMicrophoneAdded(null, participant);
  }

  private void left(Participant participant) {
    if (cameraListener != null) cameraListener.onRemoteCameraRemoved(null, participant);
    if (microphoneListener != null) microphoneListener.onRemoteMicrophoneRemoved(null, participant);
    if (participantListener != null) participantListener.onParticipantLeft(participant);
  }

  private List<Connector> othersInRoom() {
    synchronized (ROOMS) {
      List<Connector> members = room == null ? null : ROOMS.get(room);
      List<Connector> others = members == null ? new ArrayList<>() : new ArrayList<>(members);
      others.remove(this);
      return others;
    }
  }

  /** The participants of this connector's room other than itself, as it sees them. */
  public List<Participant> getRemoteParticipants() {
    List<Participant> participants = new ArrayList<>();
    for (Connector other : othersInRoom()) participants.add(other.remoteSelf());
    return participants;
  }

  public boolean sendChatMessage(String message) {
    if (room == null) return false;
    Participant sender = remoteSelf();
    for (Connector other : othersInRoom()) {
      other.main.post(() -> {
        if (other.messageListener != null) other.messageListener.onChatMessageReceived(sender, new ChatMessage(message));
      });
    }
    return true;
  }

  public void disconnect() {
    IConnect listener = leave();
    if (listener != null) {
      main.post(() -> listener.onDisconnected(ConnectorDisconnectReason.MIBEVO_CONNECTORDISCONNECTREASON_Disconnected));
    }
  }

  private IConnect leave() {
    if (room == null) return null;
    List<Connector> others = othersInRoom();
    Participant gone = remoteSelf();
    synchronized (ROOMS) {
      ROOMS.get(room).remove(this);
      room = null;
    }
    for (Connector other : others) other.main.post(() -> other.left(gone));
    IConnect listener = connectListener;
    connectListener = null;
    return listener;
  }

  public void disable() {
    leave();
    view = null;
  }

  public boolean setCameraPrivacy(boolean privacy) {
    cameraPrivacy = privacy;
    return true;
  }

  public boolean setMicrophonePrivacy(boolean privacy) {
    microphonePrivacy = privacy;
    return true;
  }

  public boolean setSpeakerPrivacy(boolean privacy) {
    speakerPrivacy = privacy;
    return true;
  }

  public boolean isCameraPrivate() {
    return cameraPrivacy;
  }

  public boolean isMicrophonePrivate() {
    return microphonePrivacy;
  }

  public boolean isSpeakerPrivate() {
    return speakerPrivacy;
  }

  public boolean setMode(ConnectorMode mode) {
    this.mode = mode;
    return true;
  }

  public boolean cycleCamera() {
    return room != null;
  }

  public boolean setAutoReconnect(boolean enable) {
    return true;
  }

  public boolean setAutoReconnectMaxAttempts(int attempts) {
    return true;
  }

  public boolean setAutoReconnectAttemptBackOff(int seconds) {
    return true;
  }

  public boolean reportLocalParticipantOnJoined(boolean report) {
    reportLocalParticipant = report;
    return true;
  }

  public boolean registerRemoteCameraEventListener(IRegisterRemoteCameraEventListener listener) {
    cameraListener = listener;
    return true;
  }

  public boolean registerRemoteMicrophoneEventListener(IRegisterRemoteMicrophoneEventListener listener) {
    microphoneListener = listener;
    return true;
  }

  public boolean registerParticipantEventListener(IRegisterParticipantEventListener listener) {
    participantListener = listener;
    return true;
  }

  public boolean registerMessageEventListener(IRegisterMessageEventListener listener) {
    messageListener = listener;
    return true;
  }

  public boolean registerReconnectEventListener(IRegisterReconnectEventListener listener) {
    reconnectListener = listener;
    return true;
  }

  public boolean unregisterRemoteCameraEventListener() {
    cameraListener = null;
    return true;
  }

  public boolean unregisterRemoteMicrophoneEventListener() {
    microphoneListener = null;
    return true;
  }

  public boolean unregisterParticipantEventListener() {
    participantListener = null;
    return true;
  }

  public boolean unregisterMessageEventListener() {
    messageListener = null;
    return true;
  }

  public boolean unregisterReconnectEventListener() {
    reconnectListener = null;
    return true;
  }

  private static boolean isBlank(String s) {
    return s == null || s.trim().isEmpty();
  }
}
