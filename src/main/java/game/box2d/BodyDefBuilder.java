/*
 * Prepares a body definition for a saved explosion component at a given position. The position is
 * offset by the position of its parent component, when one is found and a temporary parent id is
 * set. The parent is looked up first in the stage's save file and then in the optional one passed
 * in.
 */
package game.box2d;

import app.editor.io.DefinitionBodyPhysics;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

public final class BodyDefBuilder {
    /**
     * Returns the definition's own mBodyDef instance rather than a new one, so each call
     * overwrites that shared object's position.
     */
    public static BodyDef buildBodyDef(DefinitionBodyPhysics b2DefClipped, float x, float y, ExplosionSaveable ces, SimulationStage stage, Savefile savefile)
    {
        BodyDef bd =b2DefClipped.mBodyDef;

        ExplosionSaveable parentCes =null;

        // A parent id that is the literal text "null", in any case, counts as having no parent.
        if (ces.mComponentMain.actorParentUUID !=null && !ces.mComponentMain.actorParentUUID.equalsIgnoreCase("null")) {
            parentCes =stage.savefile.findExplosion(ces.mComponentMain.actorParentUUID);
            // can be null parameter
            if (parentCes ==null && savefile!=null) parentCes =savefile.findExplosion(ces.mComponentMain.actorParentUUID);
        }
        if (parentCes!=null) {
            // offset by the parent's position
            if (ces.actorParentUUID_tmp!=null) {
                // Parent transforms are in pixels and are scaled to meters; for example, a parent
                // at (200, 100) with metersPerPixel 0.01 adds (2, 1) to x and y.
                Vector2 parentGlobalXY =new Vector2(parentCes.mComponentMain.transform.x, parentCes.mComponentMain.transform.y).scl(stage.metersPerPixel);
                x+=parentGlobalXY.x;
                y+=parentGlobalXY.y;
            }
        }

        bd.position.set(x, y);
        bd.type=b2DefClipped.mBodyDef.type;
        return bd;
    }
}
