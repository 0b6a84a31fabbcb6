// Stand-in for Minecraft's DamageSources: the sources this mod and the stand-ins use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource generic() { return new DamageSource("generic", null); }
    public DamageSource lightningBolt() { return new DamageSource("lightningBolt", null); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }
    public DamageSource thrown(Entity causingEntity, Entity indirectEntity) { return new DamageSource("thrown", indirectEntity); }
}
