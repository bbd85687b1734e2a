/*
 * Stores an attachment's tint as one packed float color and exposes it through the Morphable
 * interface, along with morph scale factors and a "dumb" value that are only held. The color can
 * come in as a Color, as four channel floats or as an already packed float, and getColor unpacks
 * it into one reused Color. The constructor and reset both take the color from the definition's
 * render options. The drawing, editor UI, position and rotation methods do nothing here, and the
 * vertex and texture coordinate getters return null.
 */
package axl.actors.attachments;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.editor.io.DefinitionAttachment;
import app.render.Morphable;
import app.render.RenderContext;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.NumberUtils;

public class ColorAttachment extends BaseAttachment implements Morphable
{
	/**
	 * Packed color in LibGDX float-bits form: alpha in the high byte, then blue, then green, with
	 * red in the low byte.
	 */
	public float mColorLocal;
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		// Expects each channel in 0..1; for example r=1, g=0, b=0, a=1 packs to 0xFF0000FF, which
		// is opaque red. A channel above 1 gives more than 255 and spills into the next byte.
		mColorLocal = NumberUtils.intToFloatColor((int)(255 * a) << 24 | 
                  (int)(255 * b) << 16 | 
                  (int)(255 * g) << 8 | 
                  (int)(255 * r));
	}

	/**
	 * Morph scale factors start at 1 so an unmorphed attachment keeps its size; transient, so they
	 * are left out of serialization.
	 */
	private transient float mScaleY = 1;

	public ColorAttachment(TweenActor tweenActor, DefinitionAttachment definitionAttachment)
	{
		super(tweenActor, definitionAttachment);
		// White is set first and is then replaced by the material color on the next statement.
		mColorLocal = Color.WHITE.toFloatBits();
		
		
		setColor(definitionAttachment.mDefinitionRenderOptionsAttachment.getMaterialColor());
	}

	private transient float mScaleX = 1;

	@Override
	public float getScaleMorphX()
	{
		return this.mScaleX;
	}

	@Override
	public float getScaleMorphY()
	{
		return this.mScaleY;
	}

	@Override
	public void setDumb(float dumb)
	{
		this.mDumb = dumb;
	}

	@Override
	public float getDumb()
	{
		return this.mDumb;
	}

	private float mDumb;

	private Label lbl;

	public void createEditorUI(Table table, Skin skin, EditorActor ownerActor)
	{

	}

	@Override
	public float[] getLocalVertices()
	{
		return null;
	}

	public float[] getTextureCoords()
	{
		return null;
	}

	@Override
	public float[] getLocalVerticesOffsets()
	{
		return null;
	}

	@Override
	public float[] getTextureCoordsOffsets()
	{
		return null;
	}

	@Override
	public void setScaleMorphX(float scaleMorphX)
	{
		this.mScaleX = scaleMorphX;
	}

	@Override
	public void setScaleMorphY(float scaleMorphY)
	{
		this.mScaleY = scaleMorphY;
	}

	public void onVerticesChangeInActor(EditorActor editorActor, final float vindex, final float vlenght)
	{
	}

	private float[] mDumbArray = new float[5];

	public void reset(TweenActor tweenActor, DefinitionAttachmentHolder dad)
	{
		// The copy is only read for its float bits, so the definition's own Color is not touched
		// here.
		setColor(dad.getDefinitionAttachment().mDefinitionRenderOptionsAttachment.getMaterialColor().cpy());
	}

	public void draw(RenderContext renderContext, EditorActor editorActor, ShapeRenderer shapeRenderer, SpriteBatch spritebatch, DefinitionAttachmentHolder dad)
	{

	}

	public void setPosition(float x, float y)
	{}

	public void setX(float x)
	{}

	public void setY(float y)
	{}

	public void setColor(Color color)
	{
		this.mColorLocal = color.toFloatBits();
	}

	@Override
	public Color getColor()
	{
		// Reverses the packing of setColor(float, float, float, float): red is the low byte and
		// alpha the high byte, so 0xFF0000FF gives r=1, g=0, b=0, a=1.
		int color = NumberUtils.floatToIntColor(this.mColorLocal);
		tempColor.r = ((color & 0xff)) / 255f;
		tempColor.g = ((color >>> 8) & 0xff) / 255f;
		tempColor.b = ((color >>> 16) & 0xff) / 255f;
		tempColor.a = ((color >>> 24) & 0xff) / 255f;
	
		// Returns the shared tempColor, so the next getColor call overwrites what an earlier
		// caller holds; copy it to keep it.
		return tempColor;
	}
	private Color tempColor = new Color(1f, 1f, 1f, 1f);
	public void setRotation(float rotation)
	{

	}

	public void setColor(float colorValue)
	{
		
		this.mColorLocal = colorValue;
	}
}
