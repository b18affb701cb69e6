// Stand-in for Minecraft's SoundEvent: a sound, named for the record.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
