/*
 * Ties the camera preview and the video encoder to the life of a SurfaceView surface for
 * VideoCallFrameActivity. When the surface is created, it opens and configures a camera if none is
 * open, builds an encoder and starts the preview into the surface. Any failure finishes the
 * activity. When the surface is destroyed, it releases the camera, then stops and releases the
 * encoder. It writes the activity's cameraController and encoder fields and the static cameraId.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.moittry_ltd.call_desh_82018.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback
{
	final VideoCallFrameActivity activity;

	VideoSurfaceCallback( VideoCallFrameActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceHolder) {
		Log.i("encodingCallback", "surfaceCreated");
        // An existing controller is kept only while the camera is still open; otherwise a new one
        // is built and set up from scratch.
        if (activity.cameraController == null || !CameraController.isOpen()) {
            activity.cameraController = new CameraController(activity.getApplicationContext());

            // Camera id 1 is used when present, else id 0; with only id 0 there is nothing to
            // switch to.
            if (CameraController.hasCamera(1)) {
                VideoCallFrameActivity.cameraId = 1;
            } else {
                VideoCallFrameActivity.cameraId = 0;
                // Hide the switch camera button when camera 1 is not available
                activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
            }

            // Each failed step finishes the activity and returns, so no encoder is created for an
            // unusable camera.
            if (!activity.cameraController.open(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.previewMode)) {
                Log.e("Camera", "Failed to open camera");
                activity.finish();
                return;
            }
            if (!activity.cameraController.configure(activity.previewWidth, activity.previewHeight)) {
                Log.e("Camera", "Failed to access camera");
                activity.finish();
                return;
            }

        }

        // This runs even when the controller was kept, so each new surface gets a fresh encoder.
        if ((activity.encoder = activity.createEncoder()) == null) {
            Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
            Toast.makeText(
                    activity.getApplicationContext(), "Video not available! Encoder is null.",
                    Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
        try {
            // Both the encoder and the surface are handed over before startPreview is called.
            activity.cameraController.setEncoder(activity.encoder);
            activity.cameraController.setPreviewDisplay(surfaceHolder);
            activity.cameraController.startPreview();
        } catch (final Exception ex) {
            ex.printStackTrace();
            // end camera call
            activity.finish();
        }
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
        // Applied on every format or size change of the surface.
        VideoCallFrameActivity.surfaceView.setZOrderOnTop(true);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
		try {
            // Either field may be null if surfaceCreated stopped early.
            if (activity.cameraController != null) {
                activity.cameraController.release();
            }

            if (activity.encoder != null) {
                activity.encoder.stop();
                activity.encoder.release();
            }

		}
		catch( final Exception ex )
		{
			ex.printStackTrace();
			VideoCallFrameActivity.showError( activity, "" );
		}
	}

}
