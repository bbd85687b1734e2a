/*
 * Extends libGDX AssetManager with the game's texture lookup rules, a text loader for String
 * assets, an error listener and a table of built-in shape samplers. The constructor reads
 * GameApp.instance.editorMode and ClippedApp.initialized to decide whether to create the default
 * white material and the samplers. getRegion is the main lookup. At runtime it matches loaded
 * textures by name, then loads from disk, then falls back to the default material. In editor mode
 * it searches the project's exported atlases and otherwise wraps the owner's texture.
 */
package app.core;

import app.editor.ClippedFileType;
import app.editor.EditorState;
import app.editor.io.MaterialOwner;
import app.editor.io.pshInfo;
import app.render.PolygonRegion;
import geometry.utils.OutlinePolygon;
import loaders.TextAssetLoader;
import toxi.geom.Vec2D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Resource manager that loads assets including its dependencies, and takes care of TextureRegions that are packed in an {@link TextureAtlas}.
 * It also registers the default shape samplers.
 */
public final class GameAssets extends AssetManager
{
	/**
	 * Samplers searched by findShapeInfo. registerDefaults fills the list, so it stays empty in
	 * editor mode before initialization. It is transient, so serializers that honour the modifier
	 * skip it.
	 */
	public transient Array<pshInfo> shapeInfos = new Array<pshInfo>();
    /**
     * Backed by an OrderedMap, so iteration follows insertion order.
     */
    public ObjectMap<String, PolygonRegion> atlasNames = new OrderedMap<>();
    /**
     * A 1x1 white pixmap, created only at runtime before ClippedApp is initialized; otherwise it
     * stays null.
     */
    public com.badlogic.gdx.graphics.Pixmap defaultPixmap;
    
    /**
     * Draws a preview of a polygon whose vertices are in unit space. Points are scaled by 256 and
     * offset by a 30-pixel margin, so a vertex (0.5, 1) lands at pixel (158, 286). Throws when
     * GameApp.instance.editorMode is set.
     */
    public static TextureRegion createRegion(float[] verticesMain) {

        if (GameApp.instance.editorMode)
            throw new GdxRuntimeException("createRegionFromVertices -> editor only ");

        OutlinePolygon shapeMain = new OutlinePolygon(verticesMain);
        for (Vec2D point : shapeMain.b) {
            point.x *= 256;
            point.y *= 256;
        }

        // 316 pixels per side is the 256-pixel shape area plus a 30-pixel margin on each side, so
        // outline markers near the edge stay inside.
        com.badlogic.gdx.graphics.Pixmap pixmap = new com.badlogic.gdx.graphics.Pixmap(256 + 30 * 2, 256 + 30 * 2, Pixmap.Format.RGBA8888);
        pixmap.setFilter(com.badlogic.gdx.graphics.Pixmap.Filter.BiLinear);

        // Fills the whole pixmap with translucent black as the background.
        pixmap.setColor(0, 0, 0, 0.3f);
        pixmap.fill();

        pixmap.setColor(0, 0, 0, 0.1f);
        for (Vec2D p : shapeMain) {
            // Each vertex gets an 8x8 square; subtracting 4 centres it on the point.
            pixmap.fillRectangle((int) p.x + 30 - 4, (int) p.y + 30 - 4, 8, 8);
        }
        int i = 0;
        for (Vec2D p : shapeMain) {
            // Starting at the second point, a yellow line joins each point to shapeMain.a(i - 1).
            // No line is drawn from the first point.
            if (i > 0) {
                pixmap.setColor(1, 1, 0, 0.8f);
                pixmap.drawLine((int) p.x + 30, (int) p.y + 30,
                        (int) shapeMain.a(i - 1).x + 30, (int) shapeMain.a(i - 1).y + 30

                );
            }
            i++;
        }
        pixmap.setColor(1, 1, 1, 0.3f);
        for (Vec2D p : shapeMain) {
            // A smaller 4x4 white marker goes on top of each larger square.
            pixmap.fillRectangle((int) p.x + 30 - 2, (int) p.y + 30 - 2, 4, 4);
        }


        TextureRegion mRegion = new TextureRegion(new Texture(pixmap));
        pixmap.dispose();
        return mRegion;

    }

    /**
     * Builds six samplers: circle mappings created with 2, 5, 10 and 20, plus two 100x100 squares.
     * Each string's leading letter is a tag that parseFloats drops. The method appends to
     * shapeInfos, so calling it twice adds duplicates, and findShapeInfo then returns the first.
     */
    private void registerDefaults() {

        pshInfo i;
        i = new pshInfo();
        i.filename = "sampler.square.4";
        // The triangulated arrays hold two triangles of three xy pairs (12 floats); the main
        // arrays hold four corners (8 floats).
        i.texture_triangulated = parseFloats("u 1.0,0,1,1,0,1,0,1,0,0,1.0,0");
        i.texture_main = parseFloats("z 1,1,0,1,0,0,1.0,0");
        i.vertices_triangulated = parseFloats("v 100.0,100,100,0,0,0,0,0,0,100,100.0,100");
        i.vertices_main = parseFloats("s 100,0,0,0,0,100,100,100");

        pshInfo circle20 = pshInfo.createCircleMapping(20);

        pshInfo circle10 = pshInfo.createCircleMapping(10);
        pshInfo circle5 = pshInfo.createCircleMapping(5);
        pshInfo circle2 = pshInfo.createCircleMapping(2);

        // square.4b

        pshInfo square4b = ClippedApp.instance.loader.copy(i);
        square4b.filename = "sampler.square.4b";
        square4b.texture_triangulated = parseFloats("u 1,0, 1,1, 0,1, 0,1, 0,0, 1,0");
        // The vertices match sampler.square.4 but the UVs do not: vertex (100,0) maps to UV (1,1)
        // there and to (0,0) here.
        square4b.texture_main = parseFloats("z 0,0, 1,0, 1,1, 0,1");
        square4b.vertices_triangulated = parseFloats("v 100.0,100,100,0,0,0,0,0,0,100,100.0,100");
        square4b.vertices_main = parseFloats("s 100,0,0,0,0,100,100,100");


        shapeInfos.add(circle2);
        shapeInfos.add(circle5);
        shapeInfos.add(circle10);
        shapeInfos.add(circle20);
        shapeInfos.add(i);

        shapeInfos.add(square4b);
        // Reversing puts the squares first, giving the order square.4b, square.4, then the circles
        // from 20 down to 2.
        shapeInfos.reverse();
    }

    public GameAssets()
    {
        super();

        // Lets String assets be loaded as text through internal file paths.
        setLoader(String.class, new TextAssetLoader(new InternalFileHandleResolver()));

        setErrorListener(new AssetErrorLogger(this));

        // Only at runtime before ClippedApp is initialized is the default material created. Once
        // initialized, only the samplers are registered; in editor mode before initialization,
        // neither is.
        if (!GameApp.instance.editorMode && !ClippedApp.initialized ) {

            defaultPixmap = new Pixmap(1,1, Pixmap.Format.RGBA8888);
            defaultPixmap.setColor(1f,1f,1f,1f);
            // Paints the single pixel white so textures built from it can be tinted to any colour.
            defaultPixmap.drawPixel(0,0);

            Texture tex = new Texture(defaultPixmap);
            tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            final Texture tex2 = new Texture(defaultPixmap);
            tex2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            Gdx.app.log("Loader", "AssetManager - registering defaults");

            // The same name is registered as both a Texture and a 1x1 AtlasRegion. getRegion's
            // not-found fallback reads the AtlasRegion entry.
            addAsset(EditorState.defaultMaterial, Texture.class,tex);
            addAsset(EditorState.defaultMaterial, TextureAtlas.AtlasRegion.class, new TextureAtlas.AtlasRegion(tex2,0,0,1,1));

            registerDefaults();
        } else {

            if (ClippedApp.initialized)
            {
                registerDefaults();
            }
        }
    }



    /**
     * Drops the one-character tag, trims, then splits on commas. For example, "z
     * 1,1,0,1,0,0,1.0,0" gives 8 floats. Spaces after commas are accepted because Float.parseFloat
     * ignores surrounding whitespace, but an empty field throws NumberFormatException.
     */
    private static float[] parseFloats(String data)
    {
        final String[] parts = data.substring(1).trim().split(",");
        final float[] floats = new float[parts.length];
        for (int i = 0, c = floats.length; i < c; i++)
        {
            String s = parts[i];
            floats[i] = Float.parseFloat(s);
        }
        return floats;
    }

    /**
     * A linear scan that ignores case and returns the first match, or null when no sampler has
     * that name.
     */
    public final pshInfo findShapeInfo(String path) {
        for (pshInfo c : shapeInfos) {
            if (c.filename.equalsIgnoreCase(path)) return c;
        }
        return null;
    }

    /**
     * Walks the project's exported atlases under the textures directory's "atlas" folder, skipping
     * any that are not loaded yet. It looks up the owner's texture file name without its
     * extension; the first atlas that contains it wins, and null means none did.
     */
    public final TextureAtlas.AtlasRegion findAtlasRegion(MaterialOwner filename) {

        for (final ObjectMap.Entry<String, String> atlasentry : ProjectManager.currentProject.export_textures_atlas.entries()) {
            String atlasname = ProjectManager.getTypeDirectory(ClippedFileType.textures).child("atlas/" + atlasentry.value).path();

            // check if created
            if (!GameApp.instance.assets.isLoaded(atlasname, TextureAtlas.class))
                continue;
            TextureAtlas atlas = get(atlasname, TextureAtlas.class);

            String texname = filename.getTexture().getFilename();
            if (texname == null) continue;

            FileHandle a = new FileHandle(texname);
            TextureAtlas.AtlasRegion b =
                    atlas.findRegion(a.nameWithoutExtension());
            if (b != null) return b;
        }
        return null;

    }

    @Override
    public final synchronized void dispose()
    {
        super.dispose();
    }

    @Override
    public final synchronized void unload(String filename)
    {
        super.unload(filename);
    }

    /**
     * Registers an already built object under the given name and type without going through any
     * loader.
     */
    public final <T> void registerAsset(String filename, Class<T> type, T asset)
    {
        super.addAsset(filename, type, asset);
    }

    /**
     * Returns a font keyed by fontname alone when no project is open, or by its path in the
     * project's fonts directory. For example, "ui.fnt" becomes <fonts dir>/ui.fnt. In both cases a
     * default BitmapFont is registered on first use and later calls return that same instance.
     */
    public final BitmapFont loadFont(String fontname) {

        if (ProjectManager.currentProject == null) {
            if (!isLoaded(fontname,BitmapFont.class))
                super.addAsset(fontname,BitmapFont.class, new BitmapFont());
            return get(fontname,BitmapFont.class);
        }

        // ok, als file
        String path = ProjectManager.getTypeDirectory(ClippedFileType.fonts).child(fontname).path();
        if (isLoaded(path,BitmapFont.class)) {
            return get(path,BitmapFont.class);
        } else {
            super.addAsset(path,BitmapFont.class, new BitmapFont());
            return get(path, BitmapFont.class);
        }
    }

    /**
     * Works only when ClippedApp.instance.editorMode is set and throws otherwise. Like
     * findAtlasRegion, it matches by file name without extension, so "textures/hero.png" looks for
     * region "hero". A null filename yields null.
     */
    public final TextureAtlas.AtlasRegion findRegionInAtlases(String filename) {

        if (ClippedApp.instance.editorMode) {

            for (final ObjectMap.Entry<String, String> atlasentry : ProjectManager.currentProject.export_textures_atlas.entries()) {
                String atlasname = ProjectManager.getTypeDirectory(ClippedFileType.textures).child("atlas/" + atlasentry.value).path();

                // check if created
                if (!GameApp.instance.assets.isLoaded(atlasname, TextureAtlas.class))
                    continue;
                TextureAtlas atlas = get(atlasname, TextureAtlas.class);

                if (filename == null) continue;

                FileHandle a = new FileHandle(filename);
                TextureAtlas.AtlasRegion b =
                        atlas.findRegion(a.nameWithoutExtension());
                if (b!=null) return b;
            }
        } else
            throw new GdxRuntimeException("in editor mode atlases doesnt exists");

        return null;
    }



    /**
     * Searches for that region, loads it if not existing, and registers the loaded region afterwards.
     */
    public final TextureAtlas.AtlasRegion getRegion(String filepath,MaterialOwner owner )
    {
        // runtime


        if (!GameApp.instance.editorMode)
        {
            // A null path falls back to the default material name.
            if (filepath == null) filepath = EditorState.defaultMaterial;

            final String filenameExt = filepath;
            // The bare name used for matching and registration; "gfx/hero.png" becomes "hero".
            String filename = new FileHandle(filenameExt).nameWithoutExtension();
            // Any asset registered as a Texture whose name without extension matches
            // case-insensitively is fetched and wrapped in a full-size region. This region is not
            // registered.
            for (String resname : getAssetNames() ) {
                final String filename2 = new FileHandle(resname).nameWithoutExtension();
                if ((filename2.equalsIgnoreCase(filename) || filename2.equalsIgnoreCase(filename+".png")) && isLoaded(resname, Texture.class) ) {

                    // wrap the loaded texture in a region
                    Texture d = get(resname,Texture.class);
                    TextureAtlas.AtlasRegion region = new TextureAtlas.AtlasRegion(d, 0, 0, d.getWidth(), d.getHeight());
                    region.name = filename;
                    return region;
                }
            }

            // Reached only when no loaded Texture matched. The listings below log every name
            // registered as a Texture or as an AtlasRegion to help trace the miss.
            Gdx.app.log("ATLASREGION","ASSET NOT EXISTS :"+filename +"  assetmanager as texture");

            // printdebug
            Gdx.app.log("ATLASREGION","Loaded Texture.class:");
            for (String resname : getAssetNames() ) {
                if (getAssetType(resname) == Texture.class )
                Gdx.app.log("ATLASREGION","- "+resname);
            }
            Gdx.app.log("ATLASREGION","Loaded AtlasRegion.class:");
            for (String resname : getAssetNames() ) {
                if (getAssetType(resname) == TextureAtlas.AtlasRegion.class )
                    Gdx.app.log("ATLASREGION","- "+resname);
            }

            // try to load from disk
            FileHandle handle = new FileHandle(filenameExt);
            // The given path, with its extension, is tried as a file. finishLoading blocks until
            // this file and any other queued assets are loaded. The new region is then registered
            // under the name.
            if (handle.exists()) {
                String path = handle.path();
                load(path,Texture.class);
                finishLoading();
                Texture d = get(path,Texture.class);
                // Linear filtering is set on the texture after loading, so the default loader
                // parameters are kept.
                d.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                TextureAtlas.AtlasRegion region = new TextureAtlas.AtlasRegion(d,0,0,d.getWidth(),d.getHeight());
                region.name =filename;
                // The region is registered under the bare name. A later call with the same path is
                // served by the name loop above, which finds the Texture under path and returns a
                // fresh wrapper.
                addAsset(filename,TextureAtlas.AtlasRegion.class, region);
                return region;
            } else {
                System.out.println("not found on disk");
                // The bare name is aliased to the default material's region. If the constructor
                // did not register the default material, get throws instead.
                addAsset(filename, TextureAtlas.AtlasRegion.class, get(EditorState.defaultMaterial, TextureAtlas.AtlasRegion.class));
                return get(EditorState.defaultMaterial, TextureAtlas.AtlasRegion.class);
            }
        }

        // editor

        if (filepath == null) filepath = EditorState.defaultMaterial;

        // get internal instanced if exists..
        TextureAtlas.AtlasRegion region = findRegionInAtlases(filepath);
        if (region == null) {
            // The owner's texture is wrapped only when it is not marked as part of an atlas. With
            // no owner, or an atlas texture, a miss returns null.
            if (owner == null || owner.getTexture().inAtlas ) return null;

            addAsset(filepath,TextureAtlas.AtlasRegion.class, new TextureAtlas.AtlasRegion(
                    owner.getTexture().getTextureInstance(),
                    0,0,
                    owner.getTexture().getTextureInstance().getWidth(),
                    owner.getTexture().getTextureInstance().getHeight()));
            // Blocks until any queued loads finish before the region is read back.
            finishLoading();

            region = get(filepath,TextureAtlas.AtlasRegion.class);
        }

        return region;
    }

}
