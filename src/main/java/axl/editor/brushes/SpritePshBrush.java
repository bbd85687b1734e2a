/*
 * Builds the brush outline from the main vertices of the shape info for the brush panel's current
 * sampler path, shifted by half its width and height. On a real placement it attaches that outline
 * as geometry together with a renderable polygon for the same path. reset recomputes the shape, so
 * a sampler change takes effect on the next activation.
 */
package axl.editor.brushes;

import app.actors.EditorActor;
import app.actors.TweenActor;
import game.components.ComponentGeometry;
import game.components.ComponentRenderablePolygonMin;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.BrushPanel;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionPsh;
import app.editor.io.ExplosionSaveable;
import app.editor.io.MaterialOwner;
import axl.stages.SimulationStage;
import geometry.utils.OutlinePolygon;
import com.badlogic.gdx.files.FileHandle;

public final class SpritePshBrush extends _BrushItem
{
    public SpritePshBrush()
    {
        super(true);
        initShape();
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {
        TweenActor actor = ProjectManager.getCurrentProject().getLogic().createActor(screenX,
                screenY,
                brushSaveable,
                stage);

        if (!inBrushPreview)
        {
            // Cloned so that later in-place rotation or scaling of the brush vertices does not
            // change the stored geometry component.
            float floatArray[] = getVertices().clone();
            ComponentGeometry componentGeometry = new ComponentGeometry(floatArray);
            DefinitionPsh definitionPsh = new DefinitionPsh(BrushPanel.samplerPath, 1f);

            ComponentRenderablePolygonMin renderablePolygon = new ComponentRenderablePolygonMin(definitionPsh);
            // The material is looked up by the path plus ".png". If none is found, the panel's
            // material is used, and if that is also null, no material is set.
            MaterialOwner materialName = DefinitionProject.findMaterialByTextureName(new FileHandle(definitionPsh.mPshFilename + ".png"));
            if (materialName == null) materialName = BrushPanel.material;
            if (materialName != null) renderablePolygon.mat.setMaterialUUID(materialName);

            brushSaveable.addComponent(componentGeometry);
            brushSaveable.addComponent(renderablePolygon);
            // onLoad runs only after both components are attached.
            brushSaveable.onLoad(stage);
        }

        return actor;
    }

    @Override
    public void setVertices(float[] vertices)
    {

        super.setVertices(vertices);

    }

    @Override
    public float[] getShape()
    {
        // Without a sampler path or any loaded shape infos there is no outline, so initShape
        // leaves the vertices null and draw shows nothing.
        if (BrushPanel.samplerPath != null && ClippedApp.instance.assets.shapeInfos.size > 0)
        {
            // Cloned so that the shift below works on its own array rather than on the cached
            // shape info.
            float floatArray[] = ClippedApp.instance.assets.findShapeInfo(BrushPanel.samplerPath).vertices_main.clone();

            OutlinePolygon tmpPolygon = new OutlinePolygon(floatArray);
            tmpPolygon.b(-tmpPolygon.d().width / 2f, -tmpPolygon.d().height / 2f);

            return tmpPolygon.toFloatArray();
        }

        return null;
    }

    @Override
    public void reset()
    {
        super.reset();
        // After the base reset restores the old baseline, the shape is rebuilt from the current
        // sampler path.
        initShape();
    }

    @Override
    public String toString()
    {
        return "Actor SpritePsh (not optimized)";

    }

}
