package app.editor;

public final class EditorConfig
{
    /**
     * Created on the first call; later calls return that same instance.
     */
    public static EditorConfig getInstance()
    {
        if (instance == null)
        {
            instance = new EditorConfig();
        }
        
        return instance;
    }
    
    public ConfigValues settings;

    public EditorConfig()
    {
        this.settings = new ConfigValues(this);
    }
    
    static EditorConfig instance;
}
