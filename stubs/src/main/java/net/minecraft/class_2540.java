// Stand-in for Minecraft's PacketByteBuf: strings as a VarInt length and UTF-8 bytes over a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public class_2540 method_10814(String string) {
        // No length limit is checked here; Minecraft's PacketByteBuf rejects strings over 32767
        // when writing or reading.
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            parent.writeByte((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        parent.writeByte(length);
        parent.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = 0;
        int shift = 0;
        byte b;
        do {
            b = parent.readByte();
            length |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        byte[] bytes = new byte[length];
        parent.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public int readableBytes() {
        return parent.readableBytes();
    }
}
