/*
 * Wraps a native virtual audio source and forwards every operation, with its handle, to a private
 * native method. The source is obtained either by copying an existing handle or by creating a new
 * one from an endpoint and descriptive strings. Audio reaches it through sendFrame or
 * sendFrameWithExternalData, and it can be attached to or detached from local and remote speakers.
 * One registered listener receives all four callbacks: reconfigure, start, stop and release of an
 * external buffer. dispose, or finalize as a fallback, destroys the handle once.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.Endpoint;

public class VirtualAudioSource
{
    public String id = new String();
    public String name = new String();
    
    /**
     * Either constructor fills this handle; dispose destroys it and sets it to 0.
     */
    private long objPtr;
	
	public long GetObjectPtr(){
		return objPtr;
	}
	public VirtualAudioSource(long objPtr){
		this.objPtr = constructCopyNative(objPtr);
	}
	public VirtualAudioSource(Endpoint endpoint, String icon, String name, String description){
		// Unlike the copying constructor, this one asks native code to create a new source from
		// the endpoint, icon, name and description.
		this.objPtr = constructNative(endpoint, icon, name, description);
	}
	public boolean addToLocalSpeaker( LocalSpeaker speaker ){
		return addToLocalSpeakerNative(this.objPtr, speaker);
	}
	public boolean addToRemoteSpeaker( RemoteSpeaker speaker ){
		return addToRemoteSpeakerNative(this.objPtr, speaker);
	}
	public void dispose(){
		// The 0 check together with the reset below lets dispose run any number of times,
		// including again from finalize, with destructNative reached at most once.
		if(this.objPtr != 0){
			destructNative(this.objPtr);
		}
		this.objPtr = 0;
	}
	public void finalize() throws Throwable{
		try
		{
			this.dispose();
		}
		finally
		{
			super.finalize();
		}
	}
	/**
	 * Returns the configuration string; setConfiguration sends one back.
	 */
	public String getConfiguration(){
		return getConfigurationNative(this.objPtr);
	}
	public String getId(){
		return getIdNative(this.objPtr);
	}
	public String getName(){
		return getNameNative(this.objPtr);
	}
	public boolean isSelected(){
		return isSelectedNative(this.objPtr);
	}
	/**
	 * One listener serves reconfigureCallback, startCallback, stopCallback and
	 * externalMediaBufferReleaseCallback; registering again replaces it.
	 */
	private IRegisterEventListener RegisterEventListener;
    public void reconfigureCallback( Device.DeviceState state ){
        if(RegisterEventListener != null)
            this.RegisterEventListener.reconfigureCallback(state);
    }
    public boolean registerEventListener( IRegisterEventListener listener ){
    	// Stored before native registration and kept even if that registration returns false.
    	this.RegisterEventListener =  listener;
        return registerEventListenerNative(this.objPtr);
    }
    public boolean removeFromLocalSpeaker(  LocalSpeaker speaker ){
    	return removeFromLocalSpeakerNative(this.objPtr, speaker);
    }
    public boolean removeFromRemoteSpeaker(  RemoteSpeaker speaker ){
    	return removeFromRemoteSpeakerNative(this.objPtr, speaker);
    }
    public boolean sendFrame( AudioFrame audioFrame ){
    	return sendFrameNative(this.objPtr, audioFrame);
    }
    public boolean sendFrameWithExternalData( byte[] pAudioBuffer, long audioBufferSize, long backReference ){
    	// audioBufferSize is passed as given rather than taken from pAudioBuffer.length, and
    	// backReference goes through untouched.
    	return sendFrameWithExternalDataNative(this.objPtr, pAudioBuffer, audioBufferSize, backReference);
    }
    public boolean setAudioContentShare(  boolean audioContentShare ){
    	return setAudioContentShareNative(this.objPtr, audioContentShare);
    }
    public boolean setConfiguration( String configuration ){
    	return setConfigurationNative(this.objPtr, configuration);
    }
    public void startCallback(){
        if(RegisterEventListener != null)
            this.RegisterEventListener.startCallback();
    }
    public void stopCallback(){
        if(RegisterEventListener != null)
            this.RegisterEventListener.stopCallback();
    }
    public boolean unregisterEventListener(){
    	// Only the native registration is removed; RegisterEventListener keeps its value.
    	return unregisterEventListenerNative(this.objPtr);
    }
    public void externalMediaBufferReleaseCallback(byte[] pBufferPointer, long backReference ){
        // Forwards the buffer and backReference unchanged; with no listener the call is ignored.
        if(RegisterEventListener != null)
            this.RegisterEventListener.externalMediaBufferReleaseCallback(pBufferPointer, backReference);
    }

    private native boolean addToLocalSpeakerNative( long objPtr, LocalSpeaker speaker );
    private native boolean addToRemoteSpeakerNative( long objPtr, RemoteSpeaker speaker );
    private native long constructCopyNative( long objPtr );
    private native long constructNative( Endpoint endpoint, String icon, String name, String description );
    private native void destructNative( long objPtr );
    private native String getConfigurationNative( long objPtr );
    private native String getIdNative( long objPtr );
    private native String getNameNative( long objPtr );
    private native boolean isSelectedNative( long objPtr );
    private native boolean registerEventListenerNative( long objPtr );
    private native boolean removeFromLocalSpeakerNative( long objPtr,  LocalSpeaker speaker );
    private native boolean removeFromRemoteSpeakerNative( long objPtr,  RemoteSpeaker speaker );
    private native boolean sendFrameNative( long objPtr, AudioFrame audioFrame );
    private native boolean sendFrameWithExternalDataNative( long objPtr, byte[] pAudioBuffer, long audioBufferSize, long backReference );
    private native boolean setAudioContentShareNative( long objPtr,  boolean audioContentShare );
    private native boolean setConfigurationNative( long objPtr, String configuration );
    private native boolean unregisterEventListenerNative( long objPtr);
    
    public interface IRegisterEventListener
	{
		 void reconfigureCallback( Device.DeviceState state );
		 void startCallback();
		 void stopCallback();
		 void externalMediaBufferReleaseCallback(byte[] pBufferPointer, long backReference );
	}
}
