/*
 * An EditorActor that starts out 8 by 8 and otherwise draws like its base class; toString labels
 * it by save name, prefab source and z-index.
 */
package app.actors;

import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * an actor with a default size of 8 by 8
 */
public final class DefaultSizeActor extends EditorActor {

    //----------------
    // CONS

    public DefaultSizeActor(ExplosionSaveable e){
        super(e);
        // Set after super so these values replace whatever size the base constructor gave.
        width = 8f;
        height = 8f;
    }

    //----------------------
    // IMPL

    @Override
    public final void drawCustom(RenderContext ctx, float parentTransform, ShapeRenderer sr, SpriteBatch batch, PolygonSpriteBatch ppb) {
        super.drawCustom(ctx, parentTransform, sr,batch,ppb);
    }


    @Override
    public final String toString() {
        final String pn;
        if(saveData != null) {
            // For example, save name "crate", prefab actor "box", scene "lvl1" and zIndex 3 give
            // "crate.box.lvl1-DefaultSizeActor,z=3".
            pn = "." + saveData.mDefinitionPrefabSource.prefabActorName + "." + saveData.mDefinitionPrefabSource.prefabSceneFileName;
            return saveData.name + pn + "-" + getClass().getSimpleName() + ",z=" + saveData.zIndex;
        } else {
            return getClass().getSimpleName() + ",save=null";
        }
    }
}
