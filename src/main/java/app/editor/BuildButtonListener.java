/*
 * Turns the current project into the player's export. changed collects one output folder per
 * configured platform, then build writes each folder in full. build works on a JSON round-trip
 * copy of the project and fills the copy's export_ lists as it copies textures, scenes, audio,
 * spines, fonts, particles and data files. It then serializes the copy with Kryo as app.bin, so
 * those lists describe what was written into that folder. copyFolder and copyPlaceholder do the
 * plain folder copies and supply fallback files from the classpath.
 */
package app.editor;

import app.core.GameApp;
import app.core.KryoRegistry;
import app.core.ProjectManager;
import app.editor.io.DefinitionFileSourceTexture;
import app.editor.io.DefinitionProject;
import app.editor.io.MaterialOwner;
import app.editor.io._SharedDefinition;
import app.editor.io.pshInfo;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.tools.texturepacker.TexturePacker;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.io.Output;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Listener for the dialog's build button. It keeps a reference to that dialog.
 * Packs the current project into data/clipped-data/ of each platform project set in the project
 * settings, in the form the player reads: app.bin, the texture atlas and the asset folders.
 */
final class BuildButtonListener extends ChangeListener {

    final AssetBuilderDialog dialog;

    BuildButtonListener(AssetBuilderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        DefinitionProject project = ProjectManager.getCurrentProject();
        Array<FileHandle> targets = new Array<FileHandle>();
        // An empty desktop path counts as unset, while each Android project path gets the assets
        // folder under it.
        if (project.desktopProject != null && project.desktopProject.length() > 0) {
            targets.add(new FileHandle(project.desktopProject).child("data/clipped-data"));
        }
        for (String androidProject : project.androidProjects) {
            targets.add(new FileHandle(androidProject).child("assets/data/clipped-data"));
        }
        // With no target, nothing is built and an error is shown instead.
        if (targets.size == 0) {
            StageEditor.instance.showError("No desktop or Android\nproject path set\nin the project settings");
            return;
        }
        // Each target is built separately from scratch, so the atlas is packed again for every
        // platform.
        for (FileHandle target : targets) {
            build(project, target, dialog.markRepeatTextures.checkBox.isChecked());
        }
        // The message puts each target path on its own line.
        StageEditor.instance.showSystemMessage(project.mProjectBuildMode + " build written to:\n" + targets.toString("\n"));
    }

    static void build(DefinitionProject editedProject, FileHandle out, boolean markRepeatTextures) {
        // The export lists go into a copy, so the edited project is saved without them.
        DefinitionProject project = GameApp.instance.gson.fromJson(GameApp.instance.gson.toJson(editedProject), DefinitionProject.class);
        // Source textures are read from the project's textures directory, and everything is
        // written under out.
        FileHandle textures = ProjectManager.getTypeDirectory(ClippedFileType.textures);
        // TexturePacker adds to an atlas file it finds, so the last build's textures go first.
        out.child("textures").deleteDirectory();
        // Repeating textures cannot wrap inside an atlas page, so they are written on their own.
        ArrayList<String> isolated = new ArrayList<String>();
        project.export_textures_isolated = new ArrayList<MaterialOwner>();
        for (MaterialOwner material : project.mMaterialsTyped) {
            DefinitionFileSourceTexture texture = material.getTexture();
            // A material is isolated only when marking is on and its texture has a filename and is
            // set to repeat. Its file is copied under textures/isolated/<texture key>/, and its
            // lowercased name is remembered so the packer skips it.
            if (markRepeatTextures && texture != null && texture.getFilename() != null && texture.isRepeat()) {
                textures.child(texture.getFilename()).copyTo(out.child("textures/isolated/" + texture.getTextureKey() + "/" + texture.getFilename()));
                project.export_textures_isolated.add(material);
                isolated.add(texture.getFilename().toLowerCase());
            }
        }
        // Regions are named after their files without extension, as the atlas lookups expect.
        TexturePacker.Settings settings = new TexturePacker.Settings();
        settings.useIndexes = false;
        // Pages are capped at 2048 by 2048 pixels.
        settings.maxWidth = settings.maxHeight = 2048;
        TexturePacker packer = new TexturePacker(textures.file(), settings);
        // Every other png in the textures folder is packed, with names matched case-insensitively
        // against the isolated ones. For example, Wall.png is skipped if the texture file wall.png
        // was isolated.
        for (FileHandle png : textures.list(".png")) {
            if (!isolated.contains(png.name().toLowerCase())) packer.addImage(png.file());
        }
        // The atlas name carries export_texture0, and the map entry keyed "texture" plus that
        // value points the player at the .atlas file. If the value is 0, the key is texture0 and
        // the file is game-atlasID0.atlas.
        String atlasName = "game-atlasID" + project.export_texture0;
        packer.pack(out.child("textures/atlas").file(), atlasName);
        project.export_textures_atlas = new ObjectMap<String, String>();
        project.export_textures_atlas.put("texture" + project.export_texture0, atlasName + ".atlas");

        project.export_prefabScenes = new ArrayList<String>();
        // Both kryo and kr_cache scene files are copied, but only .kryo files whose name contains
        // prefab are listed as prefab scenes, without their extension.
        for (FileHandle scene : ProjectManager.getTypeDirectory(ClippedFileType.scenes).list()) {
            if (scene.extension().equals("kryo") || scene.extension().equals("kr_cache")) {
                scene.copyTo(out.child("scenes").child(scene.name()));
            }
            if (scene.extension().equals("kryo") && scene.name().contains("prefab")) {
                project.export_prefabScenes.add(scene.nameWithoutExtension());
            }
        }
        // Particles are listed without extension and the other folders with it. The loaders,
        // autoskins and shaders folders are copied but not listed.
        project.export_sfx = copyFolder(ClippedFileType.sfx, out, false);
        project.export_mfx = copyFolder(ClippedFileType.mfx, out, false);
        project.export_spines = copyFolder(ClippedFileType.spine, out, false);
        project.export_fonts = copyFolder(ClippedFileType.fonts, out, false);
        project.export_particles = copyFolder(ClippedFileType.particles, out, true);
        copyFolder(ClippedFileType.loaders, out, false);
        copyFolder(ClippedFileType.autoskins, out, false);
        copyFolder(ClippedFileType.shaders, out, false);
        // The fallbacks run after the folder copies, so a project whose own first file of a set
        // exists (loader0.skel, uiskin.json or distancefield.frag) keeps its whole set.
        copyPlaceholder(out.child("loaders"), "data/clipped-data/loaders/", "loader0.skel", "loader0.atlas", "loader0.png");
        copyPlaceholder(out.child("autoskins"), "editor/skin/", "uiskin.json", "uiskin.atlas", "uiskin.png");
        copyPlaceholder(out.child("shaders"), "internal_shaders/", "distancefield.frag", "distancefield.vert");

        project.export_datafilesClasses = new ObjectMap<String, Class<? extends _SharedDefinition>>();
        // Data files are taken from the edited project, not the copy. Each object is written with
        // the loader's Kryo as datafiles/<key>.kryo, and its class is recorded under the same key.
        for (ObjectMap.Entry<String, _SharedDefinition> datafile : editedProject.datafile_serializedObject.entries()) {
            Output output = new Output(out.child("datafiles/" + datafile.key + ".kryo").write(false));
            GameApp.instance.loader.writeObject(output, datafile.value);
            output.close();
            project.export_datafilesClasses.put(datafile.key, datafile.value.getClass());
        }
        // Shape infos come from the running asset manager, not the project, and are put into a new
        // list.
        project.export_pshArray = new ArrayList<pshInfo>(Arrays.asList(GameApp.instance.assets.shapeInfos.toArray(pshInfo.class)));

        // app.bin is written last, after every export_ list is filled. writeClassAndObject stores
        // the project's class along with it.
        Output output = new Output(out.child("app.bin").write(false));
        new KryoRegistry().writeClassAndObject(output, project);
        output.close();
        Gdx.app.log("BUILD", project.mProjectBuildMode + " build written to " + out.path());
    }

    /** Copies the project's folder of that type beside app.bin and lists the files of its extensions. */
    static ArrayList<String> copyFolder(ClippedFileType type, FileHandle out, boolean withoutExtension) {
        ArrayList<String> names = new ArrayList<String>();
        // A missing folder is skipped and yields an empty list.
        FileHandle folder = ProjectManager.getTypeDirectory(type);
        if (folder.exists()) {
            // The listing below reads the source folder, not the copy.
            folder.copyTo(out);
            for (FileHandle file : folder.list()) {
                // Extensions are lowercased before the lookup, so a file named Hit.WAV is listed
                // for sfx.
                if (ClippedFileType.getFilesExtensionsByType(type).contains(file.extension().toLowerCase(), false)) {
                    names.add(withoutExtension ? file.nameWithoutExtension() : file.name());
                }
            }
        }
        return names;
    }

    /** A project without these files gets the plain ones that the program ships. */
    static void copyPlaceholder(FileHandle folder, String source, String... names) {
        // Only the first name is checked. If it exists, the whole set is left alone; otherwise
        // every named file is copied from the classpath, replacing any others of the set already
        // there.
        if (!folder.child(names[0]).exists()) {
            for (String name : names) {
                Gdx.files.classpath(source + name).copyTo(folder.child(name));
            }
        }
    }
}
