/*
 * Collapsible settings window whose collapsed state is copied into a static flag, together with a
 * float rounding helper.
 */
package app.editor;

import java.math.BigDecimal;

public final class EditorSettings extends CollapsibleWindow {
	public static boolean visible = false;

	public static float roundFloat(float valueParse, int places) {
		BigDecimal bd = new BigDecimal(Float.toString(valueParse));
		// Rounds half-up on the decimal string form, avoiding binary float artefacts; for example,
		// 1.2345f with 2 places becomes 1.23, and 1.235f becomes 1.24.
		bd = bd.setScale(places, 4);
		return bd.floatValue();
	}

	protected EditorSettings() {
		super(null, null, 0);
	}

	@Override
	public final void setCollapsed(boolean collapsed) {
		super.setCollapsed(collapsed);
		// The static flag takes the collapsed value itself and is shared by all instances.
		visible = collapsed;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
	}
}
