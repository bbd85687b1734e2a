/*
 * Timed action whose update and end add nothing to the TemporalAction base behaviour.
 */
package app.actors.actions;

public class ActionShowShareResult extends TemporalAction
{
	@Override
	protected void update( float alpha )
	{	}

	@Override
	protected void end()
	{
		super.end();
	}
}
