package app.core;

import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.Event;

/**
 * Switches the loader from its intro to the looping animations.
 */
final class LoaderAnimationListener implements AnimationStateListener
{
    final ClippedApp app;
    LoaderAnimationListener(ClippedApp app)
    {
        this.app=app;
    }
    @Override
    public final void start(int trackIndex)
    {
    }
    @Override
    public final void complete(int trackIndex, int loopCount)
    {
    }
    @Override
    public final void end(int trackIndex)
    {
    }
    @Override
    public final void event(int trackIndex, Event event)
    {
        // Any Spine event turns the progress bar yellow and starts looping "a1" on track 0 and
        // "a2" on track 1.
        app.progressRed=false;
        app.loaderAnimation.animationState.setAnimation(0,"a1",true);
        app.loaderAnimation.animationState.setAnimation(1,"a2",true);
    }
}
