package camera;

import android.hardware.Camera;
import android.util.Log;

public final class CameraHelper {

    /**
     * If the argument is non-negative, returns it as the camera id when such a
     * camera exists, else -1.  Otherwise returns the id of the first camera
     * facing the back of the phone, or 0 if there is no camera facing back.
     * If there are no cameras it returns -1.
     */
    public static int findCameraId(int requestedCameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("yk.a", "No cameras!");
            return -1;
        }
        boolean explicitRequest = requestedCameraId >= 0;
        int cameraId;
        if (!explicitRequest) {
            // Select a camera if no explicit camera requested
            cameraId = 0;
            // The lowest-numbered back-facing camera wins; if none faces back, camera 0 is kept.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
        } else {
            cameraId = requestedCameraId;
        }
        // An explicit id is checked only against the camera count. For example, requesting 3 with
        // 2 cameras returns -1, and a negative request never reaches this check.
        if (cameraId < numberOfCameras) {
            return cameraId;
        }
        return explicitRequest ? -1 : 0;
    }

}
