package unnamed;

/**
 * Visibility flag plus a base offset. init hides it and zeroes the offset.
 */
public class LayoutState {
	public boolean visible = false;
	public int baseX = 0, baseY = 0;
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public void init() {
		visible = false;
		baseY = baseX = 0;
	}
	public void setBaseY(int y) {
		baseY = y;
	}
	public void setBaseX(int x) {
		baseX = x;
	}
}
