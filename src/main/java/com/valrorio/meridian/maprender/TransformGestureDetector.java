/*
 * Turns Android touch events into a pan, pinch-zoom and rotate transform for a map view. It also
 * reports tap, double-tap, two-finger-tap and one-, two- and three-finger long-press callbacks,
 * all in map coordinates. onTouchEvent updates the shared offset, scale and rotation under a lock
 * and rebuilds the map-to-screen matrix after each step; beginGesture re-bases the gesture after
 * every move, so each move is measured against the previous event. Per-event velocities go into a
 * small ring buffer and become fling, zoom and rotation momentum when fingers lift.
 * dampenAndApplyMotion must be called repeatedly from outside to decay that momentum, pull the map
 * back toward the screen and step the adjustCenter, adjustScale and adjustRotation animations,
 * while long presses and delayed tap decisions run as Handler callbacks posted from the touch
 * path.
 */
package com.valrorio.meridian.maprender;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valrorio.meridian.log.MeridianLogger;

import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TransformGestureDetector {

	/**
	 * NONE means no finger is tracked, ONE_FINGER pans with one pointer, and MULTI_FINGER pinches
	 * and rotates with exactly two tracked pointers even when more fingers are down.
	 */
	private static enum TouchMode {
		NONE,
		MULTI_FINGER,
		ONE_FINGER,
	}
	/**
	 * Every position passed to these callbacks is in map coordinates, obtained by mapping the
	 * screen point through the inverse of the current transform; onTransformChange gets the
	 * map-to-screen matrix only when it differs from the last one sent.
	 */
	public static interface TransformGestureListener {
		void onDoubleTap(float x, float y);
		void onDown(float x, float y);
		void onOneFingerLongPress(float x, float y);
		void onTap(float x, float y);
		void onThreeFingerLongPress(float x, float y);
		void onTransformChange(Matrix transform);
		void onTwoFingerLongPress(float x, float y);
		void onTwoFingerTap(float x, float y);
	}
	
	/**
	 * Times are milliseconds, pan velocities pixels per second, scale velocities pixels per second
	 * of change in finger distance, and rotation values radians or radians per second;
	 * OptionsFactory gives the defaults and the setters return this so calls can be chained.
	 */
	public static class TransformGestureOptions {
		/**
		 * Length of an animation when adjustCenter, adjustScale or adjustRotation is called with
		 * animated set to true.
		 */
		protected int zoomToDuration = 900;
		protected float maxScale = 5f;
		protected float minScale = .5f;
		
		/**
		 * limitZoom clamps scale in every applyTransform and also clamps each pinch step and each
		 * momentum step, while adjustScale clamps its target whatever this flag says.
		 */
		protected boolean limitZoom = true;
		protected boolean bounceZoom = false;
		protected boolean limitEdges = false;
		protected boolean bounceEdges = true;
		
		protected float maxVelocity = 3000f;
		protected float minVelocity = 10f;
		
		protected boolean allowZoomMomentum = false;
		protected float	maxScaleVelocity = 500f;
		protected float	minScaleVelocity = 5f;
		
		protected boolean allowRotationMomentum = false;
		protected float	maxRotationVelocity = (float) Math.PI;
		protected float	minRotationVelocity = (float) (Math.PI / 9f);
		
		/**
		 * A one-finger up counts as a tap only when its down-to-up time lies strictly between
		 * tapTimeMin and tapTimeMax; tapTimeMax is also the window for extra fingers to land for a
		 * multi-finger long press and for a two-finger tap to follow the end of a multi-finger
		 * gesture.
		 */
		protected long tapTimeMin = 20;
		protected long tapTimeMax = 200;
		protected long longPressMin = 1500;
		
		/**
		 * doubleTapDelayMax is the window after a tap in which a new down marks a double-tap
		 * candidate and also the delay before the tap decision runs; a double tap confirmed within
		 * doubleTapRepeatDelay of the previous one is not reported.
		 */
		protected long doubleTapDelayMax = 200;
		protected long doubleTapRepeatDelay = 500;
		
		/**
		 * With the delay on, a two-finger gesture rotates only after its accumulated turn passes
		 * the angle limit before its accumulated pinch passes the scale limit.
		 */
		protected boolean useRotationDelay = true;
		protected float rotationDelayAngleLimit = (float) Math.toRadians(10);
		protected float rotationDelayScaleLimit = .1f;
		
		/**
		 * A single move step larger than this many pixels on either axis cancels the pending
		 * one-finger long press, so the .05 default cancels it on almost any movement.
		 */
		private float oneFingerLongTapSensitivity = .05f;
		
		/**
		 * Pinch ratio change per move event above which pending two- and three-finger long presses
		 * are cancelled; .005 is half a percent.
		 */
		private float zoomSensitivity = .005f;
		
		public static TransformGestureOptions OptionsFactory() {
			return new TransformGestureOptions();
		}
		
		public final float getMaxScale() {
			return this.maxScale;
		}
		
		public final float getMinScale() {
			return this.minScale;
		}
		
		public final float getOneFingerLongTapSensivity() {
			return this.oneFingerLongTapSensitivity;
		}
		
		public final TransformGestureOptions setMaxScale(float maxScale) {
			this.maxScale = maxScale;
			return this;
		}
		
		public final TransformGestureOptions setMinScale(float minScale) {
			// A minimum of zero or below would let scale reach zero, and scale is a divisor in the
			// zoom clamps, so such values fall back to .5.
			this.minScale = (minScale <= 0f)? .5f : minScale;
			return this;
		}
		
		public final TransformGestureOptions setOneFingerLongTapSensivity(float sensitivity) {
			this.oneFingerLongTapSensitivity = sensitivity;
			return this;
		}
	}

	/**
	 * Fixed-size ring buffer of recent per-event velocities: rememberEvent overwrites the oldest
	 * slot, the getters average only entries stamped within the last second of uptime, and
	 * forgetEvents clears everything once a gesture ends.
	 */
	protected static class MomentumMemory {
		
		public static final class TouchMomentum {
			
			/**
			 * Holds a velocity, not a position: previous gesture center minus current center,
			 * divided by the seconds between the two events.
			 */
			PointF position;
			float scaleDelta;
			float angleDelta;
			long timestamp;
			
			public TouchMomentum(PointF position, float scaleDelta, float angleDelta, TouchMode mode, long timestamp) {
				this.position = new PointF();
				this.position.set(position);
				this.scaleDelta = scaleDelta;
				this.angleDelta = angleDelta;
				this.timestamp = timestamp;
			}
		}
		
		private final int capacity;
		
		private TouchMomentum[] momenta;
		
		private int writeIndex;
		
		public MomentumMemory(int capacity) {
			this.writeIndex = 0;
			this.capacity = capacity;
			this.momenta = new TouchMomentum[capacity];
		}
		
		public final void forgetEvents() {
			Arrays.fill(momenta, null);
			this.writeIndex = 0;
		}
		
		/**
		 * Fewer than three fresh entries give zero; with angle deltas 0.3, 0.6 and 0.9 rad/s the
		 * result is 0.6.
		 */
		public final float getAngleVelocity() {
			float average = 0;
			int count = 0;
			long minTime = SystemClock.uptimeMillis() - 1000;
			
			for (int i = 0; i < momenta.length; i++) {
				TouchMomentum momentum = momenta[i];
				if (momentum != null && momentum.timestamp >= minTime) {
					count++;
					average += momentum.angleDelta;
				}
			}
			if (count > 2) {
				return (average / (float)count);
			}
			return 0;
		}
		
		public final float getScaleVelocity() {
			float average = 0;
			int count = 0;
			long minTime = SystemClock.uptimeMillis() - 1000;
			
			for (int i = 0; i < momenta.length; i++) {
				TouchMomentum momentum = momenta[i];
				if (momentum != null && momentum.timestamp >= minTime) {
					count++;
					average += momentum.scaleDelta;
				}
			}
			if (count > 2) {
				return (average / (float)count);
			}
			return 0;
		}
		
		/**
		 * With the capacity of four used by the detector, a result comes back only when all four
		 * slots hold events from the last second; otherwise null is returned and callers add no
		 * fling. Four x velocities of -600, -620, -640 and -660 average to -630.
		 */
		public final PointF getTouchVelocity() {
			PointF average = new PointF();
			int count = 0;
			long minTime = SystemClock.uptimeMillis() - 1000;
			
			for (int i = 0; i < momenta.length; i++) {
				TouchMomentum momentum = momenta[i];
				if (momentum != null && momentum.timestamp >= minTime && momentum.position != null) {
					count++;
					average.set(average.x + momentum.position.x, average.y +momentum.position.y);
				}
			}
			if (count > 0) {
				average.set (average.x / (float)count, average.y / (float)count);
			}
			
			if (count > 3) {
				return average;
			} else {
				return null;
			}
		}
		
		/**
		 * writeIndex wraps modulo capacity, so the fifth event in a buffer of four replaces the
		 * first.
		 */
		public final void rememberEvent(TouchMomentum moment) {
			momenta[writeIndex] = moment;
			writeIndex = (writeIndex + 1) % capacity;
		}
	}
	
	private static final MeridianLogger logger = MeridianLogger.forTag("TransformGestureDetector").andFeature(MeridianLogger.Feature.MAPS);
	
	/**
	 * Running totals for the rotation delay in the current two-finger gesture; they stop growing
	 * once either limit is passed and are reset when a tracked finger lifts.
	 */
	private float accumulatedAngle;
	private float accumulatedScale;
	private boolean angleDelayPassed;
	private boolean scaleDelayPassed;
	private TransformGestureOptions options;
	
	/**
	 * Screen position of the map origin, because the matrix ends with this translation.
	 */
	private PointF offset = new PointF();
	private float scale = 1;
	/**
	 * Kept in radians; it is converted to degrees wherever it reaches Matrix.
	 */
	private float rotation = 0;
	/**
	 * Map-to-screen matrix rebuilt by applyTransform; its inverse turns touch points into map
	 * coordinates.
	 */
	private Matrix transformMatrix = new Matrix();
	
	/**
	 * screenRect is the on-screen area and viewRect the map content bounds before transforming;
	 * dampenAndApplyMotion does nothing while either is empty.
	 */
	private RectF screenRect = new RectF();
	private RectF viewRect = new RectF();
	
	/**
	 * onTouchEvent waits for this lock, while dampenAndApplyMotion only tries it, so a frame that
	 * collides with a touch event is skipped rather than blocked.
	 */
	private final Lock lock = new ReentrantLock();
	
	private float savedRotation = 0;
	/**
	 * A savedScale of -1, or anything not above zero, means no saved state for restoreState to
	 * apply.
	 */
	private float savedScale = -1;
	private PointF savedCenter = new PointF();
	
	/**
	 * An animation is active while its start time is non-zero; these times come from
	 * System.currentTimeMillis, unlike touch and momentum times, which use uptime.
	 */
	private float scaleAnimTarget = 0;
	private float scaleAnimStart = 0;
	private long scaleAnimStartTime = 0;
	private long scaleAnimEndTime = 0;
	
	private PointF centerAnimTarget = new PointF();
	private PointF centerAnimStart = new PointF();
	private long centerAnimStartTime = 0;
	private long centerAnimEndTime = 0;
	
	private float rotationAnimTarget = 0;
	private float rotationAnimStart = 0;
	private long rotationAnimStartTime = 0;
	private long rotationAnimEndTime = 0;
	
	private TouchMode touchMode = TouchMode.NONE;
	/**
	 * Event time at which a multi-finger gesture dropped to one finger; a one-finger up within
	 * tapTimeMax of it is treated as a two-finger tap.
	 */
	private long touchDownTime = 0;
	
	/**
	 * gestureCenter is the pointer position or two-pointer midpoint at the last beginGesture, the
	 * baseline for the next move and the pivot for momentum zoom and rotation; lastGestureCenter
	 * keeps a copy for multi-finger long presses and two-finger taps.
	 */
	private PointF gestureCenter = new PointF();
	private PointF lastGestureCenter = new PointF();
	/**
	 * Distance and angle between the two tracked pointers at the previous event, so each move
	 * yields an incremental ratio and turn.
	 */
	private float pinchStartDistance = 0;
	private float pinchStartAngle = 0;
	private int primaryPointerId = 0;
	private int secondaryPointerId = 0;
	
	private PointF primaryPoint = new PointF();
	private PointF secondaryPoint = new PointF();
	
	/**
	 * Pan momentum in pixels per second, stored as previous minus current position, which is why
	 * dampenAndApplyMotion subtracts it from offset.
	 */
	private volatile float velocityX = 0;
	private volatile float velocityY = 0;
	/**
	 * Separate velocity that pulls the content back toward the screen center when it drifts too
	 * far out.
	 */
	private float bounceVelocityX = 0;
	private float bounceVelocityY = 0;
	/**
	 * Once a bounce is abandoned because it disagrees with the current bounce direction, this
	 * blocks further bouncing until a finger goes down again.
	 */
	private boolean edgeBouncing = false;
	
	private volatile float scaleVelocity = 0;
	private volatile float rotationVelocity = 0;
	
	/**
	 * Event time of the last beginGesture; processMove divides by the interval since it, and
	 * dampenAndApplyMotion uses it to seed its clock.
	 */
	private volatile long gestureStartTime = 0;
	
	/**
	 * lastTapUpTime is the up time of the last qualifying tap, or 0 when there is none;
	 * lastConfirmedTapTime is the up time of the last double-tap decision.
	 */
	private long lastTapUpTime = 0;
	private long lastConfirmedTapTime = 0;
	private TransformGestureListener listener;
	private PointF lastTapPosition = new PointF();
	private PointF downPoint = new PointF();
	private PointF secondaryDownPoint = new PointF();
	/**
	 * Midpoint of the first finger's down point and the latest added finger's down point; the
	 * multi-finger long-press runnables measure drift against it.
	 */
	private PointF multiTouchCenter = new PointF();
	/**
	 * Written by a multi-finger up as the average travel of the two fingers and by the long-press
	 * runnables; the one-finger up reads it through this because a local of the same name shadows
	 * it.
	 */
	private double moveDistance = 0;
	/**
	 * Allows only one delayed tap decision to be posted at a time.
	 */
	private volatile boolean tapPending = false;
	private volatile boolean doubleTapCandidate = false;
	
	/**
	 * Posts to the Looper of the thread that built the detector, so every delayed callback runs on
	 * that thread.
	 */
	private Handler handler;
	
	/**
	 * Fires longPressMin after the second finger lands unless cancelled, and reports only when the
	 * current midpoint has drifted under 20 pixels from the down midpoint; the point is converted
	 * to map coordinates first.
	 */
	private Runnable doubleLongPressRunnable = new Runnable() {
		@Override
		public void run() {
			moveDistance = Math.sqrt(Math.pow(multiTouchCenter.x - lastGestureCenter.x, 2) + Math.pow(multiTouchCenter.y - lastGestureCenter.y, 2));
			if (moveDistance < 20) {
				float[] points = new float[]{lastGestureCenter.x, lastGestureCenter.y};
				computeInverseMatrix().mapPoints(points);
				fireDoubleLongPressOnTiledImageAt(points[0], points[1]);
				logger.d("Firing for multitouch long press");
			}
		}
	};
	
	private Runnable tripleLongPressRunnable = new Runnable() {
		@Override
		public void run() {
			moveDistance = Math.sqrt(Math.pow(multiTouchCenter.x - lastGestureCenter.x, 2) + Math.pow(multiTouchCenter.y - lastGestureCenter.y, 2));
			if (moveDistance < 20) {
				float[] points = new float[]{lastGestureCenter.x, lastGestureCenter.y};
				computeInverseMatrix().mapPoints(points);
				fireTripleLongPressOnTiledImageAt(points[0], points[1]);
				logger.d("Firing for multitouch long press");
			}
		}
	};
	
	private PointF longPressPoint = new PointF();
	
	/**
	 * longPressPoint is already in map coordinates when posted; movement cancels this runnable
	 * through processMove rather than being checked here.
	 */
	private Runnable singleLongPressRunnable = new Runnable() {
		@Override
		public void run() {
			logger.d("Firing for singletouch long press at position (%f, %f)", longPressPoint.x, longPressPoint.y);
			fireSingleLongPressOnTiledImageAt(longPressPoint.x, longPressPoint.y);
		}
	};
	/**
	 * Sized four in the constructor; lastDampenTime is the uptime of the previous dampen frame,
	 * and lastNotifiedMatrix holds the last matrix sent to the listener.
	 */
	private MomentumMemory momentumMemory;
	private long lastDampenTime = 0;
	private Matrix lastNotifiedMatrix = new Matrix();
	
	public TransformGestureDetector(TransformGestureListener listener) {
		this(listener, null);
	}
	
	/**
	 * A null options argument gives the defaults; the Handler binds to the calling thread's
	 * Looper, so construction must happen on a thread that has one.
	 */
	public TransformGestureDetector(TransformGestureListener listener, TransformGestureOptions options) {
		this.setOptions(options);
		this.listener = listener;
		this.handler = new Handler();
		
		this.momentumMemory = new MomentumMemory(4);
	}
	
	/**
	 * With t = time / duration running from 0 to 1 the result is start + delta * t * (2 - t),
	 * which slows to a stop at t = 1; start 1, delta 2 at half time gives 1 + 2 * 0.75 = 2.5.
	 */
	private float easeOutQuad(long time, float start, float delta, long duration) {
		float t = ((float)time / (float) duration);
		return ((float) (-delta * t * (t - 2) + start));
	}
	
	/**
	 * Builds a new matrix each call; if the transform cannot be inverted, Matrix.invert leaves it
	 * as identity.
	 */
	private Matrix computeInverseMatrix() {
		Matrix invMatrix = new Matrix();
		transformMatrix.invert(invMatrix);
		return invMatrix;
	}
	
	private void processMoveEvent(MotionEvent event) {
		processMove(event, false);
	}
	
	/**
	 * First records a velocity sample for momentum, then applies the change for the current mode;
	 * with isUp set it turns the buffered samples into momentum instead of moving, and every path
	 * that doesn't return early ends in applyTransform.
	 */
	private void processMove(MotionEvent event, boolean isUp) {
		float totalTime = 0;
		// Seconds since the previous event, because beginGesture re-bases gestureStartTime on
		// every move; a zero or negative interval records no sample, so nothing is divided by
		// zero.
		if (this.gestureStartTime > 0) { 
			totalTime = (event.getEventTime() - gestureStartTime) / 1000f;
		}
		
		if (totalTime > 0) {
			int primaryPointerIndex = event.findPointerIndex(primaryPointerId);
			int secondaryPointerIndex = event.findPointerIndex(secondaryPointerId);
			
			if (primaryPointerIndex != -1 && secondaryPointerIndex != -1) {
				PointF m1, m2;
				m1 = new PointF(event.getX(primaryPointerIndex), event.getY(primaryPointerIndex));
				m2 = new PointF(event.getX(secondaryPointerIndex), event.getY(secondaryPointerIndex));
				
				PointF pos = new PointF((m1.x + m2.x) / 2f, (m1.y + m2.y) / 2f);;
				// A midpoint moving from (100, 100) to (110, 100) in 0.016 s gives an x velocity
				// of -10 / 0.016 = -625, negative because it is stored as previous minus current.
				pos.set((gestureCenter.x - pos.x) / totalTime, (gestureCenter.y - pos.y) / totalTime);
				
				float dist = (float) Math.sqrt(Math.pow(m1.x - m2.x, 2) + Math.pow(m1.y - m2.y, 2));
				// Finger distance change in pixels per second and turn in radians per second since
				// the previous event.
				float scaleDelta = (dist - pinchStartDistance) / totalTime;
				
				float angle = (float) Math.atan2(m2.y - m1.y, m2.x - m1.x);
				float angleDelta = (angle - pinchStartAngle) / totalTime;
				
				momentumMemory.rememberEvent(new MomentumMemory.TouchMomentum(pos, scaleDelta, angleDelta, touchMode, event.getEventTime()));
				
			} else if (primaryPointerIndex != -1) {
				PointF m1;
				m1 = new PointF(event.getX(primaryPointerIndex), event.getY(primaryPointerIndex));
				
				m1.set((gestureCenter.x - m1.x) / totalTime, (gestureCenter.y - m1.y) / totalTime);
				
				MomentumMemory.TouchMomentum moment = new MomentumMemory.TouchMomentum(m1, 0, 0, touchMode, event.getEventTime());
				momentumMemory.rememberEvent(moment);
			}
		}
		
		switch (touchMode) {
			case MULTI_FINGER:
				int primaryPointerIndex = event.findPointerIndex(primaryPointerId);
				int secondaryPointerIndex = event.findPointerIndex(secondaryPointerId);
				
				// A tracked pointer missing from this event ends processing before the matrix is
				// rebuilt.
				if (primaryPointerIndex < 0 || secondaryPointerIndex < 0) {
					return;
				}
				
				primaryPoint.set(event.getX(primaryPointerIndex), event.getY(primaryPointerIndex));
				secondaryPoint.set(event.getX(secondaryPointerIndex), event.getY(secondaryPointerIndex));
				
				if (isUp) {
					
					// Momentum is added to whatever is already there and the buffer is cleared, so
					// the one-finger phase that follows starts with fresh samples.
					PointF vel = momentumMemory.getTouchVelocity();
					if (vel != null) {
						velocityX += vel.x;
						velocityY += vel.y;
					}
					scaleVelocity += momentumMemory.getScaleVelocity();
					rotationVelocity += momentumMemory.getAngleVelocity();
					
					momentumMemory.forgetEvents();
				} else {
					
					// Momentum stays zero while fingers move, so only what the buffer yields at
					// lift-off counts.
					velocityX = 0;
					velocityY = 0;
					rotationVelocity = 0;
					scaleVelocity = 0;
					
					float cx = (secondaryPoint.x + primaryPoint.x) / 2f;
					float cy = (secondaryPoint.y + primaryPoint.y) / 2f;
					
					float dx = cx - gestureCenter.x;
					float dy = cy - gestureCenter.y;
					
					// Ratio of current to previous finger distance: 200 px growing to 210 px gives
					// 1.05, and scaleChange is then 0.05.
					float pinchScale = (float) Math.sqrt(Math.pow(secondaryPoint.x - primaryPoint.x, 2) + Math.pow(secondaryPoint.y - primaryPoint.y, 2)) / pinchStartDistance;
					float scaleChange = pinchScale - 1;
					
					// a noticeable pinch cancels pending multi-finger long presses
					if (Math.abs(scaleChange) > options.zoomSensitivity) {
						handler.removeCallbacks(doubleLongPressRunnable);
						handler.removeCallbacks(tripleLongPressRunnable);
					}
					
					// whichever of pinch or turn passes its limit first decides whether the gesture may rotate
					if (options.useRotationDelay && !angleDelayPassed
							&& Math.abs(accumulatedScale += (pinchScale < 1 ? -(1 / pinchScale - 1) : scaleChange)) > options.rotationDelayScaleLimit) {
						// The totals only grow inside these conditions, so accumulation stops once
						// rotation is decided; shrink ratios are inverted, so pinching to 0.8
						// counts -0.25, the same size as spreading to 1.25. Defaults decide at 0.1
						// of scale or 10 degrees.
						scaleDelayPassed = true;
					}
					
					float angleDelta = (float) Math.atan2(secondaryPoint.y - primaryPoint.y, secondaryPoint.x - primaryPoint.x) - pinchStartAngle;
					if (options.useRotationDelay && !scaleDelayPassed
							&& Math.abs(accumulatedAngle += angleDelta) > options.rotationDelayAngleLimit) {
						// Passing the angle limit first unlocks rotation for the rest of this
						// two-finger gesture.
						angleDelayPassed = true;
					}
					
					Matrix transform = new Matrix();
					if (options.limitZoom) {
						// With scale 4.8 and pinch 1.1 the target 5.28 exceeds the default 5, so
						// the step becomes 5 / 4.8, about 1.042.
						float targetScale = pinchScale * scale;
						if (targetScale > options.maxScale) {
							pinchScale = options.maxScale / scale;
						} else if (targetScale < options.minScale) {
							pinchScale = options.minScale / scale;
						}
					}
					
					// Scaling and rotating about the current midpoint and then shifting by the
					// midpoint's movement, applied to the map origin's screen position, keeps the
					// map point under the fingers following them.
					transform.setScale(pinchScale, pinchScale, cx, cy);
					if (!options.useRotationDelay || angleDelayPassed) {
						transform.postRotate((float) (180.0f * angleDelta / Math.PI), cx, cy);
					}
					transform.postTranslate(dx, dy);
					
					float[] points = new float[]{offset.x, offset.y};
					transform.mapPoints(points);
					
					// Scale always follows the pinch, while rotation changes only once it has been
					// unlocked.
					scale *= pinchScale;
					if (!options.useRotationDelay || angleDelayPassed) {
						rotation += angleDelta;
					}
					
					offset.x = points[0];
					offset.y = points[1];
				}
				break;
			case NONE:
				break;
			case ONE_FINGER:
				
				primaryPointerIndex = event.findPointerIndex(primaryPointerId);
				
				if (primaryPointerIndex >= 0) {
					primaryPoint.set(event.getX(primaryPointerIndex), event.getY(primaryPointerIndex));
				} else {
					return;
				}
				
				// A lifted finger hands its buffered pan velocity to momentum and clears the
				// buffer.
				if (isUp) {
					
					PointF vel = momentumMemory.getTouchVelocity();
					if (vel != null) {
						velocityX += vel.x;
						velocityY += vel.y;
					}
					
					momentumMemory.forgetEvents();
				} else {
					
					velocityX = 0;
					velocityY = 0;
					
					// The map follows the finger one to one, measured from its position at the
					// previous event.
					float dx = (primaryPoint.x - gestureCenter.x);
					float dy = (primaryPoint.y - gestureCenter.y);
					
					offset.x += dx;
					offset.y += dy;
					
					if (Math.abs(dx) > options.getOneFingerLongTapSensivity() || Math.abs(dy) > options.getOneFingerLongTapSensivity()) {
						
						handler.removeCallbacks(singleLongPressRunnable);
					}
				}
				break;
		}
		applyTransform();
	}
	
	/**
	 * NONE and MULTI_FINGER clear every velocity, bounce included, and fall through into
	 * ONE_FINGER, which clears only pan velocity, so switching to one finger keeps zoom and
	 * rotation momentum.
	 */
	private void resetVelocities(TouchMode mode) {
		switch (mode) {
			case MULTI_FINGER:
			case NONE:
				this.rotationVelocity = 0;
				this.scaleVelocity = 0;
				this.bounceVelocityX = 0;
				this.bounceVelocityY = 0;
			case ONE_FINGER:
				this.velocityX = 0;
				this.velocityY = 0;
		} 
	}
	
	/**
	 * Stores the baseline that the next processMove measures against; for MULTI_FINGER it needs
	 * both pointers in the event, otherwise the previous baseline stays, and NONE changes nothing.
	 */
	private void beginGesture(TouchMode mode, MotionEvent event, int[] pointerIds) {
		switch (mode) {
			case MULTI_FINGER:
				primaryPointerId = pointerIds[0];
				secondaryPointerId = pointerIds[1];
				
				int primaryPointerIndex = event.findPointerIndex(primaryPointerId);
				int secondaryPointerIndex = event.findPointerIndex(secondaryPointerId);
				
				if (primaryPointerIndex >= 0 && secondaryPointerIndex >= 0) {
					primaryPoint.set(event.getX(primaryPointerIndex), event.getY(primaryPointerIndex));
					secondaryPoint.set(event.getX(secondaryPointerIndex), event.getY(secondaryPointerIndex));
					gestureCenter.set((secondaryPoint.x + primaryPoint.x) / 2, (secondaryPoint.y + primaryPoint.y) / 2);
					lastGestureCenter.set(gestureCenter);
					pinchStartDistance = (float) Math.sqrt(Math.pow(secondaryPoint.x - primaryPoint.x, 2) + Math.pow(secondaryPoint.y - primaryPoint.y, 2));
					pinchStartAngle = (float) Math.atan2(secondaryPoint.y - primaryPoint.y, secondaryPoint.x - primaryPoint.x);
					
					// Re-based on every call, which makes the next totalTime a per-event interval.
					gestureStartTime = event.getEventTime();
				}
				break;
		
			case NONE:
				break;
				
			case ONE_FINGER:
				primaryPointerIndex = event.findPointerIndex(pointerIds[0]);
				
				if (primaryPointerIndex >= 0) {
					primaryPointerId = pointerIds[0];
					primaryPoint.set(event.getX(primaryPointerIndex), event.getY(primaryPointerIndex));
					gestureCenter.set(primaryPoint);
					gestureStartTime = event.getEventTime();
					// Pointer id -1 matches no pointer, so processMove takes its single-pointer
					// path.
					secondaryPointerId = -1;
				}
				
			default:
				break;
		}
		
	}
	
	/**
	 * Clamps scale when limitZoom is on, then builds scale, rotation and translation in that
	 * order, so the map origin lands at offset; the result is stored and passed to the listener if
	 * it changed.
	 */
	private Matrix applyTransform() {
		if (this.options.limitZoom) {
			this.scale = Math.max(Math.min(scale, options.maxScale), options.minScale);
		}
		
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postRotate((float) (rotation * 180.0f / Math.PI));
		matrix.postTranslate(offset.x, offset.y);
		transformMatrix.set(matrix);
		
		fireMatrixChanged(matrix);
			
		return matrix;
	}
	
	public void adjustCenter(PointF delta) {
		adjustCenter(delta, true);
	}
	
	public void adjustRotation(float targetRotation) {
		adjustRotation(targetRotation, true);
	}
	
	public void adjustScale(float targetScale) {
		adjustScale(targetScale, true);
	}
	
	/**
	 * Steps momentum, edge bounce and the adjust animations by the time since the previous frame
	 * and rebuilds the matrix twice, once after momentum and once after the animations.
	 */
	public void dampenAndApplyMotion() {
		if (lock.tryLock()) {
			try {
	            if (this.viewRect.isEmpty() || this.screenRect.isEmpty()) {
	            	return;
	            }
				
				// After a reset the first frame measures its elapsed time from the last gesture
				// event.
				if (lastDampenTime == 0) {
					lastDampenTime = gestureStartTime;
				}
				float elapsedTime = (SystemClock.uptimeMillis() - lastDampenTime) / 1000f;
				
				float[] points = new float[2];
				Matrix transform = new Matrix();
				
				switch (touchMode) {
					// While two fingers are down nothing moves here, not even the animations;
					// clearing lastDampenTime makes the next frame measure from the gesture again.
					case MULTI_FINGER: {
						this.lastDampenTime = 0;
						this.edgeBouncing = false;
						return;
					}
						
					default:
						break;
				}
				
				// momentum and edge bouncing only move the map while no finger is down
				if (touchMode == TouchMode.NONE) {
					float  absVelocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
					
					// The view rect is mapped to the screen and compared with a central region of
					// the screen.
					if (options.bounceEdges && !edgeBouncing) {
						transform.set(transformMatrix);
						RectF currentRect = new RectF(viewRect);
						transform.mapRect(currentRect);
						
						float bounceVelocity = (float) Math.sqrt(bounceVelocityX * bounceVelocityX + bounceVelocityY * bounceVelocityY);
						float stretch = 0.4f;
						RectF bounceRect = new RectF(screenRect);
						// Each side moves in by 40 percent, so a 1000 by 2000 screen leaves a 200
						// by 400 rectangle in the middle.
						bounceRect.inset(bounceRect.width() * stretch, bounceRect.height() * stretch);
						
						if (!currentRect.contains(bounceRect)) {
								
							// Unit vector from the screen center to the content center;
							// subtracting a velocity along it moves the content back toward the
							// screen center.
							points[0] = currentRect.centerX() - screenRect.centerX();
							points[1] = currentRect.centerY() - screenRect.centerY();
							
							float length = (float) Math.sqrt(points[0] * points[0] + points[1] * points[1]);
							points[0] /= length;
							points[1] /= length;
							
							boolean invertVelocity = false;
							
							if (bounceVelocityX != 0 || bounceVelocityY != 0) {
								int moveNormal, velNormal;
								
								// The dominant direction of the pull and of the current bounce are
								// each coded 1 and 3 for positive and negative x and 2 and 0 for
								// positive and negative y; if they differ the bounce stops and
								// stays off until a finger goes down.
								if (Math.abs(points[0]) > Math.abs(points[1])) {
									moveNormal = (points[0] > 0)? 1 : 3;
								} else {
									moveNormal = (points[1] > 0)? 2 : 0;
								}
								
								if (Math.abs(bounceVelocityX) > Math.abs(bounceVelocityY)) {
									velNormal = (bounceVelocityX > 0)? 1 : 3;
								} else {
									velNormal = (bounceVelocityY > 0)? 2 : 0;
								}
								
								invertVelocity = (moveNormal != velNormal);
							}
							
							if (invertVelocity) {
								edgeBouncing = true;
								bounceVelocityX = 0;
								bounceVelocityY = 0;
							} else {
		
								// Coinciding centers give a zero length and therefore NaN, which
								// is replaced by no pull.
								if (Float.isNaN(points[0])) {
									points[0] = 0;
									points[1] = 0;
								}
								
								// The bounce keeps the current pan speed when that is non-zero and
								// below a quarter of maxVelocity, and otherwise uses that quarter,
								// 750 with the defaults.
								if (absVelocity > 0 && absVelocity < options.maxVelocity / 4f) {
									bounceVelocityX = points[0] * absVelocity;
									bounceVelocityY = points[1] * absVelocity;
								} else {
									bounceVelocityX = points[0] * options.maxVelocity / 4f;
									bounceVelocityY = points[1] * options.maxVelocity / 4f;
								}
		
							}
							
							// Pan momentum is dropped while the content is out of range.
							velocityX = 0;
							velocityY = 0;
							
						} else if (bounceVelocity > 0) {
							
							// Back inside, a bounce slower than four times minVelocity, 40 by
							// default, is folded into pan momentum to decay there; a faster one
							// loses 0.8 * maxVelocity per second.
							if (bounceVelocity < options.minVelocity * 4f) {
								velocityX += bounceVelocityX;
								velocityY += bounceVelocityY;
								bounceVelocityX = 0;
								bounceVelocityY = 0;
		
							} else {
								double bounceDiff = bounceVelocity - Math.min(0.8f * options.maxVelocity * elapsedTime, bounceVelocity);
								bounceVelocityX *= (bounceDiff / bounceVelocity);
								bounceVelocityY *= (bounceDiff / bounceVelocity);
							}
						}
						
					} else {
						bounceVelocityX = 0;
						bounceVelocityY = 0;		
					}
					
					// Speed is capped at maxVelocity, zeroed below minVelocity, then reduced by
					// 0.8 * maxVelocity per second: 1000 over 0.016 s loses 38.4 and becomes
					// 961.6.
					if (velocityX != 0 || velocityY != 0) {
						absVelocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
						
						if (absVelocity > options.maxVelocity) {
							velocityX = options.maxVelocity * velocityX / absVelocity;
							velocityY = options.maxVelocity * velocityY / absVelocity;
							absVelocity = options.maxVelocity;
						} else if (absVelocity < options.minVelocity) {
							velocityX = 0;
							velocityY = 0;
							absVelocity = 0;
						}
						
						if (absVelocity > 0) {
							double velDiff = absVelocity - Math.min(0.8f * options.maxVelocity * elapsedTime, absVelocity);
							velocityX *= (velDiff / absVelocity);
							velocityY *= (velDiff / absVelocity);
						}
					}
					
					// Subtracted because velocities are stored as previous minus current.
					offset.x -= velocityX * elapsedTime + bounceVelocityX * elapsedTime;
					offset.y -= velocityY * elapsedTime + bounceVelocityY * elapsedTime;
				}
				
				
				float cx = gestureCenter.x;
				float cy = gestureCenter.y;
				
				if (touchMode == TouchMode.ONE_FINGER) {
					// A finger on the screen re-enables bouncing for the next release.
					edgeBouncing = false;
				}
				
				float timeScale = 1;
				if (options.allowZoomMomentum) {
					
					if (scaleVelocity != 0) {
						// Zoom momentum is capped and floored at half of the configured limits,
						// 250 and 2.5 by default, and decays at 0.8 of that cap per second.
						float maxScale = options.maxScaleVelocity / 2f;
						float minScale = options.minScaleVelocity / 2f;
						
						if (Math.abs(scaleVelocity) > maxScale) {
							scaleVelocity = (scaleVelocity > 0) ? maxScale : -maxScale;
						} else if (Math.abs(scaleVelocity) < minScale) {
							scaleVelocity = 0;
						}
						
						if (Math.abs(scaleVelocity) > 0) {
							scaleVelocity *= (Math.abs(scaleVelocity) - Math.min(0.8f * maxScale * elapsedTime, Math.abs(scaleVelocity))) / Math.abs(scaleVelocity);
						}
							
						// Converts the remaining velocity into a scale factor for this frame: 100
						// over 0.016 s gives (1.6 + 200) / 200 = 1.008.
						timeScale = Math.abs((scaleVelocity * elapsedTime + 200f) / 200f);
					}
						
					if (options.bounceZoom) {
						// When scale lies outside its bounds, a fixed velocity of 600 pushes it
						// back toward the range.
						int boundsMargin = 300;
						if (scale < options.minScale || scale > options.maxScale) {
							
							if (Math.abs(scaleVelocity) > 0) {
								scaleVelocity = ((scale < options.minScale)? boundsMargin : -boundsMargin) * 200 / 100;
							} else {
								scaleVelocity = ((scale < options.minScale)? boundsMargin : -boundsMargin) * 200 / 100;
							}
							
							timeScale = Math.abs((scaleVelocity * elapsedTime + 200f) / 200f);
						} 
					}
				}
				
				
				float timeRotation = 0;
				// Rotation momentum is capped at maxRotationVelocity, zeroed below
				// minRotationVelocity and decays at 0.8 of the cap per second.
				if (options.allowRotationMomentum && rotationVelocity != 0) {
					
					if (Math.abs(rotationVelocity) > options.maxRotationVelocity) {
						rotationVelocity = (rotationVelocity > 0) ? options.maxRotationVelocity : -options.maxRotationVelocity;
					} else if (Math.abs(rotationVelocity) < options.minRotationVelocity) {
						rotationVelocity = 0;
					}
					
					if (Math.abs(rotationVelocity) > 0) {
						rotationVelocity *= (Math.abs(rotationVelocity) - Math.min(0.8f * options.maxRotationVelocity * elapsedTime, Math.abs(rotationVelocity))) / Math.abs(rotationVelocity);
					}
					
					timeRotation = rotationVelocity * elapsedTime;
				}
				
				if (options.limitZoom) {
					float targetScale = timeScale * scale;
					if (targetScale > options.maxScale) {
						timeScale = options.maxScale / scale;
					} else if (targetScale < options.minScale) {
						timeScale = options.minScale / scale;
					}
				}
				
				// Momentum zoom and rotation pivot on the last touch center, not on the screen
				// center.
				transform.setScale(timeScale, timeScale, cx, cy);
				transform.postRotate((float) (timeRotation * 180.0f / Math.PI), cx, cy);
				
				points[0] = offset.x;
				points[1] = offset.y;
				
				transform.mapPoints(points);
				
				scale *= timeScale;
				rotation += timeRotation;
				
				offset.x = points[0];
				offset.y = points[1];
				
				lastDampenTime = SystemClock.uptimeMillis();
				
				applyTransform();
				
				// adjust center, scale, rotation
				long currentTime = System.currentTimeMillis();
				// Past the end the value snaps to the target and the animation is cleared;
				// otherwise the eased absolute scale divided by the current scale gives this
				// frame's factor, and a time exactly at the end does neither until the next frame.
				if (scaleAnimStartTime != 0 && currentTime > scaleAnimEndTime) {
					timeScale = scaleAnimTarget / scale;
					scaleAnimStartTime = 0;
				} else if (scaleAnimStartTime != 0 && currentTime < scaleAnimEndTime) {
					timeScale = easeOutQuad(currentTime - scaleAnimStartTime, scaleAnimStart, scaleAnimTarget - scaleAnimStart, scaleAnimEndTime - scaleAnimStartTime) / scale;
				} else {
					timeScale = 1;
				}
				
				// Rotation uses the same scheme, but as a difference from the current angle
				// instead of a ratio.
				if (rotationAnimStartTime != 0 && currentTime > rotationAnimEndTime) {
					timeRotation = rotationAnimTarget - rotation;
					rotationAnimStartTime = 0;
				} else if (rotationAnimStartTime != 0 && currentTime < rotationAnimEndTime) {
					timeRotation = easeOutQuad(currentTime - rotationAnimStartTime, rotationAnimStart, rotationAnimTarget - rotationAnimStart, rotationAnimEndTime - rotationAnimStartTime) - (float)rotation;
				} else {
					timeRotation = 0;
				}
				
				// The target map point is mapped through the matrix rebuilt above and offset
				// shifts to put it at the screen center; this runs before scaling and rotating
				// about the screen center, so the centered point stays put.
				if (centerAnimStartTime != 0 && currentTime > centerAnimEndTime) {
					points[0] = centerAnimTarget.x;
					points[1] = centerAnimTarget.y;
					transformMatrix.mapPoints(points);
					offset.x += -points[0] + screenRect.centerX();
					offset.y += -points[1] + screenRect.centerY();
					
					centerAnimStartTime = 0;
				} else if (centerAnimStartTime != 0 && currentTime < centerAnimEndTime) {
					float crx, cry;
					crx = easeOutQuad(currentTime - centerAnimStartTime, centerAnimStart.x, centerAnimTarget.x - centerAnimStart.x, centerAnimEndTime - centerAnimStartTime);
					cry = easeOutQuad(currentTime - centerAnimStartTime, centerAnimStart.y, centerAnimTarget.y - centerAnimStart.y, centerAnimEndTime - centerAnimStartTime);
					points[0] = crx;
					points[1] = cry;
					transformMatrix.mapPoints(points);
					offset.x += -points[0] + screenRect.centerX();
					offset.y += -points[1] + screenRect.centerY();
				}
				
				transform.setScale(timeScale, timeScale, screenRect.centerX(), screenRect.centerY());
				transform.postRotate((float) (timeRotation * 180.0f / Math.PI), screenRect.centerX(), screenRect.centerY());
				
				points[0] = offset.x;
				points[1] = offset.y;
				
				transform.mapPoints(points);
				
				scale *= timeScale;
				rotation += timeRotation;
				
				offset.x = points[0];
				offset.y = points[1];
				
				applyTransform();
			} finally {
				lock.unlock();
			}
		}
       
	}
	
	/**
	 * Each fire method reads the listener once into a local, and a null listener means the event
	 * is dropped.
	 */
	protected final void fireDoubleLongPressOnTiledImageAt(float x, float y) {
		TransformGestureListener listener = this.listener;
		if (listener != null) {
			listener.onTwoFingerLongPress(x, y);
		}
	}
	
	protected final void fireDoubleTapOnTiledImageAt(float x, float y) {
		TransformGestureListener listener = this.listener;
		if (listener != null) {
			listener.onDoubleTap(x, y);
		}
	}
	
	/**
	 * Unchanged frames send nothing; the listener receives the same Matrix object that
	 * applyTransform returns.
	 */
	protected final void fireMatrixChanged(Matrix newMatrix) {
		if (!lastNotifiedMatrix.equals(newMatrix)) {
			lastNotifiedMatrix.set(newMatrix);
			
			TransformGestureListener listener = this.listener;
			if (listener != null) {
				listener.onTransformChange(newMatrix);
			}			
		}
	}

	protected final void fireOnDownAt(float x, float y) {
        TransformGestureListener listener;
        if ((listener = this.listener) != null) {
        	listener.onDown(x, y);
        }
    }
	
	protected final void fireSingleLongPressOnTiledImageAt(float x, float y) {
		TransformGestureListener listener = this.listener;
		if (listener != null) {
			listener.onOneFingerLongPress(x, y);
		}
	}
	
	protected final void fireSingleTapOnTiledImageAt(float x, float y) {
		TransformGestureListener listener = this.listener;
		if (listener != null) {
			listener.onTap(x, y);
		}
	}
	
	protected final void fireTripleLongPressOnTiledImageAt(float x, float y) {
		TransformGestureListener listener = this.listener;
		if (listener != null) {
			listener.onThreeFingerLongPress(x, y);
		}
	}

	protected final void fireTwoFingerSingleTapOnTiledImageAt(float x, float y) {
		TransformGestureListener listener = this.listener;
		if (listener != null) {
			listener.onTwoFingerTap(x, y);
		}
	}
	
	/**
	 * Returns a copy, so callers cannot move the map through it.
	 */
	public final PointF getCurrentOffset() {
		return new PointF(offset.x, offset.y);
	}
	
	public final float getCurrentRotation() {
		return this.rotation;
	}
	
	public final float getCurrentScale() {
		return this.scale;
	}
	
	/**
	 * Rebuilds the matrix, so calling it can clamp scale and notify the listener.
	 */
	public Matrix getMapToScreenMatrix() { 
		return applyTransform();
	}
	
	public TransformGestureOptions getOptions() {
		return this.options;
	}
	
	public final void getScreenRect(RectF out) {
		out.set(screenRect);
	}
	
	public final void getViewRect(RectF out) {
		out.set(viewRect);
	}
	
	/**
	 * Stays true until dampenAndApplyMotion clears each start time on the first frame after that
	 * animation ends.
	 */
	public boolean isAnimating() {
		return this.scaleAnimStartTime != 0 || this.centerAnimStartTime != 0 || this.rotationAnimStartTime != 0;
	}
	
	/**
	 * Always returns true; with triggerPanEvents false the gesture bookkeeping and tap detection
	 * still run but the map does not move, and force accepts synthetic ups that carry no down
	 * time.
	 */
	public boolean onTouchEvent(MotionEvent event, boolean triggerPanEvents, boolean force) {
		
		try {
			lock.lock();
			
			// Index of the pointer that went down or up, taken from the action bits; it is 0 for
			// other actions.
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				
				case MotionEvent.ACTION_DOWN:
	             case MotionEvent.ACTION_POINTER_DOWN:

	            	switch(event.getPointerCount()) {
	            		case 1: {
	            			touchMode = TouchMode.ONE_FINGER;
	            			
	            			// A previous tap up at 1000 ms and a down at 1150 ms give 1150 - 200 =
	            			// 950, which is before 1000, so this down becomes a double-tap
	            			// candidate.
	            			if (lastTapUpTime > 0 && lastTapUpTime > event.getEventTime() - options.doubleTapDelayMax) {
	            				doubleTapCandidate = true;
	            			} else {
	            				doubleTapCandidate = false;
	            			}
	            			
	            			downPoint.set(event.getX(pointerIndex), event.getY(pointerIndex));
	            			
	            			float[] points = new float[]{downPoint.x, downPoint.y};
	            			computeInverseMatrix().mapPoints(points);
	            			// onDown is reported in map coordinates, and resetting velocities
	            			// stops any fling under the finger.
	            			fireOnDownAt(points[0], points[1]);
	            			
	            			resetVelocities(touchMode);
            				beginGesture(touchMode, event, new int[]{event.getPointerId(pointerIndex)});
            				
            				longPressPoint.set(points[0], points[1]);
            				// For a first finger the event time normally equals the down time, so
            				// the long press is scheduled.
            				if (event.getEventTime() - event.getDownTime() < options.tapTimeMax) {
	        					handler.postDelayed(singleLongPressRunnable, options.longPressMin);
	        				}
	
	            			break;
	            		}
	            		// A third finger cancels one- and two-finger long presses and rebuilds the
	            		// gesture between the primary pointer and the new one, so the previous
	            		// secondary pointer is no longer tracked.
	            		case 3: {
	            			handler.removeCallbacks(singleLongPressRunnable);
	            			handler.removeCallbacks(doubleLongPressRunnable);
	            			
	            			if (triggerPanEvents) {
	        					// Movement since the last event is applied to the old gesture
	        					// before it is rebuilt, so none is lost.
	        					processMoveEvent(event);
	        				}
	
	        				// recreate gesture
	            			touchMode = TouchMode.MULTI_FINGER;
	            			resetVelocities(touchMode);
	            			beginGesture(touchMode, event, new int[]{primaryPointerId, event.getPointerId(pointerIndex)});
	
	            			secondaryDownPoint.set(event.getX(pointerIndex), event.getY(pointerIndex));
	            			multiTouchCenter.set((downPoint.x + secondaryDownPoint.x) / 2, (downPoint.y + secondaryDownPoint.y) / 2);
	            			if (event.getEventTime() - event.getDownTime() < options.tapTimeMax) {
	        					handler.postDelayed(tripleLongPressRunnable, options.longPressMin);
	        				}
	            			break;
	            		}
	            		// Four or more fingers only move the map with the tracked pair.
	            		default: {
	        				if (triggerPanEvents) {
	        					processMoveEvent(event);
	        				}
	        				break;
	            		}
	            		case 2: {
	            			handler.removeCallbacks(singleLongPressRunnable);
	            			
	        				if (triggerPanEvents) {
	        					processMoveEvent(event);
	        				}
	
	        				// recreate gesture
	            			touchMode = TouchMode.MULTI_FINGER;
	            			resetVelocities(touchMode);
	            			beginGesture(touchMode, event, new int[]{primaryPointerId, event.getPointerId(pointerIndex)});
	
	            			secondaryDownPoint.set(event.getX(pointerIndex), event.getY(pointerIndex));
	            			multiTouchCenter.set((downPoint.x + secondaryDownPoint.x) / 2, (downPoint.y + secondaryDownPoint.y) / 2);
	            			// getDownTime is the first finger's down, so a second finger 150 ms
	            			// later schedules the long press and one 300 ms later does not.
	            			if (event.getEventTime() - event.getDownTime() < options.tapTimeMax) {
	        					handler.postDelayed(doubleLongPressRunnable, options.longPressMin);
	        				}
	            			break;
	            		}
	            	}
	
					break;
					
                // Every pending long press is cancelled and the gesture ends without momentum.
                case MotionEvent.ACTION_CANCEL:
                	handler.removeCallbacks(singleLongPressRunnable);
                	handler.removeCallbacks(doubleLongPressRunnable);
                	handler.removeCallbacks(tripleLongPressRunnable);
                	if (triggerPanEvents) {
    					processMoveEvent(event);
    				}
                	
    				touchMode = TouchMode.NONE;
                	beginGesture(touchMode, event, null);
                	break;
                	
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                	switch (touchMode) {
                		case MULTI_FINGER: {
                			// Lifting an untracked finger changes nothing, and so does an event
                			// that lacks either tracked pointer.
                			if (event.findPointerIndex(primaryPointerId) != pointerIndex && event.findPointerIndex(secondaryPointerId) != pointerIndex){
                    			break;
                    		} else if (event.findPointerIndex(secondaryPointerId) < 0 || event.findPointerIndex(primaryPointerId) < 0) {
                    			break;
                    		}
                    		
            				angleDelayPassed = false;
            				scaleDelayPassed = false;
            				accumulatedAngle = 0;
            				accumulatedScale = 0;
            				
            				handler.removeCallbacks(doubleLongPressRunnable);
            				handler.removeCallbacks(tripleLongPressRunnable);
            				
                    		if (triggerPanEvents) {
    		            		processMove(event, true);
    		                }
                    		
    						// Marks when the multi-finger gesture ended so that a quick following
    						// up reads as a two-finger tap.
    						touchDownTime = event.getEventTime();
	            			float  x1, x2, y1, y2;

            				x1 = event.getX(event.findPointerIndex(primaryPointerId));
	            			y1 = event.getY(event.findPointerIndex(primaryPointerId));
	            			x2 = event.getX(event.findPointerIndex(secondaryPointerId));
	            			y2 = event.getY(event.findPointerIndex(secondaryPointerId));
	            			
	            			// Average distance each tracked finger travelled from its down point.
	            			moveDistance = (Math.sqrt(Math.pow(x1 - downPoint.x, 2) + Math.pow(y1 - downPoint.y, 2)) + Math.sqrt(Math.pow(x2 - secondaryDownPoint.x, 2) + Math.pow(y2 - secondaryDownPoint.y, 2))) / 2;
	            			touchMode = TouchMode.ONE_FINGER;
	            			// The finger that stays down becomes the primary pointer of a new
	            			// one-finger gesture.
	            			beginGesture(touchMode, event, new int[]{(event.getPointerId(pointerIndex) == primaryPointerId)? secondaryPointerId : primaryPointerId});
                    		
	                    	break;
                		}
                			
                		case ONE_FINGER: {
                			handler.removeCallbacks(singleLongPressRunnable);
                			if (event.findPointerIndex(primaryPointerId) < 0) {
                				break;
                			}
                			
                			long tapDurationTime = event.getEventTime() - event.getDownTime();
                			// A forced event with no measurable duration is treated as lasting
                			// just over tapTimeMin.
                			if (force && (tapDurationTime == 0 || event.getDownTime() == 0)) {
                				tapDurationTime = options.tapTimeMin + 1;
                			}
                			
                			float x1 = event.getX(event.findPointerIndex(primaryPointerId));
                			float y1 = event.getY(event.findPointerIndex(primaryPointerId));
                			double moveDistance = Math.sqrt(Math.pow(x1 - downPoint.x, 2) + Math.pow(y1 - downPoint.y, 2));
                			
                			// Cleared first, so any up that fails the tap test also closes the
                			// double-tap window.
                			lastTapUpTime = 0;
	            			// A tap lasts between tapTimeMin and tapTimeMax and either moved under
	            			// 10 px or ends a two-finger gesture within tapTimeMax whose fingers
	            			// averaged under 20 px of travel.
	            			if (tapDurationTime > options.tapTimeMin
	                                && tapDurationTime < options.tapTimeMax
	                                && (moveDistance < 10 || event.getEventTime() - touchDownTime < options.tapTimeMax && this.moveDistance < 20)) {
	                                lastTapUpTime = event.getEventTime();
	                                if (event.getEventTime() - touchDownTime < options.tapTimeMax) {
	                                	// A two-finger tap is reported at the fingers' midpoint, a
	                                	// one-finger tap at the lifting finger.
	                                	lastTapPosition.set(lastGestureCenter);
	                                } else {
	                                	lastTapPosition.set(x1, y1);
	                                }
	                                if (!tapPending) {
	                                	tapPending = true;
	                                	final long upTime = event.getEventTime();
	                                	handler.postDelayed(new Runnable() {
											
											@Override
											public void run() {
												float[] pos = new float[]{lastTapPosition.x, lastTapPosition.y};
												computeInverseMatrix().mapPoints(pos);
												
	                                            // doubleTapCandidate is read when this runs,
	                                            // doubleTapDelayMax after the up, so a second down
	                                            // arriving before then turns the pending tap into a
	                                            // double tap.
	                                            if (doubleTapCandidate) {
	                                            	if (upTime - lastConfirmedTapTime > options.doubleTapRepeatDelay) {
	                                            		fireDoubleTapOnTiledImageAt(pos[0], pos[1]);
	                                            	}
	                                            	lastConfirmedTapTime = upTime;
	                                            } else  {
	                                            	if (upTime - touchDownTime < options.tapTimeMax) {
	                                           			fireTwoFingerSingleTapOnTiledImageAt(pos[0], pos[1]);
	                                         		} else {
	                                       				fireSingleTapOnTiledImageAt(pos[0], pos[1]);
	                                                }
	                                            }
	                                            
	                                        	lastTapUpTime = 0;
	                                        	tapPending = false;
												
											}
										}, options.doubleTapDelayMax);
	                                	
	                                }
	                                                    }
	
	                        // The lifting finger's buffered velocity becomes fling momentum before
	                        // the gesture ends.
	                        if (triggerPanEvents) {
	    		            	processMove(event, true);
	    		            }
	                        
                        	touchMode = TouchMode.NONE;
                            beginGesture(touchMode, event, null);
                            
                			break;
                		}
                			
                		default: {
                			break;
                		}
                	}
                	
                	break;
                	
                // The move is applied, then the gesture is re-based on this event so the next move
                // is incremental.
                case MotionEvent.ACTION_MOVE: {
                	
	            	if (triggerPanEvents) {
	            		processMoveEvent(event);
	                }
                	
                	// continue gesture
                	beginGesture(touchMode, event, 
                			new int[]{primaryPointerId, secondaryPointerId});
                	
                	break;
                }
			}
		} finally {
			lock.unlock();
		}
		return true;
	}
	
	/**
	 * Reapplies a state from saveState against the current screen and view rects, doing nothing
	 * until both have size and something was saved, and then clears the saved values.
	 */
	public void restoreState() {
		
		if (this.savedScale <= 0) {
			return;
		}
		
		RectF oldWorldRect = new RectF(), screenRect = new RectF();
		getViewRect(oldWorldRect);
		getScreenRect(screenRect);
		
		if (screenRect.width() <= 0f || screenRect.height() <= 0f) {
			return;
		}
		
		if (oldWorldRect.width() <= 0f || oldWorldRect.height() <= 0f) {
			return;
		}
			
		// Rotation and scale go first because adjustCenter maps through the current matrix and
		// must see the final values.
		adjustRotation(savedRotation, false);
		
		if (screenRect.width() <= screenRect.height()) {
			// The saved scale is relative to the shorter screen side: a saved 1.0 on a 1000 px
			// wide portrait screen with a 2000 px wide view gives 0.5.
			adjustScale(savedScale * screenRect.width() / oldWorldRect.width(), false);
		} else {
			adjustScale(savedScale * screenRect.height() / oldWorldRect.height(), false);
		}
		
		adjustCenter(savedCenter, false);
		
		savedScale = -1;
		savedRotation = 0;
		savedCenter.set(0, 0);
		
		return;
	}
	
	/**
	 * Stores rotation, a scale normalised by the view-to-screen ratio on the shorter screen side,
	 * and the map point at the screen center; a 2000 px wide view at scale 0.5 on a 1000 px wide
	 * screen saves 1.0.
	 */
	public void saveState() {
		RectF oldWorldRect = new RectF(), screenRect = new RectF();
		getViewRect(oldWorldRect);
		getScreenRect(screenRect);
		
		if (screenRect.width() <= 0 || screenRect.height() <= 0) {
			return;
		}
		
		if (oldWorldRect.width() <= 0 || oldWorldRect.height() <= 0) {
			return;
		}
		
		savedRotation = getCurrentRotation();
		if (screenRect.width() <= screenRect.height()) {
			savedScale = oldWorldRect.width() * getCurrentScale() / screenRect.width();
		} else {
			savedScale = oldWorldRect.height() * getCurrentScale() / screenRect.height();
		}
		float[] points = new float[]{this.screenRect.centerX(), this.screenRect.centerY()};
		computeInverseMatrix().mapPoints(points);
		
		savedCenter.set(points[0], points[1]);
		
		return;
	}

    /**
     * A null argument installs a fresh default options object.
     */
    public void setOptions(TransformGestureOptions options) {
    	if (options != null) {
            this.options = options;
    	} else {
    		this.options = TransformGestureOptions.OptionsFactory();
    	}
    	
    }
	
	public final void setScreenRect(RectF screenRect) {
		this.screenRect.set(screenRect);
	}
	
	public final void setViewRect(RectF viewRect) {
		this.viewRect.set(viewRect);
	}
	
	public void adjustCenter(PointF delta, boolean animated) {
		adjustCenter(delta, animated? this.options.zoomToDuration : 0);
	}
	
	public void adjustRotation(float targetRotation, boolean animated) {
		adjustRotation(targetRotation, animated? this.options.zoomToDuration : 0);
	}
	
	public void adjustScale(float targetScale, boolean animated) {
		adjustScale(targetScale, animated? this.options.zoomToDuration : 0);
	}
	
	/**
	 * delta is the map point to bring to the screen center, not an offset; a null point does
	 * nothing.
	 */
	public void adjustCenter(PointF delta, int animationDuration) {
       
		if (delta == null) {
			return;
		}
		
		if (animationDuration <= 0) {
			// An immediate move stops all momentum and any running center animation first.
			resetVelocities(TouchMode.NONE);
			
			this.centerAnimTarget.x = 0;
			this.centerAnimTarget.y = 0;
			
			this.centerAnimStart.x = 0;
			this.centerAnimStart.y = 0;
			this.centerAnimStartTime = 0;
			this.centerAnimEndTime = 0;
			
			float[] points = new float[]{delta.x, delta.y};
			this.transformMatrix.mapPoints(points);

			this.offset.x += -points[0] + screenRect.centerX();
			this.offset.y += -points[1] + screenRect.centerY();
			
			applyTransform();
		} else {
			// An animated move starts from the map point now at the screen center and is stepped
			// by dampenAndApplyMotion.
			float[] currentScreenCenter = new float[]{this.screenRect.centerX(), this.screenRect.centerY()};
			computeInverseMatrix().mapPoints(currentScreenCenter);
			
			this.centerAnimTarget.x = delta.x;
			this.centerAnimTarget.y = delta.y;
			
			this.centerAnimStart.x = currentScreenCenter[0];
			this.centerAnimStart.y = currentScreenCenter[1];
	
			this.centerAnimStartTime = System.currentTimeMillis();
			this.centerAnimEndTime = this.centerAnimStartTime + animationDuration;
		}
	}
	
	public void adjustRotation(float targetRotation, int animationDuration) {
        
        /* Adjust rotations to be in absolute range 0 - 2 * PI */
        if (Math.abs(this.rotation) > 2 * Math.PI) {
            // The remainder keeps the sign of the angle, so negative values are brought into range
            // by adding 2 PI.
            this.rotation = (float) (this.rotation % (2 * Math.PI));
        }

        if (this.rotation < 0)
        	this.rotation = (float) (this.rotation + 2 * Math.PI);

        if (Math.abs(targetRotation) > 2 * Math.PI) {
        	targetRotation = (float) (targetRotation % (2 * Math.PI));
        }

        if (targetRotation < 0)
        	targetRotation = (float) (targetRotation + 2 * Math.PI);

        if (targetRotation == this.rotation
                || targetRotation == this.rotation) {
                // no rotation change
                return;
        }

        // An immediate change cancels a running rotation animation and applies the normalised
        // angle.
        if (animationDuration <= 0) {
             
             this.rotationAnimTarget = 0;
             this.rotationAnimStart = 0;
             this.rotationAnimStartTime = 0;
             this.rotationAnimEndTime = 0;
        	
             this.rotation = targetRotation;
             applyTransform();
             return;
        }

        this.rotationAnimStart = this.rotation;
        // The animation takes the shorter way round: from 0.1 to 6.0 the target becomes 6.0 - 2
        // PI, about -0.283, a turn of -0.383 rad instead of +5.9.
        if (Math.abs(this.rotation - targetRotation) > Math.PI) {
        	targetRotation += (targetRotation > this.rotation ? -2 : 2) * Math.PI;
        }
        this.rotationAnimTarget = targetRotation;
        this.rotationAnimStartTime = System.currentTimeMillis();
        this.rotationAnimEndTime = this.rotationAnimStartTime + 
                                   animationDuration;
	}
	
	public void adjustScale(float targetScale, int animationDuration) {
        // The target is always clamped to minScale and maxScale, and an equal scale does nothing.
        targetScale = Math.max(Math.min(targetScale, options.maxScale),options.minScale);
        
        if (this.scale == targetScale) {
               return;
        }
        
        if (animationDuration <= 0) {
        	this.scaleAnimTarget = 0;
            this.scaleAnimStart = 0;
            this.scaleAnimStartTime = 0;
            this.scaleAnimEndTime = 0;
        	
            // An immediate change leaves offset alone, so it scales about the map origin's screen
            // position, not about the screen center.
            this.scale = targetScale;
            applyTransform();
            return;
        }
        
        // An animated change is stepped by dampenAndApplyMotion, which scales about the screen
        // center.
        this.scaleAnimStart = this.scale;
        this.scaleAnimTarget = targetScale;

        this.scaleAnimStartTime = System.currentTimeMillis();
        this.scaleAnimEndTime = this.scaleAnimStartTime + 
 		   					   animationDuration;
	}
}
