/*
 * Forwards the libGDX application lifecycle callbacks to one current Screen and does nothing while
 * none is set. dispose only hides the screen and does not dispose it, so the screen's owner must
 * free it.
 */
package app.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public abstract class ScreenApplication implements ApplicationListener 
{
    private Screen screen;

    public final void setScreen (Screen screen) 
    {
            // The old screen is hidden before the new one is shown. The new screen is then resized
            // to the current window, since show itself receives no size.
            if (this.screen != null) 
            {
                    this.screen.hide();
            }
            
            this.screen = screen;
            if (this.screen != null) 
            {
                    this.screen.show();
                    this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            }
    }

    public void dispose () 
    {
            if (screen != null) 
            {
                    screen.hide();
            }
    }

    public void pause () 
    {
            if (screen != null) { screen.pause(); }
    }

    public void render () 
    {
            if (screen != null) 
            {
                    screen.render(Gdx.graphics.getDeltaTime());
            }
    }

    public void resize (int width, int height) 
    {
            if (screen != null)
            {
                screen.resize(width, height); 
            }
    }

    public void resume () 
    {
            if (screen != null) 
            {
                    screen.resume();
            }
    }
}
