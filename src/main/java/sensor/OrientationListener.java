/*
 * Turns rotation-vector sensor events into a 4x4 orientation matrix and a roll angle, then hands
 * both to every registered callback. Each event is remapped for the current display rotation, read
 * for its orientation angles, turned 90 degrees about X and multiplied by a base matrix captured
 * on the first event. The four float arrays are reused scratch space across events, so callbacks
 * receive the same shared array each time.
 */
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

import math.MatrixUtils;

public final class OrientationListener implements SensorEventListener {
    public final Display display;
    public final OrientationCallback[] listeners;
    /**
     * Holds the 4x4 result that is passed to callbacks; getRotationMatrixFromVector fills the 4x4
     * form because the array has 16 entries.
     */
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    /**
     * Base matrix computed once from the first event's matrix and multiplied into every later
     * result.
     */
    public final float[] projectionMatrix = new float[16];
    public final float[] orientationAngles = new float[3];
    /**
     * Stays true after the first event, so the base matrix is kept until this flag is cleared
     * again.
     */
    public boolean initialized = false;

    public OrientationListener(Display display, OrientationCallback... orientationCallbackArr) {
        this.display = display;
        this.listeners = orientationCallbackArr;
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
        int rotation = this.display.getRotation();
        // Remap the axes to account for the display rotation
        if (rotation != 0) {
            int axisX;
            int axisY;
            // Display.getRotation gives 1, 2 or 3 for 90, 180 and 270 degrees; the axis values are
            // SensorManager constants, where 1 and 2 are X and Y and 129 and 130 are minus X and
            // minus Y.
            switch (rotation) {
                case 1:
                    axisX = 2;
                    axisY = 129;
                    break;
                case 2:
                    axisX = 129;
                    axisY = 130;
                    break;
                case 3:
                    axisX = 130;
                    axisY = 1;
                    break;
                default:
                    throw new IllegalStateException();
            }
            // remapCoordinateSystem needs distinct input and output arrays, so the matrix is
            // copied out first and the remapped result written back.
            System.arraycopy(this.rotationMatrix, 0, this.remappedMatrix, 0, 16);
            SensorManager.remapCoordinateSystem(this.remappedMatrix, axisX, axisY, this.rotationMatrix);
        }
        // Maps X to X and Z to minus Y (131) into remappedMatrix, which is used only to read the
        // angles.
        SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 131, this.remappedMatrix);
        float[] angles = this.orientationAngles;
        SensorManager.getOrientation(this.remappedMatrix, angles);
        // getOrientation writes azimuth, pitch and roll in that order, so index 2 is the roll in
        // radians.
        float roll = angles[2];
        Matrix.rotateM(this.rotationMatrix, 0, 90, 1.0f, 0.0f, 0.0f);
        float[] matrix = this.rotationMatrix;
        if (!this.initialized) {
            MatrixUtils.computeBaseMatrix(this.projectionMatrix, matrix);
            this.initialized = true;
        }
        // multiplyMM gives undefined results when the output overlaps an input, so the matrix is
        // copied before it is multiplied by the base.
        System.arraycopy(matrix, 0, this.remappedMatrix, 0, 16);
        Matrix.multiplyMM(matrix, 0, this.remappedMatrix, 0, this.projectionMatrix, 0);
        for (OrientationCallback orientationCallback : this.listeners) {
            // All callbacks get the same array, so a callback that modifies it changes what later
            // callbacks see.
            orientationCallback.onOrientation(matrix, roll);
        }
    }
}
