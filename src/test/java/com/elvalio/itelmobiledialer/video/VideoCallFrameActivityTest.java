/*
 * Robolectric test that fakes two cameras, creates the activity, and drives its surface callback
 * through creation and destruction. It checks that camera 1 was opened and previewing, and then
 * released.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.elvalio.itelmobiledialer.customview.CameraController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith( RobolectricTestRunner.class )
public class VideoCallFrameActivityTest
{
	@Test
	public void surfaceShowsCameraOneAndReleasesIt()
	{
		ShadowCamera.addCameraInfo( 0, new Camera.CameraInfo() );
		ShadowCamera.addCameraInfo( 1, new Camera.CameraInfo() );
		Robolectric.setupActivity( VideoCallFrameActivity.class );
		SurfaceHolder holder = VideoCallFrameActivity.surfaceView.getHolder();
		// onCreate registers exactly one callback, so the first one from the fake holder is the
		// activity's.
		SurfaceHolder.Callback callback = shadowOf( VideoCallFrameActivity.surfaceView ).getFakeSurfaceHolder().getCallbacks().iterator().next();
		callback.surfaceCreated( holder );
		// The field is read before surfaceDestroyed because release sets it to null. Reflection is
		// needed because the field is package-private in another package.
		Camera camera = ReflectionHelpers.getStaticField( CameraController.class, "camera" );
		assertEquals( 1, ShadowCamera.getLastOpenedCameraId() );
		assertTrue( shadowOf( camera ).isPreviewing() );
		callback.surfaceDestroyed( holder );
		assertTrue( shadowOf( camera ).isReleased() );
	}
}
