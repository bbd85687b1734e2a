/*
 * Holds player settings and keyed values, saved with Kryo to the local file data.bin; load falls
 * back to defaults when the file is missing or unreadable.
 */
package zaltaro;

import axl.managers.SoundManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.HashMap;

public class  SaveData
  {
  public int version=0;

  public float musicVolume=1;
  public float sfxVolume=1;
  
  public HashMap<String,Integer> intValues=new HashMap<>();
  public HashMap<String,String> stringValues=new HashMap<>();
  public HashMap<String,Boolean> boolValues=new HashMap<>();


  public static SaveData load()
    {
    SaveData data=null;
    try
      {
      Kryo kryo=new Kryo();
      kryo.register(SaveData.class);
      FileHandle file=Gdx.files.local("data.bin");
      if (file.exists())
        {
        Input input=new Input(file.read());
        try
          {
          data=kryo.readObject(input,SaveData.class);
          }
        finally
          {
          input.close();
          }
        }
      else
        data=new SaveData();
      }
    catch(Exception e)
      {
      // Any failure, including a corrupt file, yields defaults, so load never returns null.
      data=new SaveData();
      }
    return data;
    }


  public final int getInt(String name)
    {
    if (intValues.containsKey(name)==false)
      {
      // A missing key is stored as 0, so it is written out on the next save.
      intValues.put(name,0);
      }
      
    return intValues.get(name);
    }
    
    
  public final void save()
    {
    // version is overwritten with the mute state, 1 when muted and 0 otherwise, before each write.
    version=SoundManager.muted?1:0;
    Kryo kryo=new Kryo();
    kryo.register(SaveData.class);
    FileHandle file=Gdx.files.local("data.bin");
    // write(false) replaces the file rather than appending; write errors propagate, since only the
    // closing of the stream is guaranteed.
    Output output=new Output(file.write(false));
    try
      {
      kryo.writeObject(output,this);
      }
    finally
      {
      output.close();
      }
    }
  }
