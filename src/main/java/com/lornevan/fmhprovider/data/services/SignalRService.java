package com.lornevan.fmhprovider.data.services;

import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentIdentifier;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentUpdatedDetails;
import com.lornevan.fmhprovider.data.models.telemed.VirtualAppointmentUserIdentifier;

import java.util.Objects;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;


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

        // A null token throws NullPointerException before any connection exists.
        Objects.requireNonNull(authToken, "value is null");
        // Supplies the fixed auth token as the access token. This only builds the connection;
        // starting it is left to startSignalR.
        hubConnection = HubConnectionBuilder.create(urlString).withAccessTokenProvider(Single.just(authToken)).build();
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
                    userCallback::invoke,
                    VirtualAppointmentUserIdentifier.class);
            hubConnection.on("ParticipantsUpdated",
                    callback::invoke,
                    VirtualAppointmentIdentifier.class);
            hubConnection.on("AppointmentUpdated",
                    detailsCallback::invoke,
                    VirtualAppointmentUpdatedDetails.class);
        }
    }

    /**
     * Invokes the hub method [messageType] and blocks until the invocation completes.
     */
    public final void sendMessage(String messageType, VirtualAppointmentIdentifier identifier) {
        HubConnection hubConnection = SignalRService.hubConnection;
        if (hubConnection != null) {
            // A connection that is not active throws. With no connection the whole method does
            // nothing.
            hubConnection.invoke(messageType, identifier).blockingAwait();
        }
    }

    /**
     * Starts the connection, creating it first if needed.
     *
     * @return true if the connection started, false otherwise.
     */
    public final boolean startSignalR(String hubUrl, String authToken) {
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
                Completable task = hubConnection.start();
                if (task != null) {
                    task.blockingAwait();
                }
            }
            started = true;
        } catch (Throwable e) {
            Timber.e(e);
            started = false;
        }
        return started;
    }

    public final void stopSignalR() {
        HubConnection hubConnection = SignalRService.hubConnection;
        if (hubConnection != null) {
            // The instance is kept, so a later startSignalR restarts this same connection with its
            // registered handlers.
            hubConnection.stop();
        }
    }

    public final void closeSignalR() {
        HubConnection hubConnection = SignalRService.hubConnection;
        if (hubConnection != null) {
            hubConnection.close();
        }
        // Reached only when close does not throw; if it throws, the old instance stays set.
        SignalRService.hubConnection = null;
    }
}
