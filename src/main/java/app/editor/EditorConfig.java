/*
 * Holds the editor configuration that getInstance creates on its first call: the settings values
 * plus two separate counter sets, stats and session, whose fields all start at zero.
 */
package app.editor;

public final class EditorConfig
{
    public static EditorConfig getInstance()
    {
        if (instance == null)
        {
            instance = new EditorConfig();
        }
        
        return instance;
    }
    
    public ConfigValues settings;

    public final Counters stats = new Counters();

    public final Counters session = new Counters();

    public static final class Counters
    {
        public int unchangedSaves, changedSaves, reloadCount, touchCount, saveCounter;
    }

    public EditorConfig()
    {
        this.settings = new ConfigValues(this);
    }
    
    static EditorConfig instance;
}
