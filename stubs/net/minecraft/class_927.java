// Stand-in for Minecraft (client.render.entity.MobEntityRenderer, with LivingEntityRenderer's part): look, turn and walk into
// the state, pose the model, submit it with its texture, then the feature layers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Quaternionf;

public abstract class class_927<T extends class_1308, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S>
		implements class_3883<S, M> {
	protected M field_4737;
	private final List<class_3887<S, M>> features = new ArrayList<>();

	protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context, shadowRadius);
		this.field_4737 = model;
	}

	@Override public M getModel() { return field_4737; }

	protected final boolean method_4046(class_3887<S, M> feature) { return features.add(feature); }

	public abstract class_2960 method_3885(S state);

	@Override
	public final void updateRenderState(T entity, S state, float tickDelta) { method_62355(entity, state, tickDelta); }

	public void method_62355(T entity, S state, float tickDelta) {
		super.updateRenderState(entity, state, tickDelta);
		// Yaw and pitch are read as they are now; the game interpolates them by tickDelta.
		state.bodyYaw = entity.field_6283;
		state.field_53447 = class_3532.method_15393(entity.method_36454() - entity.field_6283);
		state.field_53448 = entity.method_36455();
		double dx = entity.method_23317() - entity.field_6014, dz = entity.method_23321() - entity.field_5969;
		state.field_53451 = Math.min(1.0F, (float) Math.sqrt(dx * dx + dz * dz) * 4.0F);
		state.field_53450 = state.field_53328 * state.field_53451;
	}

	protected void method_4058(S state, class_4587 matrices, float bodyYaw, float scale) {
		matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyYaw)));
		if (state.field_53455) {
			// A fixed 2.1-block lift; the game lifts by the entity's height plus 0.1.
			matrices.method_46416(0.0F, 2.1F, 0.0F);
			matrices.method_22907(new Quaternionf().rotationZ((float) Math.PI));
		}
	}

	@Override
	public void render(S state, class_4587 matrices, class_11659 queue) {
		matrices.method_22903();
		method_4058(state, matrices, state.bodyYaw, 1.0F);
		matrices.method_22905(-1.0F, -1.0F, 1.0F);
		matrices.method_46416(0.0F, -1.501F, 0.0F);
		field_4737.method_2819(state);
		queue.submit("model " + field_4737.getClass().getSimpleName() + " texture " + method_3885(state));
		// Fixed full light here, where the game passes the entity's own light.
		for (class_3887<S, M> feature : features) feature.method_4199(matrices, queue, 15728880, state, state.field_53450, state.field_53451);
		matrices.method_22909();
	}
}
