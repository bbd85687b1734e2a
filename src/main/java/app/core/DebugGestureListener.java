/*
 * Adds a gesture handler in front of the input chain, and only in development builds. A long press
 * flips ScenarioOverlay.autoRefresh, which turns the render stats strip and the debug overlay on
 * and off. Every other gesture returns false, so the multiplexer passes it on to later processors.
 */
package app.core;

import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;

import axl.stages.ScenarioOverlay;

final class DebugGestureListener implements GestureListener
{
    final ClippedApp app;
    DebugGestureListener(ClippedApp app)
    {
        this.app=app;
    }
    @Override
    public final boolean tap(float x, float y, int count, int button)
    {
        return false;
    }
    @Override
    public final boolean longPress(float x, float y)
    {
        System.out.println("Gesture detector->longpress");
        // Returning true consumes the long press, so no later processor receives it.
        ScenarioOverlay.autoRefresh=!ScenarioOverlay.autoRefresh;
        return true;
    }
    @Override
    public final boolean fling(float velocityX, float velocityY, int button)
    {
        return false;
    }
    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY)
    {
        return false;
    }
    @Override
    public final boolean panStop(float x, float y, int pointer, int button)
    {
        return false;
    }
    @Override
    public final boolean zoom(float initialDistance, float distance)
    {
        return false;
    }
    @Override
    public final boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }
    @Override
    public final void pinchStop()
    {
    }
    @Override
    public final boolean touchDown(float x, float y, int pointer, int button)
    {
        return false;
    }
}
