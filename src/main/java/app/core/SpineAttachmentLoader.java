/*
 * Supplies Spine's skeleton loader with attachments. Bounding-box, clipping, path and point
 * attachments are created directly; region and mesh attachments also receive a texture region.
 * When ClippedApp.initialized is set, that region is an empty TextureRegion. Otherwise the region
 * comes from GameApp.instance.assets.getRegion with a null owner, and a null result throws a
 * RuntimeException naming the attachment.
 */
package app.core;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.AttachmentLoader;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.ClippingAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.PathAttachment;
import com.esotericsoftware.spine.attachments.PointAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * {@link AttachmentLoader} that resolves attachment regions through the game's asset manager.
 *
 */
public final class SpineAttachmentLoader implements AttachmentLoader
{
    @Override
    public final BoundingBoxAttachment newBoundingBoxAttachment(final Skin skin, final String name)
    {
        return new BoundingBoxAttachment(name);
    }

    @Override
    public final ClippingAttachment newClippingAttachment(final Skin skin, final String name)
    {
        return new ClippingAttachment(name);
    }

    @Override
    public final PathAttachment newPathAttachment(final Skin skin, final String name)
    {
        return new PathAttachment(name);
    }

    @Override
    public final PointAttachment newPointAttachment(final Skin skin, final String name)
    {
        return new PointAttachment(name);
    }

    @Override
    public final MeshAttachment newMeshAttachment(final Skin skin, final String name, final String path)
    {
        final MeshAttachment attachment = new MeshAttachment(name);
        // The path is stored before a region is assigned, so the attachment keeps its atlas path
        // even when it only gets an empty region.
        attachment.setPath(path);
        if (ClippedApp.initialized) {
            // A TextureRegion created with no texture; the attachment still gets a non-null
            // region.
            final TextureRegion region = new TextureRegion();
            attachment.setRegion(region);
        } else {
            // A null owner matters only in editor mode: a path missing from every loaded atlas
            // then returns null and triggers the exception below. At runtime getRegion falls back
            // to the default material instead.
            final TextureAtlas.AtlasRegion region = GameApp.instance.assets.getRegion(path, null);
            if (region == null) throw new RuntimeException("Region not found in atlas: " + attachment + " (region attachment: " + name + ")");
            attachment.setRegion(region);
        }
        return attachment;
    }

    @Override
    public final RegionAttachment newRegionAttachment(final Skin skin, final String name, final String path)
    {
        final RegionAttachment attachment = new RegionAttachment(name);
        attachment.setPath(path);

        if (ClippedApp.initialized) {
            final TextureRegion region = new TextureRegion();
            attachment.setRegion(region);
        } else {
            // Resolved the same way as mesh regions, so a runtime lookup of an unknown path gets
            // the default material rather than an error.
            final TextureAtlas.AtlasRegion region = GameApp.instance.assets.getRegion(path, null);
            if (region == null) throw new RuntimeException("Region not found in atlas: " + attachment + " (region attachment: " + name + ")");
            attachment.setRegion(region);
        }

        return attachment;
    }

    /**
     * Builds a MeshAttachment exactly as newMeshAttachment does; only the error message differs,
     * naming a skinned region attachment.
     */
    public final MeshAttachment newSkinnedMeshAttachment(final Skin skin, final String name, final String path)
    {
        final MeshAttachment attachment = new MeshAttachment(name);
        attachment.setPath(path);
        if (ClippedApp.initialized) {
            final TextureRegion region = new TextureRegion();
            attachment.setRegion(region);

        } else {
            final TextureAtlas.AtlasRegion region = GameApp.instance.assets.getRegion(path, null);
            if (region == null) throw new RuntimeException("Region not found in atlas: " + attachment + " (skinned region attachment: " + name + ")");
            attachment.setRegion(region);
        }
        return attachment;
    }
}
