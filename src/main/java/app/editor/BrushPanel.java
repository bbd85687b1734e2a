/*
 * Builds the collapsible brush window from shared editor state: clipping mode, cut layer, loaded
 * brushes, the current brush's options, the material for new objects, samplers and prefab lists.
 * Most controls hand their events to small listener classes that write back into EditorState, the
 * simulation stage or this panel's static fields. The static fields samplerPath, material and
 * prefabIndex keep their values when the panel is rebuilt, so a new panel shows the earlier
 * choices. Listeners update highlightBrush and brushSettingsTable in place after a brush is
 * chosen, and act refreshes the clip label every frame.
 */
package app.editor;

import app.core.GameApp;
import app.core.ProjectManager;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionMaterial;
import app.editor.io.DefinitionProject;
import app.editor.io.ExplosionSaveable;
import app.editor.io.MaterialOwner;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.awt.Dimension;
import java.util.ArrayList;

public final class BrushPanel extends CollapsibleWindow {

    /**
     * Holds the brush buttons in registry order; highlightBrush scans this list to recolor buttons
     * by their label text.
     */
    private Array<TextButton> brushButtons = new Array<TextButton>();

    /**
     * Sampler file name shared across rebuilds; SamplerTable reads it as its default and
     * overwrites it when a sampler is selected.
     */
    public static String samplerPath = "sampler.square.4";
    /**
     * Material for new objects; MaterialPickCallback replaces it and then asks for a panel
     * rebuild.
     */
    public static transient MaterialOwner material = new DefinitionMaterial();

    private Label clipLabel;

    public SelectBox<String> prefabSelect;
    public SelectBox<String> actorSelect;

    /**
     * Index into the project's prefab level list, used both to preselect prefabSelect and to
     * choose which level's explosions fill actorSelect.
     */
    public static int prefabIndex = 0;

    axl.stages.SimulationStage stage;

    //contains all components, so we can rebuild table on change
    Table brushSettingsTable;

    public BrushPanel(axl.stages.SimulationStage stage, String title, Skin skin) {
        super(title, skin, -1);
        this.stage = stage;

        // Starts with the current cut mode as text; act keeps it in step each frame, because
        // ClipModeListener only changes EditorState.
        clipLabel = new Label(EditorState.cutMode + "", skin);
        new LabeledDivider("Settings", this, skin);

        TextButton clipButton = new TextButton("CLIP", skin, "toggle");

        add(new Label("Clipping mode", skin)).align(Align.left);
        add(clipButton).align(Align.left);
        add(clipLabel);
        row();

        clipButton.addListener(new ClipModeListener(this, clipButton));

        final SelectBox layerSelect = new SelectBox<String>(skin);
        layerSelect.setItems(stage.cutLayers);

        add(new Label("Layer", skin)).align(Align.left);
        add(new Label("", skin)).align(Align.left);
        add(layerSelect).align(Align.left);
        row();

        layerSelect.addListener(new LayerSelectListener(this, layerSelect));

        // list of prefab levels
        prefabSelect = new SelectBox<String>(skin);
        // Level names come from the current project, so ProjectManager.currentProject must be set
        // before this panel is built.
        Array<String> levels = GeometryUtils2.toGdxArray(ProjectManager.currentProject.listOfPrefabLevels);

        prefabSelect.setItems(levels);
        // The selection is only set when there is at least one level; for example, with one level
        // and prefabIndex 0 the first entry is selected.
        if (levels.size > 0) {
            prefabSelect.setSelectedIndex(prefabIndex);
        }

        //prepare actor select list
        Array<String> actors = new Array<String>();
        // The placeholder is the first entry, so actorSelect is never empty and any actor names
        // follow it.
        actors.add("select prefab actor");
        if (ProjectManager.currentProject.prefabs.size > 0) {
            if (ProjectManager.currentProject.prefabs != null) {
                if (ProjectManager.currentProject.prefabs.get(ProjectManager.currentProject.listOfPrefabLevels.get(prefabIndex)) != null) {
                    if (ProjectManager.currentProject.prefabs.get(ProjectManager.currentProject.listOfPrefabLevels.get(prefabIndex)).mExplosions != null) {

                        ArrayList<ExplosionSaveable> exps = (ArrayList<ExplosionSaveable>) ProjectManager.currentProject.prefabs.get(ProjectManager.currentProject.listOfPrefabLevels.get(prefabIndex)).mExplosions;

                        if (exps != null) {
                            for (ExplosionSaveable ex : exps) {
                                // contains with true compares by reference (==), not equals, so
                                // only the very same String object counts as a duplicate here.
                                if (!actors.contains(ex.name, true)) {
                                    if (ex.name != null) {
                                        actors.add(ex.name);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        actorSelect = new SelectBox<String>(skin);
        actorSelect.setItems(actors);

        // Fixed window position in stage coordinates: x 1280, y 0.
        this.setPosition(1280f, 0);
        defaults().spaceBottom(2);
        defaults().spaceLeft(2);
        this.row();

        new LabeledDivider("Loaded brushes", this, skin);

        Table brushes = new Table(skin);
        brushes.defaults().align(Align.left).fillX();

        // i counts the buttons in the current row, and after every second one a new row starts;
        // for example, five brushes give rows of 2, 2 and 1.
        int i = 0;
        for (_BrushItem item : stage.getBrushRegistry().values()) {
            TextButton b = new TextButton(item.toString(), skin);
            b.getLabel().setColor(0.9f, 0.9f, 0.9f, 1f);
            brushes.add(b).pad(1).align(Align.left).minHeight(32).maxHeight(32).minWidth(150).maxWidth(150).fillX();

            i++;
            if (i >= 2) {
                brushes.row();
                i = 0;
            }

            brushButtons.add(b);

            // The active brush is highlighted and gets no select listener. Its button is already
            // in brushButtons, so highlightBrush can find it.
            if (item == this.stage.playerBrush) {
                highlightBrush(item);
            } else {
                b.addListener(new BrushSelectListener(this, stage, item, skin));
            }
        }
        brushes.pack();
        add(brushes).colspan(3).fillX();


        this.row();

        new LabeledDivider("Custom brush settings", this, skin);

        brushSettingsTable = new Table(skin);
        // The current brush writes its own option widgets into this table; BrushSelectListener
        // clears and refills it when the brush changes.
        this.stage.playerBrush.addOptions(brushSettingsTable, skin);
        add(brushSettingsTable).colspan(3).fillX();

        this.row();
        this.row();


        // fall back to the default material when the current one has no texture file
        if (material.getTexture().getFilename() == null && ProjectManager.currentProject != null) {
            // The replacement is taken from the shared material instances, keyed by
            // EditorState.defaultMaterial.
            material = DefinitionProject.mMaterialInstances.get(EditorState.defaultMaterial);
        }

        final TextButton material_sel = new TextButton("...", skin);

        material_sel.addListener(new MaterialButtonListener(this, stage, skin));


        new LabeledDivider("New material settings", this, skin);

        add(new Label("Material", skin)).align(Align.left);
        add(material_sel);
        add(new Label(material.getAlias(), skin)).align(Align.left);
        this.row();


        // material preview with its wrap settings
        if (material.getTexture().getTextureInstance() != null) {
            Image i2 = new Image(material.getTexture().getTextureInstance());
            i2.setColor(material.getSharedColor());

            Table panel = new Table(skin);
            // fitWithin scales the texture size to fit a 64x64 box. A result of exactly 1x1 is
            // replaced by 64x64, so the preview never shrinks to a single pixel.
            Dimension d = GeometryUtils2.fitWithin(new Dimension((int) i2.getWidth(), (int) i2.getHeight()), new Dimension(64, 64));
            if (d.width == 1 && d.height == 1) {
                d.setSize(64, 64);
            }
            i2.setSize(d.width, d.height);
            panel.add(i2).size(d.width, d.height);

            //add wrap:
            Table panel_wrap = new Table(skin);
            panel_wrap.setSize(d.width, d.height);
            panel_wrap.defaults().align(Align.left);
            panel_wrap.add(new Label("Wrap U:" + material.getTexture().wrapU, skin));
            panel_wrap.row();
            panel_wrap.add(new Label("Wrap V:" + material.getTexture().wrapV, skin));

            // The preview and its wrap labels sit side by side in a split pane that is held at 64
            // pixels high, the same bound used for the preview.
            add(new SplitPane(panel, panel_wrap, false, skin)).colspan(6).fillX().maxHeight(64f).minHeight(64f);

        }


        this.row();
        Table samp = new Table(skin);

        new LabeledDivider("Samplers ( UV Mapping ) ", this, skin);

        add(samp).colspan(3);


        this.row();

        // SamplerTable adds its own rows to this panel; picking a sampler updates samplerPath and
        // resets the player brush.
        new SamplerTable(this, this, skin, GameApp.instance.assets.shapeInfos, stage);


        // The Prefabs section, and the listener on prefabSelect, appear only when the project
        // lists prefab levels.
        if (prefabSelect.getItems().size > 0) {
            new LabeledDivider("Prefabs", this, skin);

            add(prefabSelect).colspan(6).fillX();
            prefabSelect.setSelectedIndex(prefabIndex);

            this.row().fillX();
            if (actorSelect.getItems().size > 0) {
                add(actorSelect).colspan(6).fillX();
            }
            prefabSelect.addListener(new SelectedIndexListener(this));
        }
        else {
            new LabeledDivider("No prefabs fround", this, skin);
        }


        // Sizes the window to its contents once all rows exist.
        pack();
    }

    /**
     * Resets every button to white, then paints red each one whose label matches item.toString(),
     * ignoring case. Because buttons are matched by text, brushes with the same name are all
     * highlighted.
     */
    void highlightBrush(_BrushItem item) {
        for (TextButton b : brushButtons) {
            b.setColor(1, 1, 1, 1);
            b.getLabel().setColor(1, 1, 1, 0.9f);
            if (b.getLabel().getText().toString().equalsIgnoreCase(item.toString())) {
                b.setColor(1, 0, 0, 1);
                b.getLabel().setColor(1, 1, 1, 1);
            }
        }
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // Reads cutMode again every frame, so the label follows changes made through
        // ClipModeListener.
        clipLabel.setText(EditorState.cutMode + "");
    }


}
