/*
 * Announces an incoming event by building slash commands from templates and sending them through
 * ChaosTricks.sendCommand as the local player. notify looks up the event's display text and then,
 * as settings allow, sends a chat alert, a three-step screen title, or both. Templates come from
 * TransManager with built-in defaults, and applyTemplate fills their placeholders, escaping the
 * app-supplied name and cost for JSON.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Reader;

import bft.chaostricksmod.ChaosTricks;
import bft.chaostricksmod.ClientSide.SettingsManager;
import bft.chaostricksmod.ClientSide.TransManager;

import net.minecraft.class_310;

public class EventNotify {
    public static final EventNotify instance = new EventNotify();

    public void notify(EventDataFromApp event) {
        var msg = TransManager.instance.getEventText(event.EventID);
        ChaosTricks.logger.info("EventNotify: {}", msg);
        // "@p" is only a fallback target: when SettingsManager.instance is null, both notification
        // paths are skipped anyway.
        var targetPlayers = "@p";
        if(SettingsManager.instance != null) {
            targetPlayers = SettingsManager.instance.getPlayers();
        }
        if(SettingsManager.instance != null && SettingsManager.instance.getSendNotifyInChat()) {
            notifyInChat(msg, event, targetPlayers);
        }
        if(SettingsManager.instance != null && SettingsManager.instance.getShowNotify()) {
            notifyScreen(msg, event, targetPlayers);
        }
    }

    /**
     * With no player, the filled command is logged instead of sent, so the alert is lost rather
     * than retried.
     */
    private void notifyInChat(String eventText, EventDataFromApp event, String targetPlayers) {
        var defaultTemplate = "/tellraw %target_players% {\"text\":\"[Chaos Tricks] (warn empty template) %event_text%\"}";
        var template = TransManager.instance.getTransOrDefault("template_chat_alert", defaultTemplate);
        var notifyText = applyTemplate(template, eventText, event, targetPlayers);
        var player = class_310.method_1551().field_1724;
        if (player == null) {
            ChaosTricks.logger.error("notify player null, event: {}", notifyText);
            return;
        }
        ChaosTricks.sendCommand(notifyText, player);
    }

    private void notifyScreen(String eventText, EventDataFromApp event, String targetPlayers) {
        var player = class_310.method_1551().field_1724;
        if (player == null) {
            ChaosTricks.logger.error("notify player null, event id {}, text {}", event.EventID, eventText);
            return;
        }

        // set timers
        var defaultTimerTemplate = "/title %target_players% times 10 50 10";
        // The times command is sent before the title and subtitle so that both are shown with
        // these fade and stay durations.
        var timesTemplate = TransManager.instance.getTransOrDefault("template_screen_alert_times", defaultTimerTemplate);
        var timesText = applyTemplate(timesTemplate, eventText, event, targetPlayers);
        ChaosTricks.sendCommand(timesText, player);

        // set the title
        var defaultTitleTemplate = "/title %target_players% title {\"text\":\"%username%\",\"color\":\"green\",\"bold\":true}";
        var titleTemplate = TransManager.instance.getTransOrDefault("template_screen_alert_title", defaultTitleTemplate);
        var titleText = applyTemplate(titleTemplate, eventText, event, targetPlayers);
        ChaosTricks.sendCommand(titleText, player);

        // and the subtitle
        var defaultSubTemplate = "/title %target_players% subtitle {\"text\":\"%event_text%\",\"color\":\"white\"}";
        var subTemplate = TransManager.instance.getTransOrDefault("template_screen_alert_subtitle", defaultSubTemplate);
        var subText = applyTemplate(subTemplate, eventText, event, targetPlayers);
        ChaosTricks.sendCommand(subText, player);
    }

    /**
     * An empty or null template returns the raw event text. Otherwise the placeholders are
     * replaced in sequence. The event text goes in as it is, while cost and username pass through
     * escapeJsonText: a username a"b becomes a\"b inside the JSON text component.
     */
    private String applyTemplate(String template, String eventText, EventDataFromApp event, String targets) {
        if(template == null || template.isEmpty()) {
            return eventText;
        }
        return template.replace("%event_text%", eventText)
                .replace("%cost%", escapeJsonText(event.Cost))
                .replace("%username%", escapeJsonText(event.UserName))
                .replace("%template_msg0%", TransManager.instance.getTrans("template_msg0"))
                .replace("%template_msg1%", TransManager.instance.getTrans("template_msg1"))
                .replace("%template_msg2%", TransManager.instance.getTrans("template_msg2"))
                .replace("%target_players%", targets);
    }

    private static String escapeJsonText(String value) {
        if (value == null) {
            return "";
        }
        var sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
