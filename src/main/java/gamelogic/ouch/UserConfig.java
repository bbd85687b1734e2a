/*
 * User settings persisted with Kryo in the local file user.cfg. save overwrites the file with the
 * whole object. load returns defaults when the file is missing and otherwise reads it back. Both
 * build a fresh GameKryo and register the class if it is not yet registered, so writing and
 * reading use the same registration.
 */
package gamelogic.ouch;

import app.core.GameKryo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class UserConfig {
	public long scoreTime = 0l;
	public int highestLevel = 0;
	public float soundVolume = 1f;
	public float effectsVolume = 1f;
	public boolean hapticsEnabled = false;
	
	public static void save(UserConfig config){
        GameKryo k = new GameKryo();
        if (!k.registeredClassNames.contains(UserConfig.class.getName(), false))
            k.register(UserConfig.class);

        FileHandle fileHandle = Gdx.files.local("user.cfg");
        // write(false) truncates rather than appends, so the file holds exactly one object.
        Output output = new Output(fileHandle.write(false));

        k.writeObject(output, config);
        output.close();
  }

	public static UserConfig load(){
        GameKryo k = new GameKryo();
        if (!k.registeredClassNames.contains(UserConfig.class.getName(), false))
            k.register(UserConfig.class);

        FileHandle fileHandle = Gdx.files.local("user.cfg");
        // A missing file yields defaults: volumes 1, haptics off, level and score time 0.
        if (!fileHandle.exists())
            return new UserConfig();

        // try-with-resources closes the input even when reading throws; the exception still
        // reaches the caller.
        try (Input input = new Input(fileHandle.read())) {
            return k.readObject(input, UserConfig.class);
        }
  }
}
