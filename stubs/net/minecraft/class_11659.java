// Stand-in for Minecraft (client.render.command.OrderedRenderCommandQueue): records what renderers submit (models, items, arms).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 {
	public final List<String> submitted = new ArrayList<>();

	public void submit(String what) { submitted.add(what); }
}
