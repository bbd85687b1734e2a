/*
 * Names each kind of project folder and the file extensions that count as that kind. The build's
 * folder listing compares these lists against lowercased file extensions. getFilesExtensionsByType
 * returns the enum's own Array rather than a copy, so changing that Array changes the type for
 * every caller.
 */
package app.editor;

import com.badlogic.gdx.utils.Array;

public enum ClippedFileType
{
	textures(new Array<>(new String[] { "png" })),
	textures_psh(new Array<>(new String[] { "psh" })),
	sfx(new Array<>(new String[] { "mp3", "ogg", "wav" })),
	datafiles(new Array<>(new String[] { "kryo", "json" })),
	mfx(new Array<>(new String[] { "mp3", "ogg", "wav" })),
	project(new Array<>(new String[] { "ClippedProject" })),
	scenes(new Array<>(new String[] { "kryo", "json" })),
	/**
	 * Types with an empty list have no extension that can match.
	 */
	directories(new Array<>(new String[] {})),
	/**
	 * "*" marks a type where every file is supported, as the constructor's doc says.
	 */
	assetsmanager(new Array<>(new String[] { "*" })),
	_assetInjector(new Array<>(new String[] { "*" })),
	spine(new Array<>(new String[] { "json", "skel" })),
	workspace(new Array<>(new String[] {})),
	bin(new Array<>(new String[] {})),
	_cache(new Array<>(new String[] {})),
	rube(new Array<>(new String[] { "rube" })),
	particles(new Array<>(new String[] { "par" })),
	fonts(new Array<>(new String[] { "fnt" })),
	shaders(new Array<>(new String[] { "frag,vert" })),
	_logs(new Array<>(new String[] { "png" })),
	_history(new Array<>(new String[] { "json", ".clippedProject", ".kryo", ".json" })),
	/**
	 * The loaders and autoskins lists cover the extensions of the fallback sets the build copies
	 * in when a project lacks them.
	 */
	loaders(new Array<>(new String[] { "png", "skel", "atlas" })),
	color_palettes(new Array<>(new String[] { "ase" })),
	autoskins(new Array<>(new String[] { "png", "json", "atlas" }))
	;

    private final Array<String> supportedExtensionsImport;

    /**
		 * @param supportedExtensionsImport can be "*", if all file are supported
	 */
	ClippedFileType(Array<String> supportedExtensionsImport)
	{
		this.supportedExtensionsImport = supportedExtensionsImport;
	}

    /**
		 * @param fileType file type to check
     * @return supported file formats
     */
    public static Array<String> getFilesExtensionsByType(
        ClippedFileType fileType
    )
    {
		return fileType.supportedExtensionsImport;
	}
}
