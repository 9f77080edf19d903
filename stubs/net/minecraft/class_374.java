// Stand-in for Minecraft (client.toast.ToastManager): shows each toast for five seconds, stacked down the right edge.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
	private static final long SHOWN_MS = 5000;

	private record Shown(class_368 toast, long since) { }

	private final List<Shown> toasts = new ArrayList<>();

	public void method_1999(class_368 toast) { toasts.add(new Shown(toast, System.currentTimeMillis())); }

	/** The toasts still showing. */
	public List<class_368> toasts() {
		long now = System.currentTimeMillis();
		toasts.removeIf(s -> now - s.since() > SHOWN_MS);
		return toasts.stream().map(Shown::toast).toList();
	}

	void draw(class_332 ctx, class_327 tr, int screenWidth) {
		int y = 0;
		for (class_368 toast : toasts()) {
			ctx.method_51448().pushMatrix();
			ctx.method_51448().translate(screenWidth - class_368.WIDTH, y);
			toast.draw(ctx, tr);
			ctx.method_51448().popMatrix();
			y += class_368.HEIGHT;
		}
	}
}
