// Stand-in for Minecraft's ClientboundPlayerRotationPacket: turns the player's own view.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundPlayerRotationPacket(float yRot, boolean relativeY, float xRot, boolean relativeX) implements Packet<Object> {
}
