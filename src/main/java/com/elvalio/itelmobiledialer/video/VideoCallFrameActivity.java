/*
 * Shows a layout whose SurfaceView gets a VideoSurfaceCallback holding this activity, and supplies
 * the camera settings and an H.264 encoder for that callback to use. The surface view, camera id
 * and preview format are static, so other classes such as the test can read them without an
 * instance.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.moittry_ltd.call_desh_82018.R;

public class VideoCallFrameActivity extends Activity
{
	static SurfaceView surfaceView;
	static int cameraId;
	/**
	 * NV21 is a semi-planar YUV 4:2:0 layout, so a 640x480 frame is 640*480*3/2 = 460800 bytes.
	 */
	static int previewMode = ImageFormat.NV21;
	int previewWidth = 640;
	int previewHeight = 480;
	CameraController cameraController;
	MediaCodec encoder;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.video_call_frame );
		surfaceView = findViewById( R.id.surfaceView );
		surfaceView.getHolder().addCallback( new VideoSurfaceCallback( this ) );
	}

	MediaCodec createEncoder()
	{
		MediaFormat format = MediaFormat.createVideoFormat( "video/avc", previewWidth, previewHeight );
		format.setInteger( MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar );
		format.setInteger( MediaFormat.KEY_BIT_RATE, 500000 );
		format.setInteger( MediaFormat.KEY_FRAME_RATE, 15 );
		// At 15 frames per second and a one-second interval, about every fifteenth frame is a key
		// frame.
		format.setInteger( MediaFormat.KEY_I_FRAME_INTERVAL, 1 );
		try
		{
			MediaCodec codec = MediaCodec.createEncoderByType( "video/avc" );
			codec.configure( format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE );
			codec.start();
			return codec;
		}
		catch( final Exception ex )
		{
			// Any failure to create, configure or start the codec yields null, so callers must
			// check the result.
			return null;
		}
	}

	static void showError( Activity activity, String message )
	{
		Toast.makeText( activity, message, Toast.LENGTH_LONG ).show();
	}
}
