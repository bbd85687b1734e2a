/*
 * Reacts to Spine animation-state callbacks for a spine component. start prints the track index
 * and animation name, and end and complete do nothing. Each event plays an mp3 named by the event
 * string from the project's sfx directory, fetched from the app's asset manager. lastEventName
 * carries over between calls, so an event whose string equals the previous one, ignoring case,
 * plays nothing.
 */
package game.components;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.ClippedFileType;
import axl.managers.SoundManager;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

final class SpineEventListener extends AnimationState.AnimationStateAdapter
{
    final ComponentSpine spine;
    String lastEventName;
    SpineEventListener(ComponentSpine spine)
    {
        this.spine = spine;
        lastEventName = null;
    }

    @Override
    public final void start(AnimationState.TrackEntry entry)
    {
        System.out.println("start:" + entry.getTrackIndex() + "," + spine.animationName);
    }

    @Override
    public final void end(AnimationState.TrackEntry entry)
    {
    }

    @Override
    public final void complete(AnimationState.TrackEntry entry)
    {
    }

    @Override
    public final void event(AnimationState.TrackEntry entry, Event event)
    {
        FileHandle handle = ProjectManager.getTypeDirectory(ClippedFileType.sfx);
        // For an event string "hit", this is the path of the sfx directory's "hit" child with
        // ".mp3" appended. The path is built even when the repeat check then skips playback.
        String path = handle.child(event.getString()).path() + ".mp3";
        if (!event.getString().equalsIgnoreCase(lastEventName))
        {
            if (!ClippedApp.instance.editorMode)
            {
                System.out.println("Event:" + event + "," + event.getString());
            }
            // The libGDX AssetManager's get throws if this path has not been loaded.
            Sound sound = ClippedApp.instance.assets.get(path, Sound.class);
            SoundManager.playSound(sound, 1f, 1f, 0f);
        }
        // This is updated after every event, played or not, so only back-to-back repeats are
        // silenced.
        lastEventName = event.getString();
    }
}
