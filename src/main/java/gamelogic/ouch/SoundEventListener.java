/*
 * Spine animation listener that turns animation events into sounds during GAMEPLAY0. Each event's
 * string names an mp3 in the sfx directory. The sound plays unless the string matches the previous
 * event's string ignoring case, so back-to-back repeats are dropped. start only logs the track,
 * and end and complete do nothing.
 */
package gamelogic.ouch;

import axl.managers.SoundManager;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.ClippedFileType;
import axl.scenarios.ScenarioType;
import axl.stages.StageManager;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

final class SoundEventListener extends AnimationState.AnimationStateAdapter{

    final BeeScene stage;

  /**
   * Null at first, so the first event always plays, because equalsIgnoreCase(null) is false.
   */
  String lastEventName;

    SoundEventListener(BeeScene stage){
      this.stage = stage;
      this.lastEventName = null;
    }

    @Override
    public final void start(AnimationState.TrackEntry entry) {
      // Logs the track index and the head animation's current entry on that track.
      System.out.println("start trackindex:"+entry.getTrackIndex()+" glowa:"+stage.headSpine.anim.animationState.getCurrent(entry.getTrackIndex()));

    }

    @Override
    public final void end(AnimationState.TrackEntry entry) {

    }

    @Override
    public final void complete(AnimationState.TrackEntry entry) {

    }

    @Override
    public final void event(AnimationState.TrackEntry entry, Event event) {
      if(StageManager.getCurrentScenario() != null)
      if(StageManager.getCurrentScenario().tp.equals(ScenarioType.GAMEPLAY0)) {

        // The path is the sfx directory plus the event string plus ".mp3"; for example, "hit"
        // becomes hit.mp3 in that directory.
        String name = ProjectManager.getTypeDirectory(ClippedFileType.sfx).child(event.getString()).path() + ".mp3";
        if (!event.getString().equalsIgnoreCase(lastEventName)) {
          if (!ClippedApp.instance.editorMode)
            System.out.println("Event:" + event + "," + event.getString());
          SoundManager.playSound(ClippedApp.instance.assets.get(name, com.badlogic.gdx.audio.Sound.class), 0.01f, 1, 0);
        }
        // Updated after every event, played or not, so only consecutive duplicates are suppressed.
        lastEventName = event.getString();
      }
    }
  }
