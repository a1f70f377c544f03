package com.lornevan.fmhprovider.data.services;

import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentIdentifier;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentUpdatedDetails;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentUserIdentifier;

import single.TokenProvider;

import callbacks.CallbackAdapter;

import java.util.Objects;

import signalr.DefaultHubProtocol;
import signalr.HubConnection;
import signalr.HubConnectionState;
import signalr.InvocationRequest;
import signalr.SubjectForwarder;

import subjects.CompletableTaskSubject;

import kotlin.Unit;

import logging.Log;

import functions.Function1;

import completable.CompletableTask;

/**
 * Provides SignalR services for the Telemed service.
 */
public final class SignalRService {

    /**
     * The one shared connection. It is created by startSignalR and set back to null only by
     * closeSignalR.
     */
    private static HubConnection hubConnection;
    public static final SignalRService INSTANCE = new SignalRService();

    private SignalRService() {}

    private final void startSignalRService(String urlString, String authToken) {
        if (urlString == null || urlString.isEmpty()) {
            throw new IllegalArgumentException("A valid url is required.");
        }

        DefaultHubProtocol hubProtocol = new DefaultHubProtocol();
        // A null token throws NullPointerException before any connection exists.
        Objects.requireNonNull(authToken, "value is null");
        // Supplies the fixed auth token as the access token
        TokenProvider tokenProvider = new TokenProvider(authToken, 1);
        // This only builds the connection; starting it is left to startSignalR.
        hubConnection = new HubConnection(urlString, null, false, null, hubProtocol, tokenProvider, 0L, null, 0, null);
    }

    /**
     * Registers the handlers for the messages received from the hub.
     */
    public final void receiveMessage(
            Function1<? super VirtualAppointmentUserIdentifier, Unit> userCallback,
            Function1<? super VirtualAppointmentIdentifier, Unit> callback,
            Function1<? super VirtualAppointmentUpdatedDetails, Unit> detailsCallback) {
        // Each handler is registered only if a connection exists. Called before startSignalR, this
        // registers nothing and reports nothing.
        HubConnection hubConnection = SignalRService.hubConnection;
        if (hubConnection != null) {
            hubConnection.on("UserAdmitted",
                    new CallbackAdapter(userCallback),
                    VirtualAppointmentUserIdentifier.class);
        }

        HubConnection hubConnection1 = SignalRService.hubConnection;
        if (hubConnection1 != null) {
            hubConnection1.on("ParticipantsUpdated",
                    new CallbackAdapter(callback),
                    VirtualAppointmentIdentifier.class);
        }

        HubConnection hubConnection2 = SignalRService.hubConnection;
        if (hubConnection2 != null) {
            hubConnection2.on("AppointmentUpdated",
                    new CallbackAdapter(detailsCallback),
                    VirtualAppointmentUpdatedDetails.class);
        }
    }

    /**
     * Invokes the hub method [messageType] and blocks until the invocation completes.
     */
    public final void sendMessage$FMHProviders_release(String messageType, VirtualAppointmentIdentifier identifier) {
        HubConnection hubConnection = SignalRService.hubConnection;
        if (hubConnection != null) {
            Object[] args = {identifier};
            // The state check and the invocation registration happen under one lock, so the
            // connection cannot leave CONNECTED between them. The invocation is registered before
            // it is sent, so a quick reply still finds it.
            hubConnection.state.lock.lock();
            CompletableTaskSubject completion;
            try {
                HubConnection.StateHolder state = hubConnection.state;
                if (state.hubConnectionState != HubConnectionState.CONNECTED) {
                    throw new RuntimeException("The 'invoke' method cannot be called if the connection is not active.");
                }
                Boolean flag = Boolean.FALSE;
                HubConnection.Session session = state.getConnectionState(flag);
                // Invocation ids are consecutive numbers from a counter in the current session,
                // sent as strings.
                String invocationId = Integer.toString(session.invocationCounter.incrementAndGet());
                completion = new CompletableTaskSubject();
                InvocationRequest request = new InvocationRequest(null, invocationId);
                session.addInvocation(request);
                request.pendingCall.subscribe(new SubjectForwarder(completion, 2), new SubjectForwarder(completion, 3), new SubjectForwarder(completion, 4));
                hubConnection.sendInvocation(messageType, args, invocationId, flag);
            } finally {
                hubConnection.state.lock.unlock();
            }
            // Waiting happens after the lock is released, so other callers are not blocked during
            // the round trip. With no connection the whole method does nothing.
            completion.await();
        }
    }

    /**
     * Starts the connection, creating it first if needed.
     *
     * @return true if the connection started, false otherwise.
     */
    public final boolean startSignalR$FMHProviders_release(String hubUrl, String authToken) {
        // The connection is created only on the first call. A later url or token is ignored until
        // closeSignalR clears the instance.
        if (SignalRService.hubConnection == null) {
            // This runs outside the try, so an empty url throws IllegalArgumentException and a
            // null token throws NullPointerException to the caller instead of returning false.
            startSignalRService(hubUrl, authToken);
        }
        boolean started;
        try {
            HubConnection hubConnection = SignalRService.hubConnection;
            if (hubConnection != null) {
                // Blocks until the start completes. Any failure is logged and reported as false.
                CompletableTask task = hubConnection.start();
                if (task != null) {
                    task.await();
                }
            }
            started = true;
        } catch (Throwable e) {
            Log.exception(e);
            started = false;
        }
        return started;
    }

    public final void stopSignalR$FMHProviders_release() {
        HubConnection hubConnection = SignalRService.hubConnection;
        if (hubConnection != null) {
            // The instance is kept, so a later startSignalR restarts this same connection with its
            // registered handlers.
            hubConnection.stop(null);
        }
    }

    public final void closeSignalR$FMHProviders_release() {
        try {
            HubConnection hubConnection = SignalRService.hubConnection;
            if (hubConnection != null) {
                hubConnection.close();
            }
        } catch (Throwable e) {
            throw e;
        }
        // Reached only when close does not throw; if it throws, the old instance stays set.
        SignalRService.hubConnection = null;
    }
}
