/*
 * Describes one texture source: the loader settings (pixel format, mipmaps, filters, wrap modes),
 * stored base dimensions, and a lazily resolved Texture. The settings feed both the
 * TextureParameter builders and getTextureKey, so definitions with identical settings share a key.
 * getTextureInstance resolves the texture only once. Outside editor mode it matches loaded asset
 * file names. In editor mode it tries textures/isolated/<key>/<filename>, then an atlas region,
 * and throws if neither exists.
 */
package app.editor.io;

import app.editor.ClippedFileType;

import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;

import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

@SuppressWarnings("serial")
public class DefinitionFileSourceTexture extends DefinitionFileSourceBase {

    public enum TextureFileFormat {
        png, etc1;
    }

    public Format format = Format.RGBA8888;
    public boolean genMipMaps = false;
    public TextureFilter minFilter = TextureFilter.Linear;
    public TextureFilter magFilter = TextureFilter.Linear;
    public TextureWrap wrapU = TextureWrap.ClampToEdge;
    public TextureWrap wrapV = TextureWrap.ClampToEdge;
    public transient boolean inAtlas; //info dla edytora oznacza ze ten obrazek jest w ktoryms atlasie
    /**
     * Not transient, unlike textureInstance, so both sizes are serialized with the definition;
     * they change only through the setters and are never read from the Texture.
     */
    private int mTextureWidth;
    private int mTextureHeight;
    /**
     * Transient so the runtime Texture is not serialized; filled by getTextureInstance or
     * setTextureInstance.
     */
    private transient Texture textureInstance;

    public DefinitionFileSourceTexture() {
    }

    public DefinitionFileSourceTexture(String filename) {
        this.setFilename(filename);
    }

    /**
     * Copies all six loader settings into a new parameter for loading through the asset manager.
     */
    public TextureParameter createParameter() {
        TextureParameter tp = new TextureParameter();
        tp.format = format;
        tp.genMipMaps = genMipMaps;
        tp.magFilter = magFilter;
        tp.minFilter = minFilter;
        tp.wrapU = wrapU;
        tp.wrapV = wrapV;
        return tp;
    }

    //mniej mieci
    public TextureParameter createParameter(TextureParameter tp) {
        // Overwrites the same six fields on the caller's object and returns it, so one parameter
        // can be reused; tp must not be null.
        tp.format = format;
        tp.genMipMaps = genMipMaps;
        tp.magFilter = magFilter;
        tp.minFilter = minFilter;
        tp.wrapU = wrapU;
        tp.wrapV = wrapV;
        return tp;
    }

    public int getBaseTextureHeight() {
        return mTextureHeight;
    }

    public int getBaseTextureWidth() {
        return mTextureWidth;
    }

    /**
     * Platform sizes currently return the same stored values as the base sizes.
     */
    public int getPlatformTextureHeight() {
        return mTextureHeight;
    }

    public int getPlatformTextureWidth() {
        return mTextureWidth;
    }

    public Texture getTextureInstance() {
        // A cached instance is returned as is; with no filename the result is null.
        if (textureInstance == null && getFilename() != null) {
            GameAssets assets = GameApp.instance.assets;

            String filename = getFilename();
            //zrodlem textury moze byc plik albo region z atlasu
            if (!GameApp.instance.editorMode) {
                if (filename.equalsIgnoreCase(".Repeat")) {
                    System.out.println("repeat");
                }
                // Takes the first loaded asset whose last path segment equals the filename,
                // ignoring case; if none matches, the field stays null and the next call searches
                // again.
                for (String assetName : assets.getAssetNames()) {

                    FileHandle fh = new FileHandle(assetName);
                    if (fh.name().equalsIgnoreCase(filename)) {
                        Texture result = assets.get(assetName, Texture.class);
                        textureInstance = result;
                        break;
                    }

                }
            } else {
                //Szukam kolejno by zrecznie wyciagnac po nazwie i typie,
                //wPELNIA TO ROLE textur atlasu
                assets.getAssetNames();
                FileHandle fileTextureDirFromAtlasDir = ProjectManager.getTypeDirectory(ClippedFileType.textures).child("isolated");
                // With default settings this yields
                // textures/isolated/RGBA8888.0.Linear.Linear.ClampToEdge.ClampToEdge/<filename>.
                String textureFileFromAtlasDir = fileTextureDirFromAtlasDir.child(this.getTextureKey()).child(this.getFilename()).path();

                if(assets.isLoaded(textureFileFromAtlasDir, Texture.class)){
                    textureInstance = assets.get(textureFileFromAtlasDir, Texture.class);
                }else {

                    // For "hero.png" the region "hero" is tried first, then "hero.png".
                    AtlasRegion region = assets.findRegionInAtlases(new FileHandle(filename).nameWithoutExtension());
                    if (region == null) {
                        region = assets.findRegionInAtlases(filename);
                    }
                    if (region == null) {
                        throw new NullPointerException("brak w atlasie :" + textureFileFromAtlasDir + "  ( filename:" + filename + ")");
                    }

                    // This is the whole atlas page texture, not just the region's area.
                    textureInstance = region.getTexture();
                }
            }

        }
        return textureInstance;
    }

    /**
     * . przydatne przy okazji grupoania tekstur w unikalne forimathy
     */
    public String getTextureKey() {
        // Defaults give "RGBA8888.0.Linear.Linear.ClampToEdge.ClampToEdge"; genMipMaps becomes 1
        // or 0.
        return format.name() + "." + (genMipMaps ? 1 : 0) + "." + minFilter.name() + "." + magFilter.name() + "." + wrapU.name() + "." + wrapV.name();
    }

    public boolean isRepeat() {
        // True when either axis uses Repeat or MirroredRepeat.
        return wrapU == TextureWrap.Repeat || wrapU == TextureWrap.MirroredRepeat || wrapV == TextureWrap.Repeat || wrapV == TextureWrap.MirroredRepeat;
    }

    public void setBaseTextureHeight(int textureHeight) {
        mTextureHeight = textureHeight;
    }

    public void setBaseTextureWidth(int textureWidth) {
        mTextureWidth = textureWidth;
    }

    public void setTextureInstance(Texture textureInstance) {
        this.textureInstance = textureInstance;
    }

    @Override
    public String toString() {
        // Prints the cached field directly, so it never triggers loading and may show null.
        return getFilename() + ", " + format + ", TextureInstance: " + textureInstance;
    }
}
