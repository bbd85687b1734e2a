/*
 * Renders an actor's geometry as a textured polygon tinted by its own material instance, and gives
 * the editor vertex picking for the sampling points. onLoadComponent builds a PolygonRegion from
 * the shape info named in mDefinitionPsh, the vertices of the owner's loaded ComponentGeometry and
 * mat, then wraps it in a PolygonSprite. Both draw overloads and releaseHandles use these handles.
 * Drawing tints with the material color times the owner color and places the region at the owner's
 * position and rotation at unit scale. Touch and reposition calls go to the vertex selector when
 * one exists.
 */
package game.components;

import app.editor.EDIT_MODE;
import app.editor.EditorTable;
import app.editor.BrushPanel;
import app.editor.LabeledDivider;
import app.editor.EditorState;
import app.editor.VertexSelector;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionMaterialInstance;
import app.editor.io.DefinitionPsh;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.render.PolygonRegion;
import app.render.PolygonRegionBuilder;
import app.render.PolygonSprite;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ComponentRenderablePolygonMin extends DefinitionComponent {
    /**
     * Material whose color tints the polygon each frame; it is also passed to the region builder
     * and given its own UI rows.
     */
    public DefinitionMaterialInstance mat = new DefinitionMaterialInstance();
    public transient VertexSelector mSelectableVertices;
    public boolean b = true;
    /**
     * Blend factors default to standard alpha blending: source alpha over one minus source alpha.
     */
    public int bsf = GL20.GL_SRC_ALPHA, bdf = GL20.GL_ONE_MINUS_SRC_ALPHA;
    public transient PolygonSprite mPolygonSprite;
    /**
     * Transient; built in onLoadComponent and cleared in releaseHandles, so drawing needs a
     * successful load first.
     */
    public transient PolygonRegion mPolygonRegion;
    /**
     * Persisted PSH filename, mapping mode and PSH vertices.
     */
    public DefinitionPsh mDefinitionPsh = new DefinitionPsh();

    public ComponentRenderablePolygonMin(){

    }
    public ComponentRenderablePolygonMin(DefinitionPsh populateWithPsh) {
        mDefinitionPsh = populateWithPsh;
    }

    public boolean CheckForAnchorClick(Vector2 worldCoords) {
        return mSelectableVertices.selectAnchor(worldCoords);
    }

    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        // ComponentGeometry is required because the region is built from its vertices.
        Array v = new Array();
        v.add(ComponentGeometry.class);
        return v;
    }

    @Override
    public void draw(float x, float y, float originX, float originY, float scaleX, float scaleY, RenderContext centralSpriteBatch, float parentAlpha, ShapeRenderer shapes, SpriteBatch uiSpriteBatch, Camera camera) {
        // Scale is fixed at 1 on both axes, and rotation comes from the sprite, which the other
        // overload updates first.
        centralSpriteBatch.drawRegion(mPolygonRegion, x, y, originX, originY, mPolygonSprite.getWidth(), mPolygonSprite.getHeight(), 1, 1, mPolygonSprite.getRotation());
    }

    @Override
    public void draw(RenderContext rc, float alpha, ShapeRenderer shapes, SpriteBatch uiSpriteBatch, Camera camera) {
        ClippedApp.endBatchAndFlush(rc, uiSpriteBatch);

        // The tint is the material color times the owner color, with alpha scaled by the parent
        // alpha; material alpha 1, owner 0.6 and parent 0.5 give 0.3.
        final Color col = this.mat.getMaterialColor();
        col.mul(getOwner().getColor());
        col.a *= alpha;
        rc.setTint(col);


        float x = getOwner().getX();
        float y = getOwner().getY();

        // Rotation goes through the sprite because the positional overload reads it from there.
        this.mPolygonSprite.setRotation(getOwner().getRotation());
        draw(x, y, getOwner().getOriginX(), getOwner().getOriginY(), getOwner().getScaleX(), getOwner().getScaleY(), rc, alpha, shapes, uiSpriteBatch, camera);

        if (ClippedApp.loggingEnabled) {
            // outline of the triangulated polygon
            ClippedApp.endBatchAndFlushAfter(rc, uiSpriteBatch);
            shapes.setColor(0, 1, 1, .3f);
            shapes.begin(ShapeType.Line);

            float[] verts = this.mPolygonRegion.getLocalVertices();
            float ox = getOwner().getX();
            float oy = getOwner().getY();
            // Six floats make one triangle; the bound length - 5 stops before any group of fewer
            // than six, so 12 floats draw exactly two triangles.
            for (int i = 0; i < verts.length - 5; i += 6) {
                shapes.triangle(verts[i] + ox, verts[i + 1] + oy, verts[i + 2] + ox, verts[i + 3] + oy, verts[i + 4] + ox, verts[i + 5] + oy);
            }
            shapes.end();
        }
    }

    @Override
    public void drawComponentDebug(SimulationStage simulationStageEditor, ShapeRenderer shapes, Color color, float parentAlpha) {
        super.drawComponentDebug(simulationStageEditor, shapes, color, parentAlpha);
        // Handles show only in mapping mode 1, when PSH vertices exist and the owner is selected
        // in the editor; alpha is 1 in vertex mode and 0.2 otherwise.
        if (this.mDefinitionPsh.mMappingMode == 1 && this.mDefinitionPsh.verticesPSH != null) {
            if (StageEditor.getSelectedActor() != getOwner()) return;
            float alpha = EditorState.getEditMode() == EDIT_MODE.VERTICES ? 1 : .2f;


            shapes.begin(ShapeRenderer.ShapeType.Filled);
            for (int i = 0; i < this.mDefinitionPsh.verticesPSH.length; i += 2) {


                // PSH vertices are added to the owner's x and y directly, not converted through
                // localToStageCoordinates, so they act as offsets from the owner position.
                float x = getOwner().getX() + this.mDefinitionPsh.verticesPSH[i];
                float y = getOwner().getY() + this.mDefinitionPsh.verticesPSH[i + 1];


                shapes.setColor(0, 0, 0, alpha);
                // Radii scale with the camera zoom for a constant screen size, so zoom 0.5 gives 3
                // and 2 world units; the camera must be orthographic or the cast throws.
                shapes.circle(x, y, 6 * ((OrthographicCamera) simulationStageEditor.getCamera()).zoom);
                shapes.setColor(Color.ORANGE);
                shapes.getColor().a = alpha;
                shapes.circle(x, y, 4 * ((OrthographicCamera) simulationStageEditor.getCamera()).zoom);
            }

            shapes.end();
        }
    }

    @Override
    public void onCreateComponentUI(EditorTable root, Skin uiskin, EditorActor parentActor) {
        LabeledDivider d = new LabeledDivider("UV", root, uiskin);
        PshFilenameField parfainfar = new PshFilenameField(this, root, uiskin, GameApp.instance.assets.shapeInfos);

        root.add(new Label("Mapping mode", uiskin)).align(Align.left);
        root.add(new Label("", uiskin)).align(Align.left);


        Array items = new Array();
        items.add("Sample Self");
        items.add("Sample Advanced");

        SelectBox<String> mappingModeField = new SelectBox<String>(uiskin);
        mappingModeField.setItems(items);

        root.add(mappingModeField).maxWidth(150).minWidth(150);
        root.row().fillX();
        int f = mDefinitionPsh.mMappingMode;
        // Out-of-range modes show the first entry, so a stored 5 appears as "Sample Self".
        mappingModeField.setSelectedIndex((f < mappingModeField.getItems().size) ? f : 0);
        mappingModeField.addListener(new MappingModeListener(this, mappingModeField));
        // Material controls are added after the mapping mode row.
        mat.onCreateUI(root, uiskin, false);
    }


    @Override
    public boolean onLoadComponent(EditorActor parent, SimulationStage ui_stage, boolean wasLoaded, ExplosionSaveable include_assets, _BrushItem parentBrush, Savefile parentContext) {
        super.onLoadComponent(parent, ui_stage, wasLoaded, include_assets, parentBrush, parentContext);
        // Only a new component without a PSH filename gets the default sampler path definition.
        if (!wasLoaded && this.mDefinitionPsh.mPshFilename == null) {
            this.mDefinitionPsh = new DefinitionPsh(BrushPanel.samplerPath, 1f);
        }
        if (!ClippedApp.instance.editorMode)
            this.mSelectableVertices = new PolygonMinVerticesProvider(this, parent);
        // Without an owner there is no geometry to read, so the component reports itself as not
        // loaded.
        if (getOwner() == null) {
            this.mLoaded = false;
            return false;
        }
        ComponentGeometry mGeometry = getOwner().saveData.findComponent(ComponentGeometry.class);
        // Returns false until the geometry component exists and has loaded; build failures are
        // logged and also return false.
        if (mGeometry != null && mGeometry.mLoaded) {
            try {
                this.mPolygonRegion = new PolygonRegionBuilder().build(GameApp.instance.assets.findShapeInfo(this.mDefinitionPsh.mPshFilename), mGeometry.getVertices(), this.mDefinitionPsh, mat);
                this.mPolygonSprite = new PolygonSprite(this.mPolygonRegion);

                return true;
            } catch (Exception e) {
                Gdx.app.error("ComponentRenderablePolygonMin", "Failed to build polygon region", e);
            }
        }
        return false;
    }

    @Override
    public void onSelect() {
        // Selection starts with an empty vertex selection.
        if (mSelectableVertices != null) {
            mSelectableVertices.getSelectedVertices().clear();
        }
    }

    @Override
    public void releaseHandles() {
        super.releaseHandles();
        // Disposes the region and drops all transient handles; they come back only through another
        // onLoadComponent.
        if (this.mPolygonRegion != null)
            this.mPolygonRegion.dispose();
        this.mPolygonRegion = null;
        this.mPolygonSprite = null;
        this.mSelectableVertices = null;
    }

    /**
     * These three methods forward only the two offsets to the selector and do nothing when no
     * selector exists.
     */
    public void repositionAnchorSelectedAnchor(float offsetX, float offsetY, SimulationStage simulationStageEditor) {
        if (mSelectableVertices != null) {
            mSelectableVertices.moveAnchorTo(offsetX, offsetY);
        }
    }

    public void repositionAnchorSelectedAnchorDelta(float offsetX, float offsetY, SimulationStage simulationStageEditor) {
        if (mSelectableVertices != null) {
            mSelectableVertices.dragAnchor(offsetX, offsetY);
        }
    }

    public void repositionAnchorsSelected(float offsetX, float offsetY, Vector2 worldCoords, SimulationStage simulationStageEditor) {
        if (mSelectableVertices != null) {
            mSelectableVertices.moveSelected(offsetX, offsetY);
        }
    }

    @Override
    public void touchDownEditor(int offsetX, int offsetY, Vector2 worldCoords, int pointer, int button) {
        // Base handling runs first, then the selector receives the touch, drag or release; the
        // release completes the box selection.
        super.touchDownEditor(offsetX, offsetY, worldCoords, pointer, button);
        if (mSelectableVertices != null) {
            mSelectableVertices.onTouch(worldCoords, button);
        }
    }

    @Override
    public void touchDraggedEditor(int offsetX, int offsetY, Vector2 worldCoords) {
        super.touchDraggedEditor(offsetX, offsetY, worldCoords);
        if (mSelectableVertices != null) {
            mSelectableVertices.onDrag(worldCoords);
        }
    }

    @Override
    public void touchUpEditor(int mouse_x, int mouse_y, Vector2 worldCoords, int pointer, int button) {
        super.touchUpEditor(mouse_x, mouse_y, worldCoords, pointer, button);

        if (mSelectableVertices != null) {
            mSelectableVertices.finishBoxSelect(worldCoords);
        }
    }
}
