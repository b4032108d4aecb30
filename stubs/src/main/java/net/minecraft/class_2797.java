// Stand-in for Minecraft's ChatMessageC2SPacket: a chat line or command from the client.
package net.minecraft;

public class class_2797 {
    private final String chatMessage;

    public class_2797(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public String getChatMessage() {
        return chatMessage;
    }
}
