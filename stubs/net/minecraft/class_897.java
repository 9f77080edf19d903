// Stand-in for Minecraft (client.render.entity.EntityRenderer): fills a render state from its entity and submits the draw.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
	/** The shadow is not drawn here, so its radius is not kept. */
	protected class_897(class_5617.class_5618 context, float shadowRadius) {
	}

	public abstract S method_55269();

	public void updateRenderState(T entity, S state, float tickDelta) {
		state.field_53328 = entity.field_6012 + tickDelta;
		state.x = entity.method_23317();
		state.y = entity.method_23318();
		state.z = entity.method_23321();
	}

	public void render(S state, class_4587 matrices, class_11659 queue) {
	}

	/** One frame of the entity: a fresh state, filled, then drawn into the queue; returns the state. */
	public final S draw(T entity, float tickDelta, class_11659 queue) {
		S state = method_55269();
		updateRenderState(entity, state, tickDelta);
		render(state, new class_4587(), queue);
		return state;
	}
}
