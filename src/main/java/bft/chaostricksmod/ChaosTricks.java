/*
 * Turns events from a companion app into queued chat commands and sends each command to the server
 * through the mod's networking channel. onInitializeClient sets up settings, debug key bindings,
 * the per-tick handlers and the join-packet listener. addEvents expands each event's command
 * template through getCommands, which unrolls /loop and /random blocks and turns /wait lines into
 * timed entries, then appends one list per event to eventsList. sendCommand relies on
 * modNetworking, so it works only after onInitializeClient has run.
 */
package bft.chaostricksmod;

import bft.chaostricksmod.ClientSide.ChatManager;
import bft.chaostricksmod.ClientSide.ClientModNetworking;
import bft.chaostricksmod.ClientSide.CommandsManager;
import bft.chaostricksmod.ClientSide.EntityRendererManager;
import bft.chaostricksmod.ClientSide.EventsLogic.EventHandlerCommon;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.CommandData;
import bft.chaostricksmod.ClientSide.EventsRunner.Reader.EventDataFromApp;
import bft.chaostricksmod.ClientSide.EventsRunner.Reader.EventHandler;
import bft.chaostricksmod.ClientSide.EventsRunner.Reader.EventNotify;
import bft.chaostricksmod.ClientSide.SettingsManager;
import bft.chaostricksmod.ServerSide.Managers.EffectManager;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.network.ClientSidePacketRegistry;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3324;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.Logger;

public class ChaosTricks implements ClientModInitializer
{
	public static final String MOD_ID = "chaostricks";
	public static final Logger logger = SharedUtility.logger;
	/**
	 * Keys are file paths under config/ChaosTricks; each value is the key binding that goes with
	 * that file, filled only in debug mode.
	 */
	public static Map<String, class_304> eventKeyTriggerDict = new HashMap<String, class_304>();
	/**
	 * One flag per key path or debugKeyName, seeded to false when the binding is registered.
	 */
	public static Map<String, Boolean> keyManager = new HashMap<String, Boolean>();
	/**
	 * One inner list per accepted event, holding that event's commands in run order;
	 * clearCommandsQueue swaps in a fresh list rather than emptying this one.
	 */
	public static List<List<CommandData>> eventsList = new ArrayList<List<CommandData>>();
	public static class_304 debugKey;
	public static String debugKeyName = "debugKey";
	private static EventHandler eventHandler;
	private static ClientModNetworking modNetworking;
	/**
	 * Order matters: settings must exist before registerKeyMappingsEvent reads isDebug, and
	 * eventHandler must be built before its method reference is registered for ticks.
	 */
	@Override
	public void onInitializeClient()
	{
		logger.info("ChaosTricks: config setup");
		SettingsManager.initDefault();
		this.registerKeyMappingsEvent();
		logger.info("ChaosTricks: init event");
		eventHandler = new EventHandler();
		modNetworking = new ClientModNetworking();

		ClientTickEvents.END_CLIENT_TICK.register(eventHandler::onPlayerTick);
		ClientTickEvents.END_CLIENT_TICK.register(EventHandlerCommon::onClientTick);

		// The handler hands onJoinWorld to the client task queue, so the reset runs on the client
		// thread rather than the network thread.
		ClientSidePacketRegistry.INSTANCE.register(ChaosTricksServer.PLAYER_JOINED_PACKET, (context, packet) -> context.getTaskQueue().execute(ChaosTricks::onJoinWorld));
		logger.info("ChaosTricks client setup");
		EntityRendererManager.register();
		EffectManager.registerStatusEffects();

		logger.info("ChaosTricks finish initialize");
	}
	/**
	 * Needs eventHandler from onInitializeClient; reached through the player-joined packet.
	 */
	public static void onJoinWorld()
	{
		logger.info("ChaosTricks: onJoinWorld");
		EventHandlerCommon.resetWaitAfterLoading();
		eventHandler.resetModInit();
	}
	public static void clearCommandsQueue()
	{
		eventsList = new ArrayList<>();
	}
	/**
	 * A null player is logged as an error, while a null or empty command is dropped without
	 * logging; the rest go to the server, where ChaosTricksServer.onCommandReceived executes them.
	 */
	public static void sendCommand(String cmd, class_746 player)
	{		
		if (player == null)
		{
			logger.error("ChaosTricks sendCommand: player null");
			return;
		}
		if (cmd == null || cmd.isEmpty())
		{
			return;
		}
		logger.info("ChaosTricks sendCommand: {}", cmd);
		modNetworking.sendCmdPackage(cmd);
	}
	/**
	 * Does nothing until settings were loaded from JSON, then sends a mobGriefing gamerule
	 * matching the griefing setting.
	 */
	public static void setGameRuleGriefing(class_746 player)
	{
		if (SettingsManager.instance == null || !SettingsManager.instance.isInitiatedWithJSON())
			return;
		if (player == null)
		{
			logger.warn("ChaosTricks: player null, skip set game rule mobGriefing");
			return;
		}
		boolean mobGriefing = SettingsManager.instance.getIsGriefing();
		if (class_310.method_1551().field_1687 == null)
		{
			logger.warn("ChaosTricks: world null, skip set game rule mobGriefing");
			return;
		}
		if (mobGriefing)
			ChaosTricks.sendCommand("/gamerule mobGriefing true", player);
		else
			ChaosTricks.sendCommand("/gamerule mobGriefing false", player);
	}
	/**
	 * Returns true at once when method_1542 is true; otherwise the current player must pass
	 * method_5687 for level 2, 3 or 4.
	 */
	public static boolean playerCanUseTell()
	{
		if (class_310.method_1551().method_1542())
			return true;
		class_746 player = class_310.method_1551().field_1724;
		if (player != null)
			return player.method_5687(2) || player.method_5687(3) || player.method_5687(4);
		return false;
	}
	public static void setGameRules(class_746 player)
	{
		logger.info("ChaosTricks: try to set game rules");
		if (class_310.method_1551().field_1687 == null)
		{
			logger.warn("ChaosTricks: world null, skip set game rules");
			return;
		}
		// A non-null server here means the client also hosts the world, so cheats and the player's
		// level can be raised directly.
		MinecraftServer server = class_310.method_1551().method_1576();
		if (server != null)
		{
			class_3324 playerManager = server.method_3760();
			if (!playerManager.method_14579())
			{
				logger.info("ChaosTricks: IntegratedServer enable cheats");
				playerManager.method_14607(true);
			}
			// Any level other than 4 is raised to 4, and cheats are switched on again before that.
			int permLevel = server.method_3835(player.method_7334());
			if (permLevel != 4)
			{
				logger.info("ChaosTricks: Set PermissionLevel 4");
				playerManager.method_14607(true);
				player.method_3147(4);
			}
		}

		// Uses the same level checks as playerCanUseTell, so a player who was just raised to 4
		// passes.
		boolean isOp = player.method_5687(2) || player.method_5687(3) || player.method_5687(4);
		if (!class_310.method_1551().method_1542() && !isOp)
			return;
		ChaosTricks.sendCommand("/gamerule sendCommandFeedback false", player);
		ChaosTricks.sendCommand("/gamerule logAdminCommands false", player);
		ChaosTricks.setGameRuleGriefing(player);
	}
	/**
	 * Wraps setGameRules so that a failure is only logged and never escapes to the caller.
	 */
	public static void safeSetGameRules()
	{
		try
		{
			class_746 player = class_310.method_1551().field_1724;
			if(player == null)
			{
				logger.warn("ChaosTricks player null, skip rules");
				return;
			}
			ChaosTricks.setGameRules(player);
		}
		catch (Exception e)
		{
			logger.info("ChaosTricks safeSetGameRules: error", e);
		}
	}
	public static void runCommand(String command)
	{
		logger.info("ChaosTricks: try to run command {}", command);
		class_746 player = class_310.method_1551().field_1724;
		if (player == null)
		{
			logger.warn("ChaosTricks: player null, skip command");
			return;
		}
		ChaosTricks.sendCommand(command, player);
	}
	/**
	 * Each event is handled on its own, so an exception in one is logged and the remaining events
	 * still run; players failing playerCanUseTell get a chat message instead.
	 */
	public static void addEvents(List<EventDataFromApp> eventsData)
	{
		for (EventDataFromApp event : eventsData)
		{
			try
			{
				if (playerCanUseTell())
				{
					// %target% is filled here with the configured players, after getCommands has
					// already replaced %name%.
					eventsList.add(getCommands(event).stream().map(data ->
							new CommandData(data.command.replace("%target%", SettingsManager.instance.getPlayers()), data.time)).collect(Collectors.toList()));
					EventNotify.instance.notify(event);
				}
				else
				{
					ChatManager.instance.sendNeedOpMsg();
				}
			}
			catch (Exception e)
			{
				logger.error("ChaosTricks: process event error: ", e);
			}
		}
	}
	/**
	 * Example: "/wait 20" leaves " 20", trims to 20 and yields an entry with an empty command and
	 * time 20.
	 */
	private static CommandData processWaitCommand(String command)
	{
		String target = command.substring("/wait".length());
		logger.info("ChaosTricks wait cmd: target line number {}", target);
		long time = Long.parseLong(target.trim());
		logger.info("ChaosTricks wait cmd: parsed number {}", time);
		return new CommandData("", time);
	}
	/**
	 * Reprocesses the body once per count, so a /random inside the body picks again on each pass.
	 * Example: ["/loop 2", "/say a", "/loop_end", "/say b"] adds "/say a" twice and returns 2, the
	 * /loop_end index, so the caller resumes at "/say b".
	 */
	private static int processLoopCommand(final String[] commands, int index, List<String> commandsResult)
	{
		if (index >= commands.length)
			return index;

		String target = commands[index].substring("/loop".length());
		logger.info("ChaosTricks loop cmd: target line number {}", target);
		long count = Long.parseLong(target.trim());
		logger.info("ChaosTricks loop cmd: parsed number {}", count);
		int it = index;
		for (int i = 0; i < count; ++i)
		{
			logger.info("ChaosTricks: loop iteration {}", i);
			it = index + 1;
			List<String> loopCommands = new ArrayList<>();
			for (; it < commands.length; ++it)
			{
				// Checked before processCommandBlock because "/loop_end" also starts with "/loop"
				// and would otherwise open a new loop.
				if (commands[it].startsWith("/loop_end"))
				{
					logger.info("ChaosTricks: loop end");
					break;
				}
				it = processCommandBlock(commands, it, loopCommands);
			}
			commandsResult.addAll(loopCommands);
		}
		return it;
	}
	/**
	 * Collects every line up to /random_end as candidates and adds one chosen at random; returns
	 * the /random_end index so the caller steps past it. No candidates makes nextInt throw, and
	 * getCommands logs that.
	 */
	private static int processRandomCommand(final String[] commands, int index, List<String> commandsResult)
	{
		if (index >= commands.length)
			return index;
		int it = index + 1;
		List<String> randomCommands = new ArrayList<>();
		for (; it < commands.length; ++it)
		{
			if (commands[it].startsWith("/random_end"))
			{
				logger.info("ChaosTricks: random end");
				break;
			}
			logger.info("ChaosTricks: random element");
			randomCommands.add(commands[it]);
		}
		Random rnd = new Random();
		int rndIndex = rnd.nextInt(randomCommands.size());
		commandsResult.add(randomCommands.get(rndIndex));
		return it;
	}
	/**
	 * Dispatches one line: /loop and /random consume a block and return the index of its last
	 * line, and any other line is copied as is and its own index returned.
	 */
	private static int processCommandBlock(final String[] commands, int index, List<String> commandsResult)
	{
		if (commands == null)
		{
			logger.info("ChaosTricks: commands block error: null");
			return index;
		}
		if (index >= commands.length)
			return index;
		String command = commands[index];
		if (command == null)
		{
			logger.info("ChaosTricks: command error: null");
			return index;
		}
		logger.info("ChaosTricks: command block: {}", command);
		if (command.startsWith("/loop"))
		{
			logger.info("ChaosTricks: loop start");
			return processLoopCommand(commands, index, commandsResult);
		}
		else if (command.startsWith("/random"))
		{
			logger.info("ChaosTricks: random start");
			return processRandomCommand(commands, index, commandsResult);
		}
		commandsResult.add(command);
		return index;
	}
	private static CommandData processCommandParameters(String command, long time, EventDataFromApp event)
	{
		command = command.replace("%name%", event.UserName);
		return new CommandData(command, time);
	}
	/**
	 * First pass expands blocks into plain lines; second pass turns them into CommandData, with
	 * /wait lines becoming delays and every other line getting time 0 and %name% replaced by the
	 * event's user name.
	 */
	private static List<CommandData> getCommands(EventDataFromApp event)
	{
		logger.info("ChaosTricks: try to add event {}", event);
		List<String> commandsList = new ArrayList<>();
		String[] commands = CommandsManager.instance.getCommands(event.EventID);
		for (int i = 0; i < commands.length; ++i)
		{
			try
			{
				// The returned index is the last line consumed, so the loop's ++i moves to the
				// line after a block.
				i = processCommandBlock(commands, i, commandsList);
			}
			catch (Exception e)
			{
				logger.error("ChaosTricks process block command error: ", e);
			}
		}
		List<CommandData> processedCommands = new ArrayList<>();
		for (String command : commandsList)
		{
			try
			{
				if (command.startsWith("/wait"))
				{
					processedCommands.add(processWaitCommand(command));
				}
				else
				{
					processedCommands.add(processCommandParameters(command, 0, event));
				}
				logger.info("ChaosTricks: added {}", command);
			}
			catch (Exception e)
			{
				logger.error("ChaosTricks process command error: ", e);
			}
		}
		return processedCommands;
	}
	/**
	 * Runs only in debug mode: makes sure each trigger file exists, registers its key, then
	 * registers the reload key.
	 */
	public void registerKeyMappingsEvent()
	{
		logger.info("ChaosTricks: init keyManager");
		if (!SettingsManager.instance.isDebug())
			return;
		eventKeyTriggerDict.put("config/ChaosTricks/events_key.txt", new class_304("Trigger event num5", class_3675.class_307.field_1668, 325, "ChaosTricksClient"));

		for (Map.Entry<String, class_304> entry : eventKeyTriggerDict.entrySet())
		{
			String path = entry.getKey();
			class_304 keyBinding = entry.getValue();

			keyManager.put(path, false);
			try
			{
				File file = new File(path);
				file.getParentFile().mkdirs();
				// Creates an empty file only when none exists, so existing content is kept.
				if (!Files.exists(file.toPath()))
					new PrintWriter(path).close();
			}
			catch (IOException e)
			{
				logger.info("ChaosTricks file create error: ", e);
			}
			KeyBindingHelper.registerKeyBinding(keyBinding);
		}
		debugKey = new class_304("reload langs and commands", class_3675.class_307.field_1668, 268, "ChaosTricksClient");
		keyManager.put(ChaosTricks.debugKeyName, false);
		KeyBindingHelper.registerKeyBinding(debugKey);
	}
}
