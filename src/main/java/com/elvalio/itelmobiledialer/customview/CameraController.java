/*
 * Opens one camera held in a static field, sizes its preview, and forwards every preview frame
 * into a MediaCodec encoder. Callers must open it first, set the encoder before startPreview, and
 * release it last. Methods other than open use the camera without checking that it is set.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

public class CameraController implements Camera.PreviewCallback
{
	static Camera camera;
	MediaCodec encoder;

	public CameraController( Context context )
	{
	}

	public static boolean isOpen()
	{
		return camera != null;
	}

	public static boolean hasCamera( int cameraId )
	{
		// With two cameras, ids 0 and 1 give true and 2 gives false.
		return cameraId < Camera.getNumberOfCameras();
	}

	public boolean open( int cameraId, int previewMode )
	{
		try
		{
			camera = Camera.open( cameraId );
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewFormat( previewMode );
			camera.setParameters( parameters );
			return true;
		}
		catch( final Exception ex )
		{
			return false;
		}
	}

	public boolean configure( int width, int height )
	{
		Camera.Parameters parameters = camera.getParameters();
		// Camera.Size equality compares width and height, so 640x480 must appear exactly in the
		// supported list; otherwise the parameters are left unchanged.
		if( !parameters.getSupportedPreviewSizes().contains( camera.new Size( width, height ) ) )
		{
			return false;
		}
		parameters.setPreviewSize( width, height );
		camera.setParameters( parameters );
		return true;
	}

	public void setEncoder( MediaCodec encoder )
	{
		this.encoder = encoder;
	}

	public void setPreviewDisplay( SurfaceHolder holder ) throws java.io.IOException
	{
		camera.setPreviewDisplay( holder );
	}

	public void startPreview()
	{
		camera.setPreviewCallback( this );
		camera.startPreview();
	}

	@Override
	public void onPreviewFrame( byte[] data, Camera camera )
	{
		// A zero timeout returns at once; when no input buffer is free the index is negative and
		// this frame is dropped.
		int index = encoder.dequeueInputBuffer( 0 );
		if( index >= 0 )
		{
			encoder.getInputBuffer( index ).put( data );
			// The presentation time is in microseconds, hence nanoTime divided by 1000.
			encoder.queueInputBuffer( index, 0, data.length, System.nanoTime() / 1000, 0 );
		}
	}

	public void release()
	{
		camera.stopPreview();
		camera.release();
		// Clearing the shared field makes isOpen report false again.
		camera = null;
	}
}
