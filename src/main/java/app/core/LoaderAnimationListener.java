/*
 * Listens to the loader skeleton's animation state. The first custom event turns the progress bar
 * yellow and replaces the intro animation with two looping tracks.
 */
package app.core;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;

final class LoaderAnimationListener extends AnimationStateAdapter
{
    final ClippedApp app;
    LoaderAnimationListener(ClippedApp app)
    {
        this.app=app;
    }
    @Override
    public final void start(TrackEntry entry)
    {
    }
    @Override
    public final void complete(TrackEntry entry)
    {
    }
    @Override
    public final void end(TrackEntry entry)
    {
    }
    @Override
    public final void event(TrackEntry entry, Event event)
    {
        // "a1" loops on track 0 in place of "a0", and "a2" loops on a second track at the same
        // time.
        app.progressRed=false;
        app.loaderAnimation.animationState.setAnimation(0,"a1",true);
        app.loaderAnimation.animationState.setAnimation(1,"a2",true);
    }
}
