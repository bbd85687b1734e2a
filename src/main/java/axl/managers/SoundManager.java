/*
 * Static audio settings and helpers. playSound and playMusic scale by the master volume and by a
 * mute factor of 0 or 1. Playing music records the track with its own ScaleHolder so that
 * toggleMute can reapply the volume to every tracked track. enabled blocks playback entirely,
 * while muted silences sound without stopping it.
 */
package axl.managers;

import app.core.ScaleHolder;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

public final class SoundManager implements Disposable {
	public static boolean enabled = true; //play sound at all
	private static float volume = 1; //volume will be multiplicitive
	public static boolean muted = false; //temp un-listen
	public static ObjectMap<Music, ScaleHolder> musicVolumes = new ObjectMap<Music, ScaleHolder>();
    public static Array<Music> music = new Array<Music>();

	public static float getVolume(){return volume;}

	public static long playSound(Sound sound, float volume,float pitch,float pan){
		if(enabled){
			// For example, an argument volume of 0.5 with a master volume of 0.8 and no mute plays
			// at 0.4. When sound is disabled, the method returns -1 instead of a sound id.
			return sound.play(volumeFactor() * volume * SoundManager.volume, pitch, pan);
		}else{
			return -1;
		}
	}

    public static void playMusic(Music m){
		// Music is not started at all while muted, whereas sounds still play at volume 0.
		if(enabled && !muted){
			musicVolumes.put(m, new ScaleHolder());
			m.setVolume(musicVolumes.get(m).scale * volumeFactor() * volume);
			m.play();
			music.add(m);
		}
    }

    public static boolean isMuted() { return false; }

    public static void toggleMute() {
		muted = !muted;
		// Recomputes each tracked track's volume from its scale, so unmuting restores the earlier
		// levels.
		for(int i = 0; i < music.size; i++){
			music.get(i).setVolume(musicVolumes.get(music.get(i)).scale * volumeFactor() * volume);
		}
    }

	private static float volumeFactor(){
		return muted?0:1;
	}

    @Override
    public final void dispose() {
        // Clears only the tracking; the Music objects are neither stopped nor disposed here.
        music.clear();
		musicVolumes.clear();
    }

}
