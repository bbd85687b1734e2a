/*
 * Renders an actor's geometry as a textured polygon and lets the editor pick and drag its sampling
 * vertices. onLoadComponent builds a PolygonRegion from the shape info named in mDefinitionPsh and
 * the vertices of the owner's loaded ComponentGeometry. It wraps the region in a PolygonSprite and
 * applies the material color and texture rotation. Most other members delegate to that region, so
 * they need a successful load first and cannot be used after releaseHandles clears it. Each frame,
 * draw(RenderContext, ...) computes a tint from the component and owner colors and calls the
 * positional draw overload. Editor touch and reposition calls go to the vertex selector whenever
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
import app.editor.io.DefinitionPsh;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.attachments.DefinitionAttachmentHolder;
import app.core.ClippedApp;
import app.core.GameApp;
import app.render.Morphable;
import app.render.PolygonRegion;
import app.render.PolygonRegionBuilder;
import app.render.PolygonSprite;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * Implements Morphable by passing each morph getter and setter straight to mPolygonRegion;
 * getMorphables returns that region itself.
 */
public class ComponentRenderablePolygon extends RenderableComponent implements Morphable {

    /**
     * Not persisted; onLoadComponent sets it only when the app is not in editor mode, and
     * releaseHandles clears it, so the touch, selection and reposition methods check it for null
     * first.
     */
    public transient VertexSelector mSelectableVertices;
    /**
     * Persisted sampling setup: the PSH filename, the mapping mode and the PSH vertices, read by
     * the debug drawing, the UI and the region builder.
     */
    public DefinitionPsh mDefinitionPsh = new DefinitionPsh();
    /**
     * Built together with mPolygonRegion in onLoadComponent and dropped in releaseHandles; both
     * are transient, so only the definition data is kept and the handles are rebuilt on load.
     */
    public transient PolygonSprite mPolygonSprite;
    public transient PolygonRegion mPolygonRegion;
    protected float mEditor_PshAutoTraceOffset = 10f;

    public ComponentRenderablePolygon() {
    }

    /**
     * Keeps the given definition as it is; onLoadComponent replaces it only when the component is
     * new and has no PSH filename.
     */
    public ComponentRenderablePolygon(DefinitionPsh populateWithPsh) {
        mDefinitionPsh = populateWithPsh;
    }


    public boolean CheckForAnchorClick(Vector2 worldCoords) {
        return mSelectableVertices.selectAnchor(worldCoords);
    }


    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        // ComponentGeometry is required because onLoadComponent builds the region from that
        // component's vertices.
        Array v = new Array();
        v.add(ComponentGeometry.class);
        return v;
    }


    @Override
    public void draw(float x, float y, float originX, float originY, float scaleX, float scaleY, RenderContext centralSpriteBatch, float parentAlpha, ShapeRenderer shapes, SpriteBatch uiSpriteBatch, Camera camera) {
        // The final scale multiplies the render option scale, the morph scale and the owner's
        // scale; for example mScaleX 2, morph 1.5 and actor scale 1 give 3.
        float usealphaX = mDefinitionRenderOptionsAttachment.mScaleX * mPolygonRegion.getScaleMorphX() * scaleX;
        float usealphaY = mDefinitionRenderOptionsAttachment.mScaleY * mPolygonRegion.getScaleMorphY() * scaleY;

        // Nothing is drawn while the region's texture region has no texture.
        if (mPolygonRegion.getTextureRegion().getTexture() != null) {
            // Render option offsets shift the position, and mRotationOffset is added to the sprite
            // rotation, which the other draw overload sets from the owner.
            centralSpriteBatch.drawRegion(mPolygonRegion, x + mDefinitionRenderOptionsAttachment.offsetX, y + mDefinitionRenderOptionsAttachment.offsetY, originX, originY, mPolygonSprite.getWidth(), mPolygonSprite.getHeight(), usealphaX, usealphaY, mPolygonSprite.getRotation() + mDefinitionRenderOptionsAttachment.mRotationOffset);
        }
    }

    @Override
    public void draw(RenderContext rc, float alpha, ShapeRenderer shapes, SpriteBatch uiSpriteBatch, Camera camera) {
        // Base class drawing runs even when rendering is disabled; the next check skips only this
        // component's own polygon.
        super.draw(rc, alpha, shapes, uiSpriteBatch, camera);

        if (!mDefinitionRenderOptionsAttachment.mRenderEnabled) return;

        ClippedApp.endBatchAndFlush(rc, uiSpriteBatch);
        // The tint is the component color times the owner color, with alpha further scaled by the
        // parent alpha; alphas 0.8, 1 and 0.5 give 0.4.
        final Color col = this.getColor();
        col.mul(getOwner().getColor());
        col.a *= alpha;
        rc.setTint(col);

        final float x = getOwner().getX();
        final float y = getOwner().getY();

        // Rotation is copied to the sprite each frame because the positional overload reads it
        // back from the sprite.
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
            // Reads the vertices six floats at a time as one triangle of three x,y pairs; the
            // bound length - 5 drops a trailing partial group, so 14 floats draw two triangles and
            // ignore the last two values.
            for (int i = 0; i < verts.length - 5; i += 6) {
                shapes.triangle(verts[i] + ox, verts[i + 1] + oy, verts[i + 2] + ox, verts[i + 3] + oy, verts[i + 4] + ox, verts[i + 5] + oy);
            }
            shapes.end();
        }


    }

    @Override
    public void drawComponentDebug(SimulationStage simulationStageEditor, ShapeRenderer shapes, Color color, float parentAlpha) {
        super.drawComponentDebug(simulationStageEditor, shapes, color, parentAlpha);
        // Only mapping mode 1, the second entry "Sample Advanced" in the UI list, has PSH vertices
        // to show, and only for the actor selected in the editor.
        if (this.mDefinitionPsh.mMappingMode == 1 && this.mDefinitionPsh.verticesPSH != null) {
            if (StageEditor.getSelectedActor() != getOwner()) return;
            // Handles are fully opaque in vertex edit mode and faint otherwise.
            float alpha = EditorState.getEditMode() == EDIT_MODE.VERTICES ? 1 : .2f;
            // PSH vertices are offsets from the owner's local origin, which is converted once to
            // stage coordinates.
            final Vector2 stageCoords = this.getOwner().localToStageCoordinates(new Vector2(0, 0));

            shapes.begin(ShapeRenderer.ShapeType.Filled);
            for (int i = 0; i < this.mDefinitionPsh.verticesPSH.length; i += 2) {


                float x = stageCoords.x + this.mDefinitionPsh.verticesPSH[i];
                float y = stageCoords.y + this.mDefinitionPsh.verticesPSH[i + 1];


                shapes.setColor(0, 0, 0, alpha);
                // Radii are multiplied by the camera zoom so the dots keep a fixed size on screen;
                // at zoom 2 the black ring is 12 and the orange dot 8 world units. The camera must
                // be an OrthographicCamera or the cast throws.
                shapes.circle(x, y, 6 * ((OrthographicCamera) simulationStageEditor.getCamera()).zoom);
                shapes.setColor(Color.ORANGE);
                // Alpha is set after copying ORANGE, whose alpha would otherwise be 1.
                shapes.getColor().a = alpha;
                shapes.circle(x, y, 4 * ((OrthographicCamera) simulationStageEditor.getCamera()).zoom);
            }

            shapes.end();
        }
    }


    /**
     * Color, dumb value, vertices and texture coordinates all come from the region, so these
     * getters work only while mPolygonRegion is loaded.
     */
    @Override
    public Color getColor() {
        return mPolygonRegion.getColor();
    }

    @Override
    public float getDumb() {
        return mPolygonRegion.getDumb();
    }

    @Override
    public float[] getLocalVertices() {
        return this.mPolygonRegion.getLocalVertices();
    }

    @Override
    public float[] getLocalVerticesOffsets() {
        return this.mPolygonRegion.getLocalVerticesOffsets();
    }

    @Override
    public Morphable getMorphables() {
        return mPolygonRegion;
    }

    @Override
    public float getScaleMorphX() {
        return mPolygonRegion.getScaleMorphX();
    }

    @Override
    public float getScaleMorphY() {
        return mPolygonRegion.getScaleMorphY();
    }

    public float[] getTextureCoords() {
        return this.mPolygonRegion.getTextureCoords();
    }

    @Override
    public float[] getTextureCoordsOffsets() {
        return this.mPolygonRegion.getTextureCoordsOffsets();
    }

    @Override
    public void onCreateComponentUI(EditorTable root, Skin uiskin, EditorActor parentActor) {
        LabeledDivider d = new LabeledDivider("UV", root, uiskin);
        PshFilenameEditor parfainfar = new PshFilenameEditor(this, root, uiskin, GameApp.instance.assets.shapeInfos);

        root.add(new Label("Mapping mode", uiskin)).align(Align.left);
        // The empty label fills the middle cell so the select box lands in the third column,
        // matching the PSH row below.
        root.add(new Label("", uiskin)).align(Align.left);


        Array items = new Array();
        items.add("Sample Self");
        items.add("Sample Advanced");

        SelectBox<String> mappingModeField = new SelectBox<String>(uiskin);
        mappingModeField.setItems(items);

        root.add(mappingModeField).maxWidth(150).minWidth(150);
        root.row().fillX();
        int f = mDefinitionPsh.mMappingMode;
        // A stored mode outside the list falls back to the first entry; with two items, mode 2
        // shows "Sample Self".
        mappingModeField.setSelectedIndex((f < mappingModeField.getItems().size) ? f : 0);
        mappingModeField.addListener(new MappingModeListener2(this, mappingModeField));
        // The autotrace button and the trace offset field are added only when the UI is built
        // while in mapping mode 1.
        if (this.mDefinitionPsh.mMappingMode == 1) {
            TextButton regenshitbutton = new TextButton("Outline Autotrace", uiskin);
            root.add(new Label("PSH", uiskin));
            root.add(new Label("", uiskin));
            root.add(regenshitbutton).maxWidth(150).minWidth(150);
            // This is null if the actor has no geometry component, and it is handed to the
            // listener as it is.
            ComponentGeometry geo = parentActor.saveData.findComponent(ComponentGeometry.class);

            regenshitbutton.addListener(new RegenerateVerticesListener(this, geo));

            root.row();
            AutoTraceOffsetEditor yeet = new AutoTraceOffsetEditor(this, root, uiskin, "Trace offset");
        }

        // Base class rows are added after the UV section.
        super.onCreateComponentUI(root, uiskin, parentActor);
    }


    @Override
    public boolean onLoadComponent(EditorActor parent, SimulationStage ui_stage, boolean wasLoaded, ExplosionSaveable include_assets, _BrushItem parentBrush, Savefile parentContext) {
        super.onLoadComponent (parent,ui_stage,wasLoaded,include_assets,parentBrush,parentContext);
        // A component that was not loaded from a save and has no PSH file gets a default
        // definition using the brush panel's sampler path and 1f.
        if (!wasLoaded && this.mDefinitionPsh.mPshFilename == null) {
            this.mDefinitionPsh = new DefinitionPsh(BrushPanel.samplerPath, 1f);
        }
        if (!ClippedApp.instance.editorMode)
            this.mSelectableVertices = new PolygonVerticesProvider(this, parent);
        // Without an owner there is no geometry to build from, so the component is marked as not
        // loaded.
        if (getOwner() == null) {
            this.mLoaded = false;
            return false;
        }
        ComponentGeometry mGeometry = getOwner().saveData.findComponent(ComponentGeometry.class);
        // Building waits until the geometry has loaded its vertices; until then this returns false
        // and no region exists.
        if (mGeometry != null && mGeometry.mLoaded){
            try {

                this.mPolygonRegion = new PolygonRegionBuilder().build(GameApp.instance.assets.findShapeInfo(this.mDefinitionPsh.mPshFilename), mGeometry.getVertices(), this.mDefinitionPsh, mDefinitionRenderOptionsAttachment);
                this.mPolygonSprite = new PolygonSprite(this.mPolygonRegion);

                // This runs after the build because setColor(Color) writes the tint into
                // mPolygonRegion.
                this.setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());

                this.mPolygonRegion.setTextureRotation(mDefinitionRenderOptionsAttachment.mTextureRotation);
                return true;
            } catch (Exception e) {
                Gdx.app.error("ComponentRenderablePolygon", "Failed to build polygon region", e);
            }
        }
        return false;
    }

    @Override
    public void onSelect() {
        if (mSelectableVertices != null) {
            // Selecting the component starts with no vertices selected.
            mSelectableVertices.getSelectedVertices().clear();
        }
    }


    @Override
    public void releaseHandles() {
        super.releaseHandles();
        // Disposes the region once and nulls the transient handles so a later onLoadComponent
        // rebuilds them; any delegating call in between would reach a null region.
        if (this.mPolygonRegion != null)
            this.mPolygonRegion.dispose();
        this.mPolygonRegion = null;
        this.mPolygonSprite = null;
        this.mSelectableVertices = null;
    }

    /**
     * Each of these three reposition methods forwards only the two offsets to the selector and
     * does nothing without one.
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

    public void reset(TweenActor owner, DefinitionAttachmentHolder owningAttachment) {
        // Reapplies the owning attachment to the region, which must already be loaded.
        this.mPolygonRegion.applyAttachments(owningAttachment);
    }

    public void setColor(float alpha) {
        this.mPolygonRegion.setTintAlpha(alpha);
    }

    @Override
    public void setColor(float red, float blue, float green, float alpha) {
        mPolygonRegion.setColor(red, blue, green, alpha);
    }

    public void setColor(Color material_color) {
        this.mPolygonRegion.setTint(material_color);
    }

    @Override
    public void setDumb(float amt) {
        mPolygonRegion.setDumb(amt);
    }

    @Override
    public void setScaleMorphX(float x) {
        mPolygonRegion.setScaleMorphX(x);
    }

    @Override
    public void setScaleMorphY(float y) {
        mPolygonRegion.setScaleMorphY(y);
    }


    @Override
    public String toString() {
        return super.toString() + " x";
    }

    @Override
    public void touchDownEditor(int offsetX, int offsetY, Vector2 worldCoords, int pointer, int button) {
        super.touchDownEditor(offsetX, offsetY, worldCoords, pointer, button);
        // Each touch event reaches the base class first and then the vertex selector; touch up
        // ends a box selection at the release point.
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
