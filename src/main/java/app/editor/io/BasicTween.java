/*
 * Serializable tween settings: duration, amplitude, target value and color, easing equation name,
 * repeat mode and count, and delay, defaulting to one second, Circ.INOUT and no repeat. set copies
 * them from a DefinitionTween, and as a Gson serializer the object is written as a single string.
 */
package app.editor.io;

import aurelienribon.tweenengine.Tween;

import app.actors.EditorActor;
import app.editor.TweenEditorPanel;
import app.editor.TweenRepeat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BasicTween extends _SharedDefinition implements JsonSerializer<BasicTween> {
    public float duration = 1f;
    /**
     * Transient, so Gson skips the running Tween.
     */
    public transient Tween mHolder;
    public float amp;
    public float target = 1;
    public Color targetColor = new Color(1, 1, 1, 1);
    public String mEquation = aurelienribon.tweenengine.equations.Circ.INOUT.toString();
    public TweenRepeat mRepeatMode = TweenRepeat.off;
    public int mRepeat = 0;
    public float mDelay = 0f;

    public void createUIEditor(EditorActor module, TweenEditorPanel tiedPanel, Skin uiSkin) {
    }

    @Override
    public void onCreateUI(Table parent, Skin skin, boolean isEditorInstance) {
        super.onCreateUI(parent, skin, isEditorInstance);
    }

    @Override
    public JsonElement serialize(BasicTween src, Type typeOfSrc, JsonSerializationContext context) {
        // The JSON value is just the toString of the source, not its fields one by one.
        return new JsonPrimitive(src.toString());
    }

    public void set(DefinitionTween def) {
        this.duration = def.duration;
        this.amp = def.amp;
        this.mEquation = def.mEquation;
        this.mRepeat = def.mRepeat;
        this.mRepeatMode = def.mRepeatMode;
        this.mDelay = def.mDelay;
        this.target = def.target;
        // Copied into the existing Color rather than sharing the definition's object, so a later
        // edit to either one leaves the other alone.
        this.targetColor.set(def.targetColor);
    }
}
