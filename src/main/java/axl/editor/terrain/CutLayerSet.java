package axl.editor.terrain;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Pool of terrain pieces of one stage; keeps the pieces that are out of the pool.
 */
public final class CutLayerSet extends Pool<CutOutline> {
    private final Array<CutOutline> obtained = new Array<CutOutline>();

    @Override
    protected CutOutline newObject() {
        return new CutOutline();
    }

    @Override
    public CutOutline obtain() {
        final CutOutline piece = super.obtain();
        obtained.add(piece);
        return piece;
    }

    @Override
    public void free(CutOutline piece) {
        obtained.removeValue(piece, true);
        super.free(piece);
    }

    public Array<CutOutline> getObtained() {
        return obtained;
    }
}
