/*
 * A poolable looping sound handle. play starts the sound and stores its id. update, called every
 * frame, advances elapsed by delta scaled by pitch, reapplies pitch and volume, and restarts the
 * sound once elapsed passes the fixed duration, unless sound is globally muted. The volume is the
 * instance volume times a pitch-dependent base volume times SoundManager's volume.
 */
package axl.managers;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

public final class PooledSound implements Pool.Poolable {
    public float pitch = 1f;
    public float volume = 1f;
    public float elapsed = 0f;
    public final float duration;

    private long soundId = -1;
    Sound sound = null;

    private float baseVolume = 1f;

    public PooledSound(Sound s){
        sound = s;
        // A fixed loop length, compared against elapsed in update, used by every instance whatever
        // the sound.
        duration = 4.116f;
    }

    public final void play(){
        soundId = sound.play();
        elapsed = 0f;
        sound.setPitch(soundId,pitch);
        sound.setVolume(soundId,volume*baseVolume * SoundManager.getVolume());
    }

    @Override
    public final void reset() {
        elapsed = 0f;
        pitch = 1f;
    }

    public final boolean update(float delta){
        // Higher pitch uses up the duration faster. For example, at pitch 2, 4.116 is reached
        // after about 2.06 of accumulated delta.
        elapsed+=delta*pitch;
        sound.setPitch(soundId,pitch);
        sound.setVolume(soundId,volume*baseVolume * SoundManager.getVolume());

        // A soundId of -1 means play has not run yet, so nothing restarts.
        if(soundId >=0 && elapsed >= duration && !SoundManager.muted){
            play();
        }

        return false;
    }

    public final void setPitch(float newPitch) {
        // For example, newPitch 0.7 gives baseVolume 0.3 and a stored pitch of 1.3. newPitch 3
        // clamps to 2, giving baseVolume 1 and a stored pitch of 2.6.
        pitch = MathUtils.clamp(newPitch,0.5f,2f);
        if(pitch < 1){
            baseVolume = 0.1f + MathUtils.clamp(pitch-0.5f,0f,1f);
        }else{
            baseVolume = 1f;
        }
        pitch += 0.6f;
    }
}
