/*
 * Registers /herobrine, which places a named, costumed armor stand on the ground about 12 blocks
 * in front of a chosen player, turns it to face them, and removes it after 1 to 60 seconds. The
 * stand carries the "ender_herobrine" tag and keeps its remaining lifetime in ticks under "life"
 * in its persistent data. The tick handler below counts that value down, so the countdown is saved
 * and reloaded with the entity.
 */
package com.fennonor.noendermangrief;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Rotations;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class HerobrineCommand {

    /**
     * Used when no seconds argument is given. An explicit value is bounded to 1..60 by the
     * argument type, so out-of-range input is rejected before spawn runs.
     */
    private static final int DEFAULT_SECONDS = 10;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("herobrine")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(ctx -> spawn(ctx, DEFAULT_SECONDS))
                                .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 60))
                                        .executes(ctx -> spawn(ctx, IntegerArgumentType.getInteger(ctx, "seconds")))
                                )
                        )
        );
    }

    private static int spawn(CommandContext<CommandSourceStack> ctx, int seconds) throws CommandSyntaxException {
        // Throws CommandSyntaxException if the selector matches no player. The stand is placed in
        // the target's own level.
        ServerPlayer target = EntityArgument.getPlayer(ctx, "target");
        ServerLevel level = target.level();

        // Find a spot 12 blocks in front of the target, on the ground
        Vec3 look = target.getLookAngle();
        // Only the horizontal look components are used, so the offset shrinks as the player looks
        // up or down. Looking level gives 12 blocks; at 45 degrees pitch it gives 12·cos45 ≈ 8.5.
        double fx = target.getX() + look.x * 12;
        double fz = target.getZ() + look.z * 12;
        // The heightmap gives the block just above the highest motion-blocking, non-leaf block in
        // that column. The stand therefore lands on top of terrain or a roof whatever the target's
        // height, and the Y passed in does not affect the result.
        BlockPos spawnPos = level.getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BlockPos.containing(fx, target.getY(), fz)
        );

        // The +0.5 offsets center the stand on the block.
        ArmorStand armorStand = new ArmorStand(
                level,
                spawnPos.getX() + 0.5,
                spawnPos.getY(),
                spawnPos.getZ() + 0.5
        );

        armorStand.setCustomName(Component.literal("Herobrine").withStyle(ChatFormatting.DARK_RED));
        armorStand.setCustomNameVisible(true);
        armorStand.setShowArms(true);
        armorStand.setNoBasePlate(true);
        // No gravity keeps the stand where it was placed, silent keeps it from making sounds, and
        // invulnerable keeps ordinary damage from breaking it.
        armorStand.setNoGravity(true);
        armorStand.setSilent(true);
        armorStand.setInvulnerable(true);
        // Slight head tilt, arms stretched forward
        armorStand.setHeadPose(new Rotations(10f, 0f, 0f));
        armorStand.setLeftArmPose(new Rotations(-90f, 0f, 0f));
        armorStand.setRightArmPose(new Rotations(-90f, 0f, 0f));

        ItemStack head = new ItemStack(Items.PLAYER_HEAD);
        // The head shows whatever skin the named profile resolves to.
        head.set(DataComponents.PROFILE, ResolvableProfile.createUnresolved("Herobrine"));
        armorStand.setItemSlot(EquipmentSlot.HEAD, head);
        armorStand.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        armorStand.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.LEATHER_LEGGINGS));
        armorStand.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));

        // Face the target
        float yaw = (float) (Math.toDegrees(Math.atan2(
                target.getZ() - armorStand.getZ(),
                target.getX() - armorStand.getX()
        )) - 90.0);
        // atan2 gives the angle from the stand to the target in the X-Z plane, measured from +X.
        // Subtracting 90 turns it into Minecraft yaw, where 0 faces +Z. Example: a target due +Z
        // gives atan2(dz, 0) = 90, and 90 − 90 = yaw 0, which faces the target.
        armorStand.setYRot(yaw);
        armorStand.setYHeadRot(yaw);

        armorStand.addTag("ender_herobrine");
        // Multiplying by 20 converts seconds to ticks at the normal tick rate, so the default of
        // 10 stores 200.
        armorStand.getPersistentData().putInt("life", seconds * 20);

        level.addFreshEntity(armorStand);
        // Passing true also broadcasts the feedback to other operators, not only to the sender.
        ctx.getSource().sendSuccess(() -> Component.literal("Herobrine is watching ").append(target.getDisplayName()), true);
        return 1;
    }

    /**
     * Counts down a Herobrine stand's "life" each tick and removes the stand when it runs out.
     */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Every entity's tick comes through here, so the tag check runs first and leaves all other
        // entities untouched.
        if (!entity.getTags().contains("ender_herobrine")) return;

        // The counter is decremented before the comparison, so a stand stored with 200 is
        // discarded on its 200th post-tick. A tagged entity with no "life" reads as 0, becomes −1
        // and is removed on its next tick.
        int life = entity.getPersistentData().getIntOr("life", 0) - 1;
        if (life <= 0) entity.discard();
        else entity.getPersistentData().putInt("life", life);
    }
}
