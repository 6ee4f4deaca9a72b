/*
 * Turns flings into four direction callbacks, which are empty here and can be overridden. onFling
 * picks the dominant axis, then calls a callback only when both distance and velocity on that axis
 * exceed 100.
 */
package com.example.lasttensurah;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeListener implements GestureDetector.OnGestureListener
{
	Context context;

	public SwipeListener(Context c)
	{
		context = c;
	}

    /**
     * Invoked when user swipes left
     */
	public void swipeLeft()
	{

    }

    /**
     * Invoked when user swipes right
     */
    public void swipeRight()
    {

	}

    /**
     * Invoked when user swipes up
     */
    public void swipeUp()
    {

	}

    /**
     * Invoked when user swipes down
     */
    public void swipeDown()
    {

	}

	/**
	 * Swipe distance threshold
	 */
	private static final int SWIPE_MIN_DISTANCE = 100;

	/**
	 * Swipe velocity threshold
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;

	@Override
	public boolean onDown(MotionEvent e)
	{

		// Returning true keeps GestureDetector delivering the rest of the gesture, onFling
		// included.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean result = false;

		try
		{
			float diffY = e2.getY() - e1.getY();

			float diffX = e2.getX() - e1.getX();

			// Ties go to the vertical branch: a fling of 150 px on both axes is checked as up or
			// down.
			if (Math.abs(diffX) > Math.abs(diffY))
			{

				if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					if (diffX > 0)
					{
						swipeRight();
					}
					else
					{
						swipeLeft();
					}
				}
			}
			else
			{

				if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)
				{
					if (diffY > 0)
					{
						swipeDown();
					}
					else
					{
						swipeUp();
					}
				}
			}


			// True means the fling was handled even when it fell under the thresholds; only an
			// exception leads to false.
			result = true;
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}

		return result;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{


		return false;
	}

}
