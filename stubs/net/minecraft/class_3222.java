// Stand-in for Minecraft (server.network.ServerPlayerEntity): the server's player; what it is shown is recorded in `shown`, and it
// interacts with the world as the game's interaction code does (Fabric's events first).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	/** What the player was shown, translated: "[chat] ...", "[actionbar] ...", "[title] ...", "[subtitle] ...", "[screen] opened/closed <title>", "[bossbar] ...". */
	public final List<String> shown = new ArrayList<>();
	public final class_3244 field_13987;
	private final MinecraftServer server;
	private final class_2985 advancements;
	private String openTitle;

	public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
		super(world, profile);
		this.server = server;
		this.field_13987 = new class_3244(this);
		this.advancements = new class_2985(server.method_3851(), this);
	}

	public MinecraftServer method_5682() { return server; }

	public class_3218 method_51469() { return (class_3218) method_73183(); }

	public class_2985 method_14236() { return advancements; }

	/** The source of a command this player runs: an operator (level 4, as the integrated server's owner). */
	public class_2168 method_64396() { return new class_2168(this, 4); }

	@Override
	public void method_7353(class_2561 message, boolean overlay) {
		shown.add((overlay ? "[actionbar] " : "[chat] ") + message.getString());
	}

	@Override
	protected void screenOpened(class_2561 title) {
		openTitle = title.getString();
		shown.add("[screen] opened " + openTitle);
	}

	@Override
	protected void screenClosed() {
		shown.add("[screen] closed " + openTitle);
	}

	/** Goes to the other world (as through a portal), keeping x/y/z. */
	public void changeWorld(class_3218 to) {
		method_51469().removeEntity(this);
		setWorld(to);
		to.addEntity(this);
	}

	/** A line typed into chat (not a command). */
	public void chat(String text) {
		server.method_3760().chat(this, text);
	}

	// ---- interaction, as the server's interaction manager does it ----

	/** Right click on a block: UseBlockCallback, then the block (with the item, then without), then the item. */
	public class_1269 useBlock(class_1268 hand, class_3965 hit) {
		class_3218 world = method_51469();
		if (method_7325()) return class_1269.field_5811;
		class_1269 result = UseBlockCallback.EVENT.invoker().interact(this, world, hand, hit);
		if (result != class_1269.field_5811) return result;
		class_1799 stack = method_5998(hand);
		class_2338 pos = hit.method_17777();
		class_2680 state = world.method_8320(pos);
		boolean skipBlock = method_5715() && !(method_6047().method_7960() && method_6079().method_7960());
		if (!skipBlock) {
			result = state.method_26204().method_55765(stack, state, world, pos, this, hand, hit);
			if (result.method_23665()) return result;
			if (result == class_1269.field_52423 && hand == class_1268.field_5808) {
				result = state.method_26204().method_55766(state, world, pos, this, hit);
				if (result.method_23665()) return result;
			}
		}
		if (stack.method_7960()) return class_1269.field_5811;
		return stack.method_7909().method_7884(new class_1838(this, hand, hit));
	}

	/** Right click in the air with the item in the hand. */
	public class_1269 useItem(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (method_7325() || stack.method_7960()) return class_1269.field_5811;
		return stack.method_7909().method_7836(method_51469(), this, hand);
	}

	/** Right click on an entity: UseEntityCallback, then the entity's own interaction. */
	public class_1269 useEntity(class_1297 entity, class_1268 hand) {
		if (method_7325()) return class_1269.field_5811;
		class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, method_51469(), hand, entity, null);
		return result != class_1269.field_5811 ? result : entity.interact(this, hand);
	}

	/** Left click on an entity: AttackEntityCallback, then a bare-hand hit (1 damage). */
	public class_1269 attack(class_1297 entity) {
		if (method_7325()) return class_1269.field_5811;
		class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this, method_51469(), class_1268.field_5808, entity, null);
		if (result != class_1269.field_5811) return result;
		if (entity instanceof class_1309 living)
			living.method_64397(method_51469(), method_48923().playerAttack(this), 1.0F);
		return class_1269.field_5812;
	}

	/** Breaks the block (no drops) and fires PlayerBlockBreakEvents.AFTER. */
	public boolean breakBlock(class_2338 pos) {
		class_3218 world = method_51469();
		class_2680 state = world.method_8320(pos);
		if (method_7325() || state.method_26215()) return false;
		class_2586 blockEntity = world.method_8321(pos);
		world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this, pos, state, blockEntity);
		return true;
	}
}
