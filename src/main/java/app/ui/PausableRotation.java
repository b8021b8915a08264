/*
 * Rotation animation whose pause() freezes it at the angle it had reached, by shifting its start
 * time on every later frame.
 */
package app.ui;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

public class PausableRotation extends RotateAnimation {

private long pauseOffset = 0;
private boolean paused = false;

public PausableRotation(float fromDegrees, float toDegrees, int pivotXType,
	 float pivotXValue, int pivotYType, float pivotYValue) {
super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
}

public void pause() {
pauseOffset = 0;
this.paused = true;
}

@Override
public boolean getTransformation(long currentTime, Transformation outTransformation) {
// The first paused frame records the elapsed time, for example 1600 - 1000 = 600. At 1700 the
// start becomes 1100, so 600 ms stays elapsed.
if ( (paused) && (pauseOffset == 0) )
 pauseOffset = currentTime - getStartTime();
if (paused)
 setStartTime(currentTime - pauseOffset);
return super.getTransformation(currentTime, outTransformation);
}
}
