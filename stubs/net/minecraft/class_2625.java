// Stand-in for Minecraft (block.entity.SignBlockEntity): a sign's front and back text and whether it is waxed.
package net.minecraft;

public class class_2625 extends class_2586 {
	private class_8242 front = new class_8242(), back = new class_8242();
	private boolean waxed;

	public class_2625(class_2338 pos) { super(pos); }

	public boolean method_49840(class_8242 text, boolean isFront) {
		if ((isFront ? front : back) == text) return false;
		if (isFront) front = text; else back = text;
		return true;
	}

	public boolean method_49849(boolean w) {
		if (waxed == w) return false;
		waxed = w;
		return true;
	}

	public class_8242 text(boolean isFront) { return isFront ? front : back; }
	public boolean waxed() { return waxed; }
}
