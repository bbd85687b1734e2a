/*
 * Runnable that reloads the holder's texture instance from that instance's own texture data,
 * uploading again the image the texture already describes.
 */
package app.editor.io;

final class TextureReloadRunnable implements Runnable {
    final DefinitionProject project;
    final MaterialOwner textureHolder;

    TextureReloadRunnable(DefinitionProject definitionProject, MaterialOwner assetRef) {
        this.project = definitionProject;
        this.textureHolder = assetRef;
    }

    @Override
    public final void run() {
        this.textureHolder.getTexture().getTextureInstance().load(this.textureHolder.getTexture().getTextureInstance().getTextureData());
    }
}
