/*
 * Places a CachedPshActor and, outside preview, sizes it from the texture region chosen in the
 * brush panel. It is not scalable and has no outline.
 */
package axl.editor.brushes;

import app.actors.CachedPshActor;
import app.actors.EditorActor;
import app.core.ClippedApp;
import app.editor.BrushPanel;
import app.editor.io.DefinitionPsh;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class PolygonSpriteBrush extends _BrushItem
{
    public PolygonSpriteBrush()
    {
        super(false);
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {

        if (!inBrushPreview)
        {
            // The property is cast to DefinitionPsh, and its filename is replaced with the panel's
            // sampler path so the region lookup uses the current selection.
            DefinitionPsh psh = (DefinitionPsh) brushSaveable.initializeProperty("pshName", DefinitionPsh.class);
            psh.mPshFilename = BrushPanel.samplerPath;
            TextureRegion region = ClippedApp.instance.assets.getRegion(psh.mPshFilename, null);
            // The main component's width and height take the region's pixel size, so the placed
            // actor matches the sprite.
            brushSaveable.mComponentMain.w = region.getRegionWidth();
            brushSaveable.mComponentMain.h = region.getRegionHeight();
        }

        return new CachedPshActor(brushSaveable);
    }

    @Override
    public float[] getShape()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return "Actor" + "PolygonSpriteOld";
    }
}
