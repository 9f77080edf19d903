// Stand-in for Minecraft (client.render.entity.BipedEntityRenderer): adds the held stacks and hand swing to the state.
package net.minecraft;

public abstract class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>> extends class_927<T, S, M> {
	protected class_909(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context, model, shadowRadius);
	}

	@Override
	public void method_62355(T entity, S state, float tickDelta) { method_62366(entity, state, tickDelta); }

	public void method_62366(T entity, S state, float tickDelta) {
		super.method_62355(entity, state, tickDelta);
		state.field_63601 = entity.method_6047();
		state.field_63602 = entity.method_6079();
		state.field_63604 = entity.method_6055(tickDelta);
	}
}
