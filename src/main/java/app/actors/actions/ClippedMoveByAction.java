/*
 * Relative action that shifts its actor by amountX, amountY spread over the run, with property
 * editors for both amounts.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClippedMoveByAction extends RelativeAction
{
	float amountX, amountY;

	public ClippedMoveByAction()
	{
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{
		super.createUI(table, skin, acting, col);
		new MoveByXProperty(this, table, skin, "amount X");
		new MoveByYProperty(this, table, skin, "amount Y");
	}	

	public float getAmountX()
	{
		return amountX;
	}
	
	public float getAmountY()
	{
		return amountY;
	}

	public void setAmount(float x, float y)
	{
		amountX = x;
		amountY = y;
	}

	public void setAmountX(float x)
	{
		this.amountX = x;
	}
	
	public void setAmountY(float y)
	{
		this.amountY = y;
	}	
	
	protected void updateRelative(float percentDelta)
	{
		// Each step translates by its share of the total: amountX 100 with percentDelta 0.25 moves
		// 25 units, so steps summing to 1 give the full amount.
		actor.translate( this.amountX*percentDelta, this.amountY*percentDelta );
	}
}
