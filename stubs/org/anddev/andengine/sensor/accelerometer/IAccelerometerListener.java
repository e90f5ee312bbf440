/* Stand-in for the old GLES1 AndEngine, written from this game's calls: gets each accelerometer reading. */
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
