/*
 * Wraps a handle to a native remote camera object and forwards each Java call, with that handle as
 * its first argument, to a matching private native method. The handle is produced once in the
 * constructor, used by the operations, and released by dispose or, failing that, by finalize. Two
 * listener fields hold Java callbacks. Registering stores the listener and then asks the native
 * side to register, and the public on... methods pass frames or frame sizes to whichever listener
 * is stored.
 */
package com.mibevo.MibevoClient.Device;

import com.mibevo.MibevoClient.Endpoint.Participant;

public class RemoteCamera
{
    /**
     * No shown method assigns id or name; getId and getName query the native object instead of
     * reading these fields.
     */
    public String id = new String();
    public String name = new String();
    
    /**
     * Native handle owned by this wrapper, where 0 means released. Methods other than dispose pass
     * it on without testing for 0, so they belong before dispose.
     */
    private long objPtr;

	
    /**
     * Returns the raw handle, which reads 0 once dispose has run.
     */
    public long GetObjectPtr(){
        return objPtr;
    }
    public RemoteCamera(long objPtr){
        // The incoming pointer is not kept; the stored handle is the one constructCopyNative
        // returns, and that is the handle dispose later destroys.
        this.objPtr = constructCopyNative(objPtr);
    }
    public long addToLocalRenderer( LocalRenderer renderer,  RemoteCameraMode cameraMode ){
        return addToLocalRendererNative(this.objPtr, renderer, cameraMode);
    }
    public boolean controlPTZNudge(  int  panDelta,  int  tiltDelta,  int  zoomDelta ){
        return controlPTZNudgeNative(this.objPtr, panDelta, tiltDelta, zoomDelta);
    }
    /**
     * Direction and timeout are passed through as given; controlPTZStop is the matching stop call.
     */
    public boolean controlPTZStart(  CameraControlCapabilities.CameraControlDirection  direction,  long  timeout ){
        return controlPTZStartNative(this.objPtr, direction, timeout);
    }
    public boolean controlPTZStop(){
        return controlPTZStopNative(this.objPtr);
    }
    public void dispose(){
        // Testing for 0 and then zeroing the handle makes a second dispose, or the finalize that
        // follows an explicit dispose, skip destructNative instead of destroying the same handle
        // twice.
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
            // Placed in finally so the superclass finalizer runs even if dispose throws.
            super.finalize();
        }
    }
    public CameraControlCapabilities getControlCapabilities(){
        return getControlCapabilitiesNative(this.objPtr);
    }

    public String getId(){
        return getIdNative(this.objPtr);
    }
    public long getLocalRenderingStreamId( int renderingId ){
        return getLocalRenderingStreamIdNative(this.objPtr, renderingId);
    }
    public String getName(){
        return getNameNative(this.objPtr);
    }
    public RemoteCameraPosition getPosition(){
        return getPositionNative(this.objPtr);
    }

    public boolean isControllable(){
        return isControllableNative(this.objPtr);
    }
    /**
     * Holds one listener; a later registerFrameEventListener call replaces it.
     */
    private IRegisterFrameEventListener RegisterFrameEventListener;
    public void onRemoteCameraFrame( Participant participant, VideoFrame videoFrame ){
        // With no listener stored, the frame is dropped silently.
        if(RegisterFrameEventListener != null)
            this.RegisterFrameEventListener.onRemoteCameraFrame(participant, videoFrame);
    }
    public boolean registerFrameEventListener( IRegisterFrameEventListener listener ){
        // The field is set before the native registration and kept even when that call returns
        // false, so a listener is already in place for any frame forwarded once registration
        // starts.
        this.RegisterFrameEventListener =  listener;
        return registerFrameEventListenerNative(this.objPtr);
    }
    private IRegisterFrameSizeListener RegisterFrameSizeListener;
    public void onFrameSizeUpdate( long width, long height ){
        if(RegisterFrameSizeListener != null)
            this.RegisterFrameSizeListener.onFrameSizeUpdate(width, height);
    }
    public boolean registerFrameSizeListener( IRegisterFrameSizeListener listener ){
        this.RegisterFrameSizeListener =  listener;
        return registerFrameSizeListenerNative(this.objPtr);
    }
    public boolean removeFromLocalRenderer(  LocalRenderer renderer ){
        return removeFromLocalRendererNative(this.objPtr, renderer);
    }
    public boolean setPositionInLocalRenderer( LocalRenderer renderer, int x, int y, int width, int height, long renderingStreamId )
    {
       return setPositionInLocalRendererNative(this.objPtr, renderer, x, y, width, height, renderingStreamId);
    }
    public boolean showCameraControl(  boolean show ){
        return showCameraControlNative(this.objPtr, show);
    }
    public boolean unregisterFrameEventListener(){
        // Only the native registration is undone; the stored listener field keeps its value.
        return unregisterFrameEventListenerNative(this.objPtr);
    }
    public boolean unregisterFrameSizeListener(){
        return unregisterFrameSizeListenerNative(this.objPtr);
    }

    private native long addToLocalRendererNative( long objPtr, LocalRenderer renderer, RemoteCameraMode cameraMode );
    private native long constructCopyNative( long objPtr );
    private native boolean controlPTZNudgeNative( long objPtr,  int  panDelta,  int  tiltDelta,  int  zoomDelta );
    private native boolean controlPTZStartNative( long objPtr,  CameraControlCapabilities.CameraControlDirection  direction,  long  timeout );
    private native boolean controlPTZStopNative( long objPtr);
    private native void destructNative( long objPtr );
    private native CameraControlCapabilities getControlCapabilitiesNative(long  objPtr);
    private native String getIdNative( long objPtr);
    private native long getLocalRenderingStreamIdNative( long objPtr, int renderingId );
    private native String getNameNative( long objPtr);
    private native RemoteCameraPosition getPositionNative( long objPtr );
    private native boolean isControllableNative( long objPtr);
    private native boolean registerFrameEventListenerNative( long objPtr);
    private native boolean registerFrameSizeListenerNative( long objPtr);
    private native boolean removeFromLocalRendererNative( long objPtr,  LocalRenderer renderer );
    private native boolean setPositionInLocalRendererNative( long objPtr, LocalRenderer renderer, int x, int y, int width, int height, long renderingStreamId );
    private native boolean showCameraControlNative( long objPtr,  boolean show );
    private native boolean unregisterFrameEventListenerNative( long objPtr);
    private native boolean unregisterFrameSizeListenerNative( long objPtr);

    public enum RemoteCameraPosition{
        MIBEVO_REMOTECAMERAPOSITION_Unknown,
        MIBEVO_REMOTECAMERAPOSITION_Front,
        MIBEVO_REMOTECAMERAPOSITION_Back
    }

    public enum RemoteCameraMode{
        MIBEVO_REMOTECAMERAMODE_Dynamic,
        MIBEVO_REMOTECAMERAMODE_Static
    }

    public interface IRegisterFrameEventListener
    {
         void onRemoteCameraFrame( Participant participant, VideoFrame videoFrame );
    }
    public interface IRegisterFrameSizeListener
    {
         void onFrameSizeUpdate( long width, long height );
    }
}
