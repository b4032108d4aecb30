/*
 * Server-side setup: registers status effects, entities with their attributes, the custom commands
 * and a per-world tick handler, then starts a receiver for command packets. Command strings sent
 * by the client arrive at onCommandReceived and are executed as if the sending player had typed
 * them. PLAYER_JOINED_PACKET is the channel the client listens on to reset its state after
 * joining.
 */
package bft.chaostricksmod;

import bft.chaostricksmod.ServerSide.Commands.CustomDamageHealth;
import bft.chaostricksmod.ServerSide.Commands.CustomExplodeAllMonsters;
import bft.chaostricksmod.ServerSide.Commands.CustomKillAllMonsters;
import bft.chaostricksmod.ServerSide.Commands.CustomRemoveTorches;
import bft.chaostricksmod.ServerSide.Commands.CustomSetBlockAllPlayers;
import bft.chaostricksmod.ServerSide.Commands.CustomSummonCommand;
import bft.chaostricksmod.ServerSide.Commands.CustomSummonCommandAtTop;
import bft.chaostricksmod.ServerSide.CustomEffect.LaunchFast;
import bft.chaostricksmod.ServerSide.CustomEffect.LightningStorm;
import bft.chaostricksmod.ServerSide.CustomEffect.PushBackFast;
import bft.chaostricksmod.ServerSide.CustomEffect.PushForwardFast;
import bft.chaostricksmod.ServerSide.Managers.EffectManager;
import bft.chaostricksmod.ServerSide.Managers.EntityManager;
import bft.chaostricksmod.ServerSide.Managers.ScheduleManager;
import bft.chaostricksmod.ServerSide.ServerModNetworking;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.network.PacketContext;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class ChaosTricksServer implements ModInitializer
{
	/**
	 * Same identifier the client registers in ChaosTricks, so both sides must keep it equal.
	 */
	public static final class_2960 PLAYER_JOINED_PACKET = new class_2960("chaostricks", "player_joined");

	@Override
	public void onInitialize()
	{
		SharedUtility.logger.info("ChaosTricks: onInitialize");
		EffectManager.registerStatusEffects();
		EntityManager.registerEntities();
		EntityManager.attributeCreation();
		// Registration happens inside the callback, so commands are added each time the dispatcher
		// is built.
		CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) -> {
			SharedUtility.logger.info("ChaosTricks CommandRegistrationCallback");
			commandsInit(dispatcher, dedicated);
		});
		ServerTickEvents.END_WORLD_TICK.register(ChaosTricksServer::onServerTick);
		ServerModNetworking modNetworking = new ServerModNetworking(this::onCommandReceived);
		modNetworking.registerReceivers();
	}

	/**
	 * Runs the command with the sending player's own command source and permissions; any missing
	 * link from context down to the command manager is logged and the command dropped.
	 */
	private void onCommandReceived(PacketContext context, String cmd)
	{
		if (context == null)
		{
			SharedUtility.logger.error("ChaosTricks executeCommand: context null");
			return;
		}
		class_1657 player = context.getPlayer();
		if (player == null)
		{
			SharedUtility.logger.error("ChaosTricks executeCommand: player null");
			return;
		}
		class_2168 commandSource = player.method_5671();
		if (commandSource == null)
		{
			SharedUtility.logger.error("ChaosTricks executeCommand: commandSource null");
			return;
		}
		MinecraftServer server = player.method_5682();
		if(server == null)
		{
			SharedUtility.logger.error("ChaosTricks executeCommand: server null");
			return;
		}
		class_2170 commandManager = server.method_3734();
		if (commandManager == null)
		{
			SharedUtility.logger.error("ChaosTricks executeCommand: commandManager null");
			return;
		}
		commandManager.method_9249(commandSource, cmd);
	}

	/**
	 * END_WORLD_TICK fires once per loaded world, so the schedule advances once per world on every
	 * server tick, while each effect's cleanup is checked against that world.
	 */
	public static void onServerTick(class_3218 world)
	{
		ScheduleManager.getInstance().onTickWork();
		if (world != null)
		{
			LightningStorm.instance.freeMemoryCheckingServer(world);
			PushForwardFast.instance.freeMemoryCheckingServer(world);
			PushBackFast.instance.freeMemoryCheckingServer(world);
			LaunchFast.instance.freeMemoryCheckingServer(world);
		}
	}
	/**
	 * The summon commands also receive the dedicated flag; the others take only the dispatcher.
	 */
	public static void commandsInit(CommandDispatcher<class_2168> dispatcher, Boolean dedicated)
	{
		SharedUtility.logger.info("ChaosTricks commands setup");
		CustomSummonCommand.register(dispatcher, dedicated);
		CustomSummonCommandAtTop.register(dispatcher, dedicated);
		CustomKillAllMonsters.register(dispatcher);
		CustomSetBlockAllPlayers.register(dispatcher);
		CustomExplodeAllMonsters.register(dispatcher);
		CustomDamageHealth.register(dispatcher);
		CustomRemoveTorches.register(dispatcher);
	}
}
