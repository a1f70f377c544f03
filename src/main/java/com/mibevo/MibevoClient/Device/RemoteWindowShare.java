/*
 * Wraps a native window-share handle the same way the camera wrapper does. The constructor obtains
 * the handle from constructCopyNative, each public method forwards it to a private native
 * counterpart, and dispose or finalize destroys it once. A single frame listener is stored by
 * registerFrameEventListener before native registration, and onRemoteWindowShareFrame passes each
 * frame to it when one is set.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.Participant;

public class RemoteWindowShare
{
    public String id = new String();
    public String name = new String();
    
    /**
     * Handle owned by this wrapper; dispose resets it to 0, and the other methods should only be
     * called while it is nonzero.
     */
    private long objPtr;
    
	public RemoteWindowShare(long objPtr){
		this.objPtr = constructCopyNative(objPtr);
	}
    
    public long GetObjectPtr(){
        return objPtr;
    }
    
    /**
     * Returns the native result as a long, unlike the boolean results of the other renderer
     * methods.
     */
    public long addToLocalRenderer( LocalRenderer renderer ){
    	return addToLocalRendererNative(this.objPtr, renderer);
    }
    public void dispose(){
    	// Zeroing after the destroy means repeat calls and the later finalize do nothing.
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
    public String getId(){
    	return getIdNative(this.objPtr);
    }
    public String getName(){
    	return getNameNative(this.objPtr);
    }
    private IRegisterFrameEventListener RegisterFrameEventListener;
    public void onRemoteWindowShareFrame( Participant participant, VideoFrame videoFrame ){
        // Frames arriving with no listener stored are discarded.
        if(this.RegisterFrameEventListener != null)
            this.RegisterFrameEventListener.onRemoteWindowShareFrame(participant, videoFrame);
    }
    public boolean registerFrameEventListener( IRegisterFrameEventListener listener ){
    	this.RegisterFrameEventListener =  listener;
        return registerFrameEventListenerNative(this.objPtr);
    }
    public boolean removeFromLocalRenderer(  LocalRenderer renderer ){
    	return removeFromLocalRendererNative(this.objPtr, renderer);
    }
    public boolean setPositionInLocalRenderer( LocalRenderer renderer, int x, int y, int width, int height, long renderingStreamId )
    {
       // Coordinates, size and renderingStreamId are passed through without any checks here.
       return setPositionInLocalRendererNative(this.objPtr, renderer, x, y, width, height, renderingStreamId);
    }
    public boolean unregisterFrameEventListener(){
    	// Leaves the RegisterFrameEventListener field as it is.
    	return unregisterFrameEventListenerNative(this.objPtr);
    }
    
    private native long addToLocalRendererNative( long objPtr, LocalRenderer renderer );
    private native long constructCopyNative( long objPtr );
    private native void destructNative( long objPtr );
    private native String getIdNative( long objPtr );
    private native String getNameNative( long objPtr );
    private native boolean registerFrameEventListenerNative( long objPtr );
    private native boolean removeFromLocalRendererNative( long objPtr,  LocalRenderer renderer );
    private native boolean setPositionInLocalRendererNative( long objPtr, LocalRenderer renderer, int x, int y, int width, int height, long renderingStreamId );
    private native boolean unregisterFrameEventListenerNative( long objPtr);

    public interface IRegisterFrameEventListener
    {
         void onRemoteWindowShareFrame( Participant participant, VideoFrame videoFrame );
    }
}
