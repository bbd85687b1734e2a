/*
 * Holds one scene's data: brush definitions (mExplosions), joints, paths and scene settings, which
 * are written to and read from the project's scenes folder as Gson JSON and Kryo binary.
 * saveToFile drives a save: it calls onSave so the stage can step its actors and record z-indexes,
 * writes a .json and a .kryo file, reads the .kryo back as a check, compares JSON checksums to
 * count changed or unchanged saves, and then writes the cache files. After a load,
 * onLoadCompleteSceneFile must be called with the stage to set the player brush shape, sort actors
 * by z-index, apply gravity and attach the actors.
 */
package app.editor.io;

import app.actors.ActorGroup;
import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.ClippedFileType;
import app.editor.EditorConfig;
import app.editor.EditorState;
import axl.editor.brushes._BrushItem;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import geometry.utils.GeometryUtils2;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * a savefile is a data-template that holds scene data
 */
@SuppressWarnings({"WeakerAccess", "Convert2Diamond", "unused"})
public class Savefile extends _SharedDefinition {

    public List<DefinitionJoint> mDefinedJoints = new ArrayList<>();
    public List<DefinitionPath> mDefinedPaths = new ArrayList<>();
    public List<ExplosionSaveable> mExplosions = new ArrayList<>();
    public String filename;
    public ExplosionSaveable mDataActorWaterElements;
    public DefinitionSceneSettings mSettings = new DefinitionSceneSettings(0, -10);
    // Keyed by definition name; the field is transient, so Gson leaves it out of the JSON.
    public transient HashMap<String /*definitionName*/, DefinitionActionsList> mSceneActionLists = new HashMap<>(5);
    // Incremented by saveToFile only when the new JSON checksum differs from the one of the
    // previous file.
    private int revision = 0;

    // name is used unchanged as the child file name, so it must include the extension.
    public static Savefile decodeFromFileKryo(String name) {
        FileHandle schemeFolder = ProjectManager.getTypeDirectory(ClippedFileType.scenes);
        Savefile def = Savefile.fromKryo(schemeFolder.child(name));
        return def;
    }

    // On Android and iOS a read error reaches the caller. On other platforms an empty file gives a
    // new, empty Savefile, and a read error is printed and null is returned.
    public static Savefile fromKryo(FileHandle kryoFile) {
        Savefile savefile = null;
        if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
            Input input = new Input(kryoFile.read());
            try {
                savefile = GameApp.instance.loader.readObject(input, Savefile.class);
            } finally {
                input.close();
            }
        } else {
            Input input = new Input(kryoFile.read());
            // An empty file holds no object to read, so a fresh Savefile is returned after the
            // stream is closed.
            if (kryoFile.length() == 0) {
                input.close();
                savefile = new Savefile();
            } else {
                try {
                    savefile = GameApp.instance.loader.readObject(input, Savefile.class);
                    return savefile;
                } catch (Exception e) {
                    System.out.println("EXCEPTION!!!! " + e);
                    e.printStackTrace();
                } finally {
                    input.close();
                }
            }
        }
        return savefile;
    }

    // Each brush definition adds its part to one SavefileCacheData, which is then written next to
    // the scene twice: as JSON in filename.js_cache and as Kryo in filename.kr_cache. filename
    // must already be the bare name that saveToFile sets.
    private void createCachedFile() {
        SavefileCacheData cache = new SavefileCacheData();

        for (ExplosionSaveable sa : mExplosions) {
            sa.collectCache(this, cache);
        }

        String cacheJson = ClippedApp.instance.gson.toJson(cache);
        FileHandle jsonCacheFile = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(filename + ".js_cache");
        // false overwrites any earlier cache instead of appending to it.
        jsonCacheFile.writeString(cacheJson, false);
        FileHandle kryoCacheFile = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(filename + ".kr_cache");
        Output output = new Output(kryoCacheFile.write(false));
        GameApp.instance.loader.writeObject(output, cache);
        output.close();

        System.out.print(cache.optimizedCountPerComponent + ":optimizations - collect cacheBase");
    }

    /**
     * Set padding
     */
    public void SetCutPadding(SimulationStage simulationStage, float paddingX, float paddingY) {
        mSettings.cutScaleX = paddingX;
        mSettings.cutScaleY = paddingY;

    }

    /**
     * Adds the brush definition, except for the player brush
     */

    public void addBrushDef(ExplosionSaveable definition) {
        // The player0 brush (any case) is never stored; onLoadCompleteSceneFile sets its vertices
        // from mSettings.brushSize.
        if (definition.mBrushKey.equalsIgnoreCase("player0")) {
            return;
        }
        mExplosions.add(definition);
    }

    public void addJointDef(DefinitionJoint d) {
        mDefinedJoints.add(d);
        Gdx.app.log("Editor", "addJointDef:" + d);
    }

    public void addPathDef(DefinitionPath path) {
        mDefinedPaths.add(path);
        Gdx.app.log("Editor", "addPathDef:" + path);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    // Linear search by actor UUID, ignoring case; returns the first match or null.
    public ExplosionSaveable findExplosion(String brushSave) {
        for (ExplosionSaveable c : mExplosions) {
            if (c.actorUUID.equalsIgnoreCase(brushSave)) {
                return c;
            }
        }
        return null;
    }


    // Matches on the joint name, ignoring case; returns the first match or null.
    public DefinitionJoint findJoint(String key) {
        for (DefinitionJoint c : mDefinedJoints) {
            if (c.name.equalsIgnoreCase(key)) {
                return c;
            }
        }
        return null;
    }

    // Returns the list itself, so a caller's changes alter this savefile.
    public List<ExplosionSaveable> getExplosions() {
        return mExplosions;
    }

    // A case-sensitive substring test on filename, so filename must not be null.
    public boolean isPrefab() {
        return filename.contains("prefab");
    }

    public void listStack() {
        Gdx.app.log("Editor", "---------------------");
        Gdx.app.log("Editor", "----------Scene list LIST-------");
        Gdx.app.log("Editor", "---------------------");
        Gdx.app.log("Editor", "map size is:" + mSettings.terrain_width + " x " + mSettings.terrain_height);
        Gdx.app.log("Editor", "----------Loaded textures-----");
        Gdx.app.log("Editor", "----------EXPLOSIONS-----");
        for (ExplosionSaveable explosionSaveable : mExplosions) {
            Gdx.app.log("Editor", String.valueOf(explosionSaveable));
        }
        Gdx.app.log("Editor", "---done listing, total:" + mExplosions.size() + "------------------");

    }

    public void onLoadCompleteSceneFile(SimulationStage stage) {
        if (ProjectManager.isProjectEditable()) {
            System.out.println("Savefile.onLoadCompleteSceneFile");
        }
        //decode player
        _BrushItem playerBrushItem = stage.getBrushRegistry().get("player0");
        // The player brush vertices come from the saved brush size through circlePolygon with 12
        // and the origin.
        playerBrushItem.setVertices(GeometryUtils2.circlePolygon(12, new Vector2(0, 0), mSettings.brushSize));

        //sort scene by zIndex
        ZIndexComparator zcomparator = new ZIndexComparator(this);
        stage.getRootGroup().getChildren().sort(zcomparator);
        // Gathered after the root sort; the same list is reused below to attach every actor.
        Array<EditorActor> alldescendants = stage.getRootGroup().getDescendants();

        for (EditorActor alldescendant : alldescendants) {
            if (alldescendant instanceof ActorGroup) {
                ((ActorGroup) alldescendant).getChildren().sort(zcomparator);
            }
        }
        if (ProjectManager.isProjectEditable()) {
            System.out.println("Savefile.Loaded settings:" + mSettings);
        }
        // Applies the saved gravity to the physics world; setGravity also writes the same values
        // back into mSettings.
        setGravity(stage, mSettings.gravityX, mSettings.gravityY);

        // Actors are attached only after the sorting and gravity steps.
        for (EditorActor actor : alldescendants) {
            actor.attachToStage(stage);
        }
    }

    // Reloads prefab instances, lets the stage step its actors against this savefile, and copies
    // each actor's current z-index into its saveData so the next load can sort by it. With a null
    // stage, only the prefab reload runs.
    public void onSave(final SimulationStage stage) {
        ProjectManager.getCurrentProject().editor_loadPrefabInstances();

        if (stage != null) {
            stage.stepActors(this);
        }


        if (stage != null) {
            for (EditorActor actor : stage.getRootGroup().getDescendants()) {
                if (actor instanceof EditorActor) {
                    if (actor.saveData != null) {
                        // Actors without saveData are skipped and keep no z-index.
                        actor.saveData.zIndex = actor.getZIndex();
                    }
                }
            }
            SimulationStage.logAfterSave();
        }


    }

    public void removeJointDef(DefinitionJoint d) {
        mDefinedJoints.remove(d);
    }

    public void removePathDef(DefinitionPath p) {
        mDefinedPaths.remove(p);
    }

    /**
     * save scene
     *
     * @param pathAbs
     */
    public void saveToFile(String pathAbs) {
        if (GameApp.instance.editorMode) {
            throw new NullPointerException("editor_only");
        }
        // Without a loaded project nothing is written.
        if (GameApp.checkProjectLoaded() == false) {
            return;
        }
        // A new path renames the scene and calls onCreateUUID; with null the current filename is
        // kept.
        if (pathAbs != null) {
            filename = pathAbs;
            onCreateUUID();
        }

        Gdx.app.log("Editor", "SAVING");
        Savefile savefile = this;
        savefile.onSave(StageEditor.instance.getScene());


        // Reduces filename to its bare name, e.g. scenes/level1.kryo becomes level1; every output
        // file below is built from it.
        savefile.filename = new FileHandle(savefile.filename).nameWithoutExtension();

        // Stays null when there is no previous JSON; equalsIgnoreCase(null) is false, so a first
        // save counts as changed.
        String oldChecksum = null;
        FileHandle oldSavefileFileHandle = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(
                savefile.filename + ".json");
        if (oldSavefileFileHandle.exists()) {
            oldChecksum = GeometryUtils2.fileChecksum(oldSavefileFileHandle);
        }

        // The same .json path as above; it is overwritten with the new JSON.
        FileHandle kryoTestFileHandle = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(
                savefile.filename + ".json");

        // Each joint releases its handles before Gson serializes the savefile.
        for (DefinitionJoint j : savefile.mDefinedJoints) {
            j.releaseHandles();
        }
        String schemeJson = ClippedApp.instance.gson.toJson(savefile);
        kryoTestFileHandle.writeString(schemeJson, false);

        FileHandle kryo = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(
                savefile.filename + ".kryo");

        this.toFileKryo(savefile, kryo);

        // The Kryo file is read straight back; a null result shows a message unless
        // warnIfNotLoaded is set.
        Savefile check = fromKryo(kryo);
        if (check == null && !GameApp.warnIfNotLoaded) {
            StageEditor.instance.showSystemMessage("Kryo check failed:");
        }
        // Compared, ignoring case, with the checksum of the previous JSON.
        String currentCRC = GeometryUtils2.fileChecksum(kryoTestFileHandle);
        if (currentCRC.equalsIgnoreCase(oldChecksum)) {
            EditorConfig.getInstance().stats.unchangedSaves++;
        } else {
            EditorState.clippedDir.child("local_history/scenes/");

            EditorConfig.getInstance().stats.changedSaves++;
            this.revision++;
        }
        System.out.println("old crc:" + oldChecksum + ", new :" + GeometryUtils2.fileChecksum(kryo));
        //decode scheme from json
        Savefile decoded = ClippedApp.instance.gson.fromJson(schemeJson, Savefile.class);
        System.out.println(decoded);

        if (isPrefab()) {
            //reload
            ProjectManager.getCurrentProject().editor_loadPrefabInstances();
        }
        // Cache files are written last, using the bare filename.
        createCachedFile();


    }

    // Stores gravity in the settings so that it is saved, and sets it on the live Box2D world.
    public void setGravity(SimulationStage world, float x, float y) {
        mSettings.gravityX = x;
        mSettings.gravityY = y;
        Vector2 Gen = new Vector2(x, y);
        world.physicsSimulator.world.setGravity(Gen);
    }


    // Overwrites targetScene with save in Kryo binary; the save argument is written, not this.
    public void toFileKryo(Savefile save, FileHandle targetScene) {

        Output output = new Output(targetScene.write(false));
        GameApp.instance.loader.writeObject(output, save);
        output.close();
    }

    @Override
    public String toString() {
        return "UUID:" + getUUID();
    }
}
