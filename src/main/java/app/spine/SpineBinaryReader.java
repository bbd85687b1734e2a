/*
 * Subclass of SkeletonBinary that only passes its attachment loader to the superclass.
 */
package app.spine;

import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.attachments.AttachmentLoader;

public final class SpineBinaryReader extends SkeletonBinary
{

    public SpineBinaryReader(AttachmentLoader attachmentLoader)
    {
        super(attachmentLoader);
    }
}
