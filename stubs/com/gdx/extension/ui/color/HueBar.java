// Stand-in for gdx-extension's HueBar: a horizontal slider over the hue in degrees (0..360), holding the saturation and brightness it is shown with.
package com.gdx.extension.ui.color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

public class HueBar extends Slider
{
    private float saturation = 1;
    private float brightness = 1;

    public HueBar(Skin skin)
    {
        super(0, 360, 1, false, skin);
    }

    /** x is the lowest hue value, y the highest. */
    public Vector2 getRange()
    {
        return new Vector2(getMinValue(), getMaxValue());
    }

    public float getSaturation()
    {
        return saturation;
    }

    public void setSaturation(float saturation)
    {
        this.saturation = saturation;
    }

    public float getBrightness()
    {
        return brightness;
    }

    public void setBrightness(float brightness)
    {
        this.brightness = brightness;
    }

    public void setSaturationAndBrightness(float saturation, float brightness)
    {
        this.saturation = saturation;
        this.brightness = brightness;
    }
}
